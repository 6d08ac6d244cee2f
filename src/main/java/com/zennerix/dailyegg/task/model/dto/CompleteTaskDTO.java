/*
 * Response sent after a task is completed, giving the award amount, the task title, any follow-up
 * extra-reward task and whether to show an ad.
 */
package com.zennerix.dailyegg.task.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "任务完成后的响应结果")
@Data
public class CompleteTaskDTO {
    @ApiModelProperty("本次任务完成获得的奖励")
    private Integer awardNum;
    @ApiModelProperty("完成任务的标题")
    private String title;
    /**
     * Holds an ExtendTaskDTO object rather than a flag, so a caller checks it for null before
     * reading it.
     */
    @ApiModelProperty("当前任务是否可以继续获取额外奖励")
    private ExtendTaskDTO extendTask;
    @ApiModelProperty("[V1.4.0] 是否额外显示广告信息（当前默认是插屏广告）")
    private Boolean showAd;
}
