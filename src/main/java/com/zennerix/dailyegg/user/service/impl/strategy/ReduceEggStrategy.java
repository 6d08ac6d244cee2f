/*
 * Handles REDUCE_EGG by moving eggs from usable to used after checking the loaded balance, then
 * writing a negative egg flow row.
 */
package com.zennerix.dailyegg.user.service.impl.strategy;

import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.EggFlowTypeEnum;
import com.zennerix.dailyegg.user.service.impl.context.AccountOpsContext;
import com.zennerix.newidea.component.annotations.StrategyBean;
import com.zennerix.newidea.component.bo.Message;

/**
 * @Description: 鸡蛋扣除策略
 */
@StrategyBean(group = "ACCOUNT_OPS")
public class ReduceEggStrategy extends AbstractAccountOpsStrategy {

    /**
     * The check compares num with the useEggs value read in execute. For example, with useEggs 4,
     * a num of 6 fails, while a num of 4 writes useEggs -4 and usedEggs +4, leaving nothing
     * usable.
     */
    @Override
    protected Message setValue(AccountOpsContext context) {
        // 使用量变更
        Integer currentValue = context.getCurrentAccount().getUseEggs();
        // 1.是不是够
        if (currentValue < context.getNum()){
            // The failure message returns before saving, so execute neither updates nor retries.
            return Message.build(false, "可用鸡蛋数量不足,无法扣除");
        }
        // 2. 标记减量，增量为负数
        context.getUpdateAccount().setUseEggs(-context.getNum());
        // 记录已使用鸡蛋
        context.getUpdateAccount().setUsedEggs(context.getNum());
        return Message.build();
    }

    /**
     * The logged amount is negated. The context's eggFlowTypeEnum is used when it is set;
     * otherwise REDUCE_EGG is used.
     */
    @Override
    protected void afterSaved(AccountOpsContext context) {
        // 流程枚举
        if (null != context.getEggFlowTypeEnum()){
            saveEggFlow(context,context.getEggFlowTypeEnum(),-context.getNum());
        }else {
            saveEggFlow(context,EggFlowTypeEnum.REDUCE_EGG,-context.getNum());
        }
    }

    @Override
    protected AccountOpsTypeEnum matchOps() {
        return AccountOpsTypeEnum.REDUCE_EGG;
    }
}
