/*
 * Matches EXCHANGE_WAIT_RECEIVE_EGG and claims wait-receive eggs, moving them into both the usable
 * and the total egg counts. After saving, it logs a positive egg flow.
 */
package com.zennerix.dailyegg.user.service.impl.strategy;

import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.EggFlowTypeEnum;
import com.zennerix.dailyegg.user.service.impl.context.AccountOpsContext;
import com.zennerix.newidea.component.annotations.StrategyBean;
import com.zennerix.newidea.component.bo.Message;

/**
 * @Description: 扣待领取的鸡蛋数量策略
 */
@StrategyBean(group = "ACCOUNT_OPS")
public class ReduceWaitReceiveStrategy extends AbstractAccountOpsStrategy {

    /**
     * For example, with waitReceiveEgg 4 and num 3, the update gets waitReceiveEgg -3, useEggs +3
     * and totalEggs +3. A num of 5 is refused because only 4 are waiting.
     */
    @Override
    protected Message setValue(AccountOpsContext context) {
        // 待领取量
        Integer currentValue = context.getCurrentAccount().getWaitReceiveEgg();
        // 1.是不是够
        if (currentValue < context.getNum()){
            // The refusal returns before any update, so the wait-receive count stays as loaded.
            return Message.build(false, "没有可领取的鸡蛋");
        }
        // 2. 标记减量，增量为负数
        context.getUpdateAccount().setWaitReceiveEgg(-context.getNum());
        // 可用量增加
        context.getUpdateAccount().setUseEggs(context.getNum());
        // 领取等同于增加总量
        context.getUpdateAccount().setTotalEggs(context.getNum());
        return Message.build();
    }

    /**
     * The amount is logged as positive because the eggs become usable. The context's
     * eggFlowTypeEnum is used when set; otherwise ADD_EGG is used.
     */
    @Override
    protected void afterSaved(AccountOpsContext context) {
        // 流程枚举
        if (null != context.getEggFlowTypeEnum()){
            saveEggFlow(context,context.getEggFlowTypeEnum(),context.getNum());
        }else {
            saveEggFlow(context,EggFlowTypeEnum.ADD_EGG,context.getNum());
        }
    }

    @Override
    protected AccountOpsTypeEnum matchOps() {
        return AccountOpsTypeEnum.EXCHANGE_WAIT_RECEIVE_EGG;
    }
}
