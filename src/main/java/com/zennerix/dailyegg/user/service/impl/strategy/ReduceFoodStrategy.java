/*
 * Handles REDUCE_FOOD by moving food from usable to used when enough is available, then logging a
 * negative food flow.
 */
package com.zennerix.dailyegg.user.service.impl.strategy;

import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.FoodsFlowTypeEnum;
import com.zennerix.dailyegg.user.service.impl.context.AccountOpsContext;
import com.zennerix.newidea.component.annotations.StrategyBean;
import com.zennerix.newidea.component.bo.Message;

/**
 * @Description: 扣食物业务
 */
@StrategyBean(group = "ACCOUNT_OPS")
public class ReduceFoodStrategy extends AbstractAccountOpsStrategy {

    /**
     * The loaded useFoods is compared with num. For example, with useFoods 10 and num 3, the
     * update gets useFoods -3 and usedFoods +3, while a num of 11 is refused.
     */
    @Override
    protected Message setValue(AccountOpsContext context) {
        // 使用量
        Integer currentValue = context.getCurrentAccount().getUseFoods();
        // 1.是不是够
        if (currentValue < context.getNum()){
            // This returns before updateWithVersion, so no change is written and no retry occurs.
            return Message.build(false, "可用粮食不足,无法扣除");
        }
        // 可用量 变更 负数
        context.getUpdateAccount().setUseFoods(-context.getNum());
        // 已使用增加
        context.getUpdateAccount().setUsedFoods(context.getNum());
        return Message.build();
    }

    /**
     * The amount is logged as negative. The context's flowTypeEnum is used if set; otherwise FEED
     * is used.
     */
    @Override
    protected void afterSaved(AccountOpsContext context) {
        // 流程枚举
        if (null != context.getFlowTypeEnum()){
            saveFoodFlow(context,context.getFlowTypeEnum(),-context.getNum());
        }else {
            saveFoodFlow(context,FoodsFlowTypeEnum.FEED,-context.getNum());
        }
    }


    @Override
    protected AccountOpsTypeEnum matchOps() {
        return AccountOpsTypeEnum.REDUCE_FOOD;
    }
}
