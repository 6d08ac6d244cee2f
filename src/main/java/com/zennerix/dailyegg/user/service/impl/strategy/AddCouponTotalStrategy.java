/*
 * Handles ADD_COUPON by writing the context amount as the coupon change. After a successful
 * versioned save, it records the user in UserCacheHolder.
 */
package com.zennerix.dailyegg.user.service.impl.strategy;

import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.user.cache.UserCacheHolder;
import com.zennerix.dailyegg.user.service.impl.context.AccountOpsContext;
import com.zennerix.newidea.component.annotations.StrategyBean;
import com.zennerix.newidea.component.bo.Message;

/**
 * @Description: 增加加速券
 */
@StrategyBean(group = "ACCOUNT_OPS")
public class AddCouponTotalStrategy extends AbstractAccountOpsStrategy {

    /**
     * 收集用户加速券
     */
    private UserCacheHolder userCacheHolder;

    /**
     * This never fails, so execute always goes on to the versioned update; for example, a num of 2
     * is written as the couponTotal change.
     */
    @Override
    protected Message setValue(AccountOpsContext context) {
        // 加速券处理
        context.getUpdateAccount().setCouponTotal(context.getNum());
        return Message.build();
    }

    /**
     * This runs only after updateWithVersion reports a changed row.
     */
    @Override
    protected void afterSaved(AccountOpsContext context) {
        // 缓存用户加速券
        userCacheHolder.addAwardCoupon(context.getUserId());
    }

    @Override
    protected AccountOpsTypeEnum matchOps() {
        return AccountOpsTypeEnum.ADD_COUPON;
    }

    public AddCouponTotalStrategy(UserCacheHolder userCacheHolder) {
        this.userCacheHolder = userCacheHolder;
    }
}
