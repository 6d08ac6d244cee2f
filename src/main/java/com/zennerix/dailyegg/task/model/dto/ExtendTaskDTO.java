/*
 * An extra reward task offered after a task is completed, with the ID and action the client
 * returns when claiming it and the award amount.
 */
package com.zennerix.dailyegg.task.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 完成任务后可继续获取的额外奖励任务
 */
@ApiModel(description = "额外奖励任务")
@Data
public class ExtendTaskDTO {

    @ApiModelProperty("额外任务ID,在获取任务奖励时传递")
    private Long taskId;

    @ApiModelProperty("额外任务行为,在获取任务奖励时传递")
    private String action;

    @ApiModelProperty("额外任务奖励数量")
    private Integer awardNum;
}
