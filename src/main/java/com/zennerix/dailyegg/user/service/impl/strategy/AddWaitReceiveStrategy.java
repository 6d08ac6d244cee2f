/*
 * Handles ADD_WAIT_RECEIVE_EGG by adding to the wait-receive egg count with no check and no log.
 */
package com.zennerix.dailyegg.user.service.impl.strategy;

import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.user.service.impl.context.AccountOpsContext;
import com.zennerix.newidea.component.annotations.StrategyBean;
import com.zennerix.newidea.component.bo.Message;

/**
 * @Description: 加待领取鸡蛋策略
 */
@StrategyBean(group = "ACCOUNT_OPS")
public class AddWaitReceiveStrategy extends AbstractAccountOpsStrategy {

    /**
     * Only waitReceiveEgg is changed; total and usable eggs are left alone until
     * ReduceWaitReceiveStrategy claims the amount.
     */
    @Override
    protected Message setValue(AccountOpsContext context) {
        // 增加待领取
        context.getUpdateAccount().setWaitReceiveEgg(context.getNum());
        return Message.build();
    }

    /**
     * Nothing happens after a save, so no egg flow row is written for this operation.
     */
    @Override
    protected void afterSaved(AccountOpsContext context) {

    }

    @Override
    protected AccountOpsTypeEnum matchOps() {
        return AccountOpsTypeEnum.ADD_WAIT_RECEIVE_EGG;
    }
}
