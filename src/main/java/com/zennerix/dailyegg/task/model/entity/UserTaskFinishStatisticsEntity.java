/*
 * Row of t_user_task_finish_statistics counting, per user, how many times the extra reward for
 * finishing all tasks was claimed; updateUserExtFinishNum writes it.
 */
package com.zennerix.dailyegg.task.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 用户任务完成统计实体
 */
@Data
@TableName("t_user_task_finish_statistics")
@ApiModel(value = "UserTaskFinishStatisticsEntity对象", description = "用户任务完成统计")
public class UserTaskFinishStatisticsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Unannotated id, which MyBatis-Plus treats as the primary key by default.
     */
    private Long id;

    @ApiModelProperty(value = "用户ID")
    private Long userId;

    @ApiModelProperty(value = "已领取完成全部任务额外奖励的次数")
    private Integer num;
}
