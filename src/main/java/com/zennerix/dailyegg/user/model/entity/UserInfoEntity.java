/*
 * Maps the t_user_info row for one user through MyBatis-Plus: profile, WeChat openId and unionId,
 * registration device and client version, inviter, real-name data, and the guide, status and risk
 * flags.
 */
package com.zennerix.dailyegg.user.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 用户信息实体
 * </p>
 */
@Data
@TableName("t_user_info")
@ApiModel(value = "UserInfoEntity对象", description = "用户信息")
public class UserInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "用户ID")
    private Long id;

    @ApiModelProperty(value = "昵称")
    private String nickname;

    @ApiModelProperty(value = "头像地址")
    private String headImg;

    @ApiModelProperty(value = "微信openId")
    private String openId;

    @ApiModelProperty(value = "微信unionId")
    private String unionId;

    /**
     * 1 once the newcomer guide is completed, 0 before; UserInfoService.completeGuideFlag is the
     * call that completes it and pays the guide award.
     */
    @ApiModelProperty(value = "是否完成新人引导,1：是,0：否")
    private Integer guideFlag;

    /**
     * Holds a status code such as UserStatusEnum.NORNAL's 1.
     */
    @ApiModelProperty(value = "用户状态")
    private Integer status;

    @ApiModelProperty(value = "注册设备ID")
    private Long equipmentId;

    @ApiModelProperty(value = "注册时的客户端版本")
    private String regClientVersion;

    @ApiModelProperty(value = "邀请人ID")
    private Long inviteUserId;

    @ApiModelProperty(value = "真实姓名")
    private String realName;

    @ApiModelProperty(value = "身份证号码")
    private String idCard;

    /**
     * 1 marks a risk user and 0 a normal one; UserInfoService.setRisk is the call that marks it.
     */
    @ApiModelProperty(value = "是否风险用户,1：是,0：否")
    private Integer riskFlag;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

}
