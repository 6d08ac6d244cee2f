/*
 * Writes one invite record row each time the chain passes through, then continues it. The row
 * combines the inviter and invited user ids, the award type and amount, and the invited user's
 * nickname, head image and invite time, all read from InviteConfirmContext. It also carries a new
 * id from SequenceHolder.
 */
package com.zennerix.dailyegg.user.service.impl.filter;

import com.zennerix.dailyegg.user.model.domain.UserInviteRecordMapper;
import com.zennerix.dailyegg.user.model.entity.UserInviteRecordEntity;
import com.zennerix.dailyegg.user.service.constant.LogicConstant;
import com.zennerix.dailyegg.user.service.impl.context.InviteConfirmContext;
import com.zennerix.newidea.component.annotations.LogicFilterBean;
import com.zennerix.newidea.component.filter.ILogicFilter;
import com.zennerix.newidea.component.filter.LogicFilterChain;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;

import java.util.Date;

/**
 * 添加好友邀请记录
 *
 */
@LogicFilterBean(group = "INVITE_FILTER")
public class AddInviteRecordFilter implements ILogicFilter<InviteConfirmContext> {

    private UserInviteRecordMapper userInviteRecordMapper;

    @Override
    public void filter(LogicFilterChain<InviteConfirmContext> chain, InviteConfirmContext context) {
        UserInviteRecordEntity recordEntity = new UserInviteRecordEntity();
        // The primary key is generated here from SequenceHolder, so the entity already carries its
        // id when insert is called.
        recordEntity.setId(SequenceHolder.nextLongId());
        recordEntity.setUserId(context.getUserId());
        recordEntity.setInvitedUserId(context.getInvitedUserId());
        recordEntity.setAwardType(context.getAwardType().getCode());
        recordEntity.setAwardNum(context.getAwardNum());
        // createTime is the moment of this insert, while inviteTime two lines below comes from the
        // context, so the two values can differ.
        recordEntity.setCreateTime(new Date());
        recordEntity.setInvitedUserNickName(context.getInvitedUserNickName());
        recordEntity.setInvitedUserHeadImg(context.getInvitedUserHeadImg());
        recordEntity.setInviteTime(context.getInvitedTime());
        userInviteRecordMapper.insert(recordEntity);
        // Reached only after insert returns, so an exception from insert stops every later filter.
        chain.filter(context);
    }

    public int getOrder() {
        return LogicConstant.getOrder(this.getClass());
    }

    public AddInviteRecordFilter(UserInviteRecordMapper userInviteRecordMapper) {
        this.userInviteRecordMapper = userInviteRecordMapper;
    }
}
