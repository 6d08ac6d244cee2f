/*
 * Handles REDUCE_COUPON by subtracting the context amount from the coupon total. After a
 * successful save, it adds a usage record through UserCouponRecordService.
 */
package com.zennerix.dailyegg.user.service.impl.strategy;

import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.user.service.UserCouponRecordService;
import com.zennerix.dailyegg.user.service.impl.context.AccountOpsContext;
import com.zennerix.newidea.component.annotations.StrategyBean;
import com.zennerix.newidea.component.bo.Message;

/**
 * @Description: 加速券使用
 */
@StrategyBean(group = "ACCOUNT_OPS")
public class ReduceCouponTotalStrategy extends AbstractAccountOpsStrategy {

    /**
     * 用户加速券使用记录
     */
    private UserCouponRecordService userCouponRecordService;

    /**
     * This fails only when the loaded couponTotal is zero or below; otherwise -num is written as
     * the change. For example, with a total of 3 and num 1, the change is -1.
     */
    @Override
    protected Message setValue(AccountOpsContext context) {
        // 加速券处理
        if (context.getCurrentAccount().getCouponTotal() <= 0){
            return Message.build(false, "加速券已用完");
        }
        // 减量
        context.getUpdateAccount().setCouponTotal(-context.getNum());
        return Message.build();
    }

    /**
     * A usage record is added only after updateWithVersion changes a row, so a rejected or retried
     * attempt adds none.
     */
    @Override
    protected void afterSaved(AccountOpsContext context) {
        // 加速券使用记录
        userCouponRecordService.addRecord(context.getUserId());
    }

    @Override
    protected AccountOpsTypeEnum matchOps() {
        return AccountOpsTypeEnum.REDUCE_COUPON;
    }


    public ReduceCouponTotalStrategy(UserCouponRecordService userCouponRecordService) {
        this.userCouponRecordService = userCouponRecordService;
    }
}
