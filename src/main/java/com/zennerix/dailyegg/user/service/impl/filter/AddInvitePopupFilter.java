/*
 * Caches a popup record for the inviter when the client version compares as lower than
 * CommonConstant.REFACTOR_GRAIN_VERSION, and then passes the context on in every case. It loads
 * the invited user's profile through UserInfoService. It combines that profile's nickname and head
 * image with the award type and amount already on the InviteConfirmContext. It stores the result
 * in UserCacheHolder under the inviter's id.
 */
package com.zennerix.dailyegg.user.service.impl.filter;

import com.zennerix.dailyegg.common.constant.CommonConstant;
import com.zennerix.dailyegg.user.cache.UserCacheHolder;
import com.zennerix.dailyegg.user.model.dto.LastInviteRecordDTO;
import com.zennerix.dailyegg.user.model.entity.UserInfoEntity;
import com.zennerix.dailyegg.user.service.UserInfoService;
import com.zennerix.dailyegg.user.service.constant.LogicConstant;
import com.zennerix.dailyegg.user.service.impl.context.InviteConfirmContext;
import com.zennerix.newidea.component.annotations.LogicFilterBean;
import com.zennerix.newidea.component.filter.ILogicFilter;
import com.zennerix.newidea.component.filter.LogicFilterChain;
import com.zennerix.newidea.component.tools.StringUtils;

/**
 * 添加邀请弹窗数据
 *
 */
@LogicFilterBean(group = "INVITE_FILTER")
public class AddInvitePopupFilter implements ILogicFilter<InviteConfirmContext> {

    private UserInfoService userInfoService;
    private UserCacheHolder userCacheHolder;

    @Override
    public void filter(LogicFilterChain<InviteConfirmContext> chain, InviteConfirmContext context) {
        // A null version skips the comparison, so requests that carry no version never get a popup
        // record written.
        if (null != context.getCurVer() &&
                StringUtils.isLessThan(context.getCurVer(), CommonConstant.REFACTOR_GRAIN_VERSION)) {
            // 如果版本号小于1.4.0，存储邀请弹窗记录
            UserInfoEntity invitedUserInfo = userInfoService.queryById(context.getInvitedUserId());
            // The record describes the invited user but is keyed below by the inviter
            // (context.getUserId()), so the cached entry shows the inviter who joined.
            LastInviteRecordDTO recordDTO = new LastInviteRecordDTO();
            recordDTO.setUserId(context.getInvitedUserId());
            // Award type and amount are read from the context, so they hold only what another
            // filter put there before this one ran.
            recordDTO.setAwardType(context.getAwardType().getCode());
            recordDTO.setAwardNum(context.getAwardNum());
            recordDTO.setNickName(invitedUserInfo.getNickname());
            recordDTO.setHeadImg(invitedUserInfo.getHeadImg());
            userCacheHolder.setInvitePopupCache(context.getUserId(), recordDTO);
        }
        chain.filter(context);
    }

    /**
     * The chain position is looked up in LogicConstant by runtime class, so the filter sequence is
     * defined there and not in this class.
     */
    public int getOrder() {
        return LogicConstant.getOrder(this.getClass());
    }

    public AddInvitePopupFilter(UserInfoService userInfoService,
                                UserCacheHolder userCacheHolder) {
        this.userInfoService = userInfoService;
        this.userCacheHolder = userCacheHolder;
    }
}
