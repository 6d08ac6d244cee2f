/*
 * Request to complete a task, naming the task ID and action on top of the inherited user ID; the
 * task strategies also read the version returned by getCurVer from it.
 */
package com.zennerix.dailyegg.task.model.param;

import com.zennerix.dailyegg.common.model.param.BaseUserParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 完成任务参数
 */
@Data
@ApiModel(description = "完成任务参数")
public class CompleteTaskParam extends BaseUserParam {

    @ApiModelProperty("任务ID")
    private Long taskId;

    @ApiModelProperty("任务行为")
    private String action;
}
