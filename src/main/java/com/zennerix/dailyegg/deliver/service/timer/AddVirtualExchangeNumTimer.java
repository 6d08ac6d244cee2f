/*
 * Raises the same exchange-user counter that successful postage payments increment, once every
 * hour, by a random amount from RandomUtils.nextInt(1,3).
 */
package com.zennerix.dailyegg.deliver.service.timer;

import com.zennerix.dailyegg.deliver.service.cache.ExchangeUserTotalCache;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;
import com.zennerix.newidea.component.tools.RandomUtils;

import org.springframework.stereotype.Component;

@Component
public class AddVirtualExchangeNumTimer extends AbstractCronXxlJob {

    private ExchangeUserTotalCache exchangeUserTotalCache;

    @Override
    protected void executeLogic() {
        exchangeUserTotalCache.addNum(RandomUtils.nextInt(1,3));
    }

    @Override
    protected String cron() {
        // The six-field cron with a seconds field fires at second 0 of minute 0 of every hour.
        return "0 0 * * * ?";
    }

    @Override
    public String jobDesc() {
        return "定时增加兑换鸡蛋的人数";
    }

    @Override
    public String author() {
        return "devuser";
    }

    public AddVirtualExchangeNumTimer(ExchangeUserTotalCache exchangeUserTotalCache){
        this.exchangeUserTotalCache = exchangeUserTotalCache;
    }

}
