/*
 * Maps one row of t_foods_log through MyBatis-Plus, a ledger entry for a change to a user's grain,
 * holding the amount, a reason code in type, a remark and the time.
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
 * 粮食流水记录实体
 * </p>
 */
@Data
@TableName("t_foods_log")
@ApiModel(value = "FoodsLogEntity对象", description = "粮食流水记录")
public class FoodsLogEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    @ApiModelProperty(value = "用户ID")
    private Long userId;

    /**
     * Deductions are stored as negative numbers, so adding up num over a user's rows gives the net
     * change.
     */
    @ApiModelProperty(value = "粮食变动数量,存在负数")
    private Integer num;

    @ApiModelProperty(value = "粮食变更原因")
    private Integer type;

    @ApiModelProperty(value = "备注")
    private String remark;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

}
