/*
 * Handles ADD_FOOD by adding the same amount to the total and the usable food, then writing a
 * positive food flow row.
 */
package com.zennerix.dailyegg.user.service.impl.strategy;

import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.FoodsFlowTypeEnum;
import com.zennerix.dailyegg.user.service.impl.context.AccountOpsContext;
import com.zennerix.newidea.component.annotations.StrategyBean;
import com.zennerix.newidea.component.bo.Message;

/**
 * @Description: 加食物业务
 */
@StrategyBean(group = "ACCOUNT_OPS")
public class AddFoodStrategy extends AbstractAccountOpsStrategy {

    /**
     * This always succeeds. For example, with num 5, both totalFoods and useFoods get +5 in the
     * update entity.
     */
    @Override
    protected Message setValue(AccountOpsContext context) {
        // 总量赋值
        context.getUpdateAccount().setTotalFoods(context.getNum());
        // 使用量 增加量也应该增加
        context.getUpdateAccount().setUseFoods(context.getNum());
        return Message.build();
    }

    /**
     * The flow type comes from the context's flowTypeEnum when it is present, and defaults to
     * ADD_FOODS otherwise. The amount is logged unchanged.
     */
    @Override
    protected void afterSaved(AccountOpsContext context) {
        // 流程枚举
        if (null != context.getFlowTypeEnum()){
            saveFoodFlow(context,context.getFlowTypeEnum(),context.getNum());
        }else {
            saveFoodFlow(context,FoodsFlowTypeEnum.ADD_FOODS,context.getNum());
        }
    }

    @Override
    protected AccountOpsTypeEnum matchOps() {
        return AccountOpsTypeEnum.ADD_FOOD;
    }
}
