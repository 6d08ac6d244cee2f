/*
 * Holds a user's basic profile for callers: ID, inviter ID, nickname, avatar and registration
 * time, with accessors, equals and toString generated by Lombok.
 */
package com.zennerix.dailyegg.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
@ApiModel(description = "用户基础信息")
public class UserInfoDTO {

    @ApiModelProperty("用户ID")
    private Long userId;

    @ApiModelProperty("邀请人ID")
    private Long inviteUserId;

    @ApiModelProperty("用户昵称")
    private String nickName;

    @ApiModelProperty("用户头像")
    private String headImg;

    @ApiModelProperty("注册时间")
    private Date createTime;

}
