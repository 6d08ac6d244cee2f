/*
 * Handles ADD_EGG by adding the same amount to both the total and the usable eggs, then logging a
 * positive egg flow.
 */
package com.zennerix.dailyegg.user.service.impl.strategy;

import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.EggFlowTypeEnum;
import com.zennerix.dailyegg.user.service.impl.context.AccountOpsContext;
import com.zennerix.newidea.component.annotations.StrategyBean;
import com.zennerix.newidea.component.bo.Message;

/**
 * @Description: 添加鸡蛋策略
 */
@StrategyBean(group = "ACCOUNT_OPS")
public class AddEggStrategy extends AbstractAccountOpsStrategy {

    /**
     * There is no balance check. For example, with num 3, totalEggs and useEggs each get a change
     * of +3.
     */
    @Override
    protected Message setValue(AccountOpsContext context) {
        // 赋值总和
        context.getUpdateAccount().setTotalEggs(context.getNum());
        // 使用量 新增同样的值
        context.getUpdateAccount().setUseEggs(context.getNum());
        return Message.build();
    }

    /**
     * The caller's eggFlowTypeEnum is used when it is set; otherwise ADD_EGG is used. The logged
     * amount stays positive.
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
        return AccountOpsTypeEnum.ADD_EGG;
    }
}
