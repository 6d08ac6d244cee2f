/*
 * Adds one invite and its award to the inviter's totals through UserInviteTotalMapper.addTotal,
 * then continues the chain. The award amount goes into either the egg field or the grain field,
 * depending on the award type on the context.
 */
package com.zennerix.dailyegg.user.service.impl.filter;

import com.zennerix.dailyegg.common.enums.AwardTypeEnum;
import com.zennerix.dailyegg.user.model.domain.UserInviteTotalMapper;
import com.zennerix.dailyegg.user.model.entity.UserInviteTotalEntity;
import com.zennerix.dailyegg.user.service.constant.LogicConstant;
import com.zennerix.dailyegg.user.service.impl.context.InviteConfirmContext;
import com.zennerix.newidea.component.annotations.LogicFilterBean;
import com.zennerix.newidea.component.filter.ILogicFilter;
import com.zennerix.newidea.component.filter.LogicFilterChain;

/**
 * 新增邀请总数
 *
 */
@LogicFilterBean(group = "INVITE_FILTER")
public class AddInviteTotalFilter implements ILogicFilter<InviteConfirmContext> {

    private UserInviteTotalMapper userInviteTotalMapper;

    @Override
    public void filter(LogicFilterChain<InviteConfirmContext> chain, InviteConfirmContext context) {
        UserInviteTotalEntity entity = new UserInviteTotalEntity();
        entity.setUserId(context.getUserId());
        // The entity carries only this invite's share: a count of 1 and one filled award field.
        entity.setInviteNum(1);
        // Only EGG goes to the egg field, and GRAIN or a null type goes to grain. For example,
        // GRAIN with amount 50 sets inviteAwardGrain to 50 and leaves the egg field unset.
        if (AwardTypeEnum.EGG.equals(context.getAwardType())) {
            entity.setInviteAwardEggNum(context.getAwardNum());
        } else {
            entity.setInviteAwardGrain(context.getAwardNum());
        }
        userInviteTotalMapper.addTotal(entity);
        chain.filter(context);
    }

    public int getOrder() {
        return LogicConstant.getOrder(this.getClass());
    }

    public AddInviteTotalFilter(UserInviteTotalMapper userInviteTotalMapper) {
        this.userInviteTotalMapper = userInviteTotalMapper;
    }
}
