/*
 * Credits the inviter's account with a configured grain amount. Only when that credit succeeds
 * does it record the award on the context and continue the chain. The credit goes through
 * UserAccountService.changeAccount as an ADD_FOOD operation with the INVITE_AWARD_FOOD flow type,
 * and the amount comes from UserProperties. Filters that read awardType or awardNum see these
 * values only if they run after this one.
 */
package com.zennerix.dailyegg.user.service.impl.filter;

import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.AwardTypeEnum;
import com.zennerix.dailyegg.common.enums.FoodsFlowTypeEnum;
import com.zennerix.dailyegg.user.service.UserAccountService;
import com.zennerix.dailyegg.user.service.config.UserProperties;
import com.zennerix.dailyegg.user.service.constant.LogicConstant;
import com.zennerix.dailyegg.user.service.impl.context.AccountOpsContext;
import com.zennerix.dailyegg.user.service.impl.context.InviteConfirmContext;
import com.zennerix.newidea.component.annotations.LogicFilterBean;
import com.zennerix.newidea.component.filter.ILogicFilter;
import com.zennerix.newidea.component.filter.LogicFilterChain;

/**
 * 邀请好友奖励发放
 *
 */
@LogicFilterBean(group = "INVITE_FILTER")
public class InviteAwardSendFilter implements ILogicFilter<InviteConfirmContext> {

    private UserAccountService userAccountService;
    private UserProperties userProperties;

    @Override
    public void filter(LogicFilterChain<InviteConfirmContext> chain, InviteConfirmContext inviteConfirmContext) {
        Long userId = inviteConfirmContext.getUserId();
        // The credit amount and the award later stored on the context are both read from
        // getInviteAwardGrainNum, so the account change and the recorded award match.
        AccountOpsContext context = AccountOpsContext.builder()
                .userId(userId).num(userProperties.getInviteAwardGrainNum())
                .opsType(AccountOpsTypeEnum.ADD_FOOD)
                .flowTypeEnum(FoodsFlowTypeEnum.INVITE_AWARD_FOOD).build();
        // On failure the method returns without calling chain.filter, so no later filter runs and
        // no error is raised here.
        if (userAccountService.changeAccount(context).isSuccess()) {
            // The award type set here is always GRAIN. For example, a configured amount of 20
            // credits 20 and sets awardNum to 20.
            inviteConfirmContext.setAwardType(AwardTypeEnum.GRAIN);
            inviteConfirmContext.setAwardNum(userProperties.getInviteAwardGrainNum());
            chain.filter(inviteConfirmContext);
        }
    }

    public int getOrder() {
        return LogicConstant.getOrder(this.getClass());
    }

    public InviteAwardSendFilter(UserAccountService userAccountService, UserProperties userProperties) {
        this.userAccountService = userAccountService;
        this.userProperties = userProperties;
    }
}
