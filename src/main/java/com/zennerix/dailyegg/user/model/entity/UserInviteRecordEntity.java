/*
 * Maps one row of t_user_invite_record, recording a friend who joined through a user's invitation,
 * that friend's nickname and avatar, and the reward granted. Lombok generates the accessors,
 * equals, hashCode and toString.
 */
package com.zennerix.dailyegg.user.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 *
 * 用户邀请成功的好友记录实体
 **/
@Data
@TableName("t_user_invite_record")
@ApiModel(value = "UserInviteRecordEntity对象", description = "用户邀请成功的好友记录")
public class UserInviteRecordEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    @ApiModelProperty(value = "邀请人ID")
    private Long userId;

    @ApiModelProperty(value = "被邀请人ID")
    private Long invitedUserId;

    @ApiModelProperty(value = "被邀请人昵称")
    private String invitedUserNickName;

    @ApiModelProperty(value = "被邀请人头像地址")
    private String invitedUserHeadImg;

    @ApiModelProperty(value = "奖励类型,1：粮食,2：鸡蛋")
    private Integer awardType;

    /**
     * The amount is counted in the unit that awardType selects; for example, awardType 2 with
     * awardNum 5 means five eggs.
     */
    @ApiModelProperty(value = "奖励金额")
    private Integer awardNum;

    @ApiModelProperty(value = "邀请成功时间")
    private Date createTime;

    @ApiModelProperty(value = "发起邀请的时间")
    private Date inviteTime;

}
