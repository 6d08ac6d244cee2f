/*
 * Maps a t_user_login_history row through MyBatis-Plus: each login records the user, the device
 * ID, the client version in use and the time.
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
 * 用户登录历史实体
 * </p>
 */
@Data
@TableName("t_user_login_history")
@ApiModel(value = "UserLoginHistoryEntity对象", description = "用户登录历史")
public class UserLoginHistoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    @ApiModelProperty(value = "用户ID")
    private Long userId;

    @ApiModelProperty(value = "登录设备ID")
    private Long equipmentId;

    /**
     * The version in use at this login, as opposed to UserInfoEntity.regClientVersion, which holds
     * the version at registration.
     */
    @ApiModelProperty(value = "登录时的客户端版本")
    private String curVer;

    @ApiModelProperty(value = "登录时间")
    private Date createTime;

}
