/*
 * Maps t_user_invite_binding: one row per invitee, keyed by that invitee's unionId, holding the
 * inviter's user ID and the bind time until the invite is confirmed.
 */
package com.zennerix.dailyegg.user.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 邀请关系临时绑定实体,被邀请人完成新人引导后确认邀请并解除绑定
 * </p>
 */
@Data
@TableName("t_user_invite_binding")
@ApiModel(value = "UserInviteBindingEntity对象", description = "邀请关系临时绑定")
public class UserInviteBindingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.INPUT means the caller supplies the unionId as the key instead of having one
     * generated, so an invitee has at most one binding row.
     */
    @ApiModelProperty(value = "被邀请人unionId")
    @TableId(type = IdType.INPUT)
    private String unionId;

    @ApiModelProperty(value = "被邀请人openId")
    private String openId;

    @ApiModelProperty(value = "邀请人ID")
    private Long inviteUserId;

    @ApiModelProperty(value = "绑定时间")
    private Date createTime;

}
