/*
 * Maps t_user_invite_total: running invite totals per inviter, with the count of friends invited
 * successfully and the total eggs and grain awarded for them.
 */
package com.zennerix.dailyegg.user.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * <p>
 * 用户邀请总计实体
 * </p>
 */
@Data
@TableName("t_user_invite_total")
@ApiModel(value = "UserInviteTotalEntity对象", description = "用户邀请总计")
public class UserInviteTotalEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Keyed by the inviter's own user ID, supplied by the caller through IdType.INPUT, so each
     * inviter has at most one totals row.
     */
    @ApiModelProperty(value = "邀请人ID")
    @TableId(type = IdType.INPUT)
    private Long userId;

    @ApiModelProperty(value = "邀请成功的好友数")
    private Integer inviteNum;

    @ApiModelProperty(value = "邀请奖励的鸡蛋总数")
    private Integer inviteAwardEggNum;

    @ApiModelProperty(value = "邀请奖励的粮食总数")
    private Integer inviteAwardGrain;

}
