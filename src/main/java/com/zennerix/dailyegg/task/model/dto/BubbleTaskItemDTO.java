/*
 * One bubble task offered to the client: the ID and action it sends back when claiming the award,
 * and the grain the task pays.
 */
package com.zennerix.dailyegg.task.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 气泡任务项目
 */
@ApiModel(description = "气泡任务项目信息")
@Data
public class BubbleTaskItemDTO {

    @ApiModelProperty("任务ID,在获取任务奖励时传递")
    private Long taskId;

    @ApiModelProperty("任务行为,在获取任务奖励时传递")
    private String action;

    @ApiModelProperty("奖励的粮食数量")
    private Integer awardGrainNum;
}
