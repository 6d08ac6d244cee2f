/*
 * Handles EXCHANGE_EGG by moving eggs from usable to used after a balance check, then logging a
 * negative egg flow.
 */
package com.zennerix.dailyegg.user.service.impl.strategy;

import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.EggFlowTypeEnum;
import com.zennerix.dailyegg.user.service.impl.context.AccountOpsContext;
import com.zennerix.newidea.component.annotations.StrategyBean;
import com.zennerix.newidea.component.bo.Message;

/**
 * @Description: 兑换鸡蛋策略
 */
@StrategyBean(group = "ACCOUNT_OPS")
public class ExchangeEggStrategy extends AbstractAccountOpsStrategy {

    /**
     * The check uses the snapshot loaded in execute, and a retry reloads it. For example, with
     * useEggs 5, a num of 8 fails, while a num of 3 writes useEggs -3 and usedEggs +3.
     */
    @Override
    protected Message setValue(AccountOpsContext context) {
        // 使用量变更
        Integer currentValue = context.getCurrentAccount().getUseEggs();
        // 1.是不是够
        if (currentValue < context.getNum()){
            // This returns before any update, so no retry is attempted.
            return Message.build(false, "可用鸡蛋数量不足,无法兑换");
        }
        // 2.可用量 变更 负数
        context.getUpdateAccount().setUseEggs(-context.getNum());
        // 3. 已使用增加
        context.getUpdateAccount().setUsedEggs(context.getNum());
        return Message.build();
    }

    /**
     * The amount is logged as negative. The context's eggFlowTypeEnum is used if set; otherwise
     * EXCHANGE_EGG is used.
     */
    @Override
    protected void afterSaved(AccountOpsContext context) {
        if (null != context.getEggFlowTypeEnum()){
            saveEggFlow(context,context.getEggFlowTypeEnum(),-context.getNum());
        }else {
            saveEggFlow(context,EggFlowTypeEnum.EXCHANGE_EGG,-context.getNum());
        }
    }

    @Override
    protected AccountOpsTypeEnum matchOps() {
        return AccountOpsTypeEnum.EXCHANGE_EGG;
    }
}
