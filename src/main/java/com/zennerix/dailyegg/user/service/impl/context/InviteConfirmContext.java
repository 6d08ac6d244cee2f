/*
 * Holds the data of one confirmed invitation: the inviter, the invitee's identity and profile, the
 * award granted, the invite time and the current version.
 */
package com.zennerix.dailyegg.user.service.impl.context;

import com.zennerix.dailyegg.common.enums.AwardTypeEnum;
import lombok.Data;

import java.util.Date;

/**
 * There is no builder here, so instances start with every field null and are filled through
 * setters.
 */
@Data
public class InviteConfirmContext {

    // 邀请人
    private Long userId;
    // 被邀请人
    private Long invitedUserId;
    // 被邀请人unionId
    private String invitedUserUnionId;
    // 被邀请人昵称
    private String invitedUserNickName;
    // 被邀请人头像
    private String invitedUserHeadImg;
    // 奖励类型
    private AwardTypeEnum awardType;
    // 奖励数量
    private Integer awardNum;
    // 邀请时间
    private Date invitedTime;
    // 当前版本号
    private String curVer;
}
