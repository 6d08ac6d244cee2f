/*
 * Reassigns the invited user to the inviter and removes the invite binding stored under the
 * invited user's union id, then continues the chain. Both steps take their ids from
 * InviteConfirmContext.
 */
package com.zennerix.dailyegg.user.service.impl.filter;

import com.zennerix.dailyegg.user.model.domain.UserInviteBindingMapper;
import com.zennerix.dailyegg.user.service.UserInfoService;
import com.zennerix.dailyegg.user.service.constant.LogicConstant;
import com.zennerix.dailyegg.user.service.impl.context.InviteConfirmContext;
import com.zennerix.newidea.component.annotations.LogicFilterBean;
import com.zennerix.newidea.component.filter.ILogicFilter;
import com.zennerix.newidea.component.filter.LogicFilterChain;

import org.apache.commons.lang3.StringUtils;

/**
 * 修改用户邀请人
 *
 */
@LogicFilterBean(group = "INVITE_FILTER")
public class ChangeInviteFilter implements ILogicFilter<InviteConfirmContext> {

    private UserInfoService userInfoService;

    private UserInviteBindingMapper userInviteBindingMapper;

    @Override
    public void filter(LogicFilterChain<InviteConfirmContext> chain, InviteConfirmContext context) {
        // The argument order is the invited user first and the inviter second, and swapping them
        // would reassign the wrong user.
        userInfoService.changeInvite(context.getInvitedUserId(), context.getUserId());
        // 解除绑定
        if (StringUtils.isNotBlank(context.getInvitedUserUnionId())) {
            userInviteBindingMapper.removeBind(context.getInvitedUserUnionId());
        }
        // Runs whether or not a binding was removed.
        chain.filter(context);
    }

    public int getOrder() {
        return LogicConstant.getOrder(this.getClass());
    }

    public ChangeInviteFilter(UserInfoService userInfoService,
                              UserInviteBindingMapper userInviteBindingMapper) {
        this.userInfoService = userInfoService;
        this.userInviteBindingMapper = userInviteBindingMapper;
    }
}
