/*
 * Maps a row of t_user_coupon_record through MyBatis-Plus; each row marks one speed-up coupon use
 * by a user, holding only the user ID and the time.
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
 * 用户加速券使用记录实体
 * </p>
 */
@Data
@TableName("t_user_coupon_record")
@ApiModel(value = "UserCouponRecordEntity对象", description = "用户加速券使用记录")
public class UserCouponRecordEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    @ApiModelProperty(value = "用户ID")
    private Long userId;

    /**
     * UserCouponRecordServiceImpl.addRecord sets this to the moment of insert.
     */
    @ApiModelProperty(value = "使用时间")
    private Date createTime;

}
