/*
 * One entry of the daily task list. The operator-configured list is also cached as JSON in this
 * shape, and initUserTaskFinishInfo copies each entry's taskId and maxTimes into the user's daily
 * max-times hash.
 */
package com.zennerix.dailyegg.task.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 日常任务列表项目
 */
@ApiModel(description = "任务列表项目详情")
@Data
public class TaskListItemDTO {

    @ApiModelProperty("任务ID,回传时需要")
    private Long taskId;

    @ApiModelProperty("任务行为回调,回传时需要")
    private String action;

    @ApiModelProperty("任务标题")
    private String title;

    @ApiModelProperty("任务子标题")
    private String subTitle;

    @ApiModelProperty("当前任务奖励粮食数量")
    private Integer awardGrainNum;

    @ApiModelProperty("当前任务当前已做次数")
    private Integer currentTimes;

    @ApiModelProperty("当前任务最多可做次数")
    private Integer maxTimes;

    /**
     * True once the task is done.
     */
    @ApiModelProperty("任务是否已经完成,true表示已完成")
    private Boolean taskStatus;
}
