/*
 * Adds direct-award grain and doubled-claim details to the bubble task item; because callSuper is
 * true, the generated equals and hashCode also compare the inherited fields, so two items
 * differing only in base fields are unequal.
 */
package com.zennerix.dailyegg.task.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel(description = "气泡任务项目信息")
@Data
@EqualsAndHashCode(callSuper = true)
public class BubbleTaskItemV2DTO extends BubbleTaskItemDTO {
    @ApiModelProperty("[V1.3.0] 直接奖励的粮食数量")
    private Integer directAwardGrainNum;
    @ApiModelProperty("[V1.3.0] 翻倍领取的翻倍数量")
    private Integer multipleNum;
    @ApiModelProperty("[V1.3.0] 翻倍领取的任务ID,在获取任务奖励时传递")
    private Long multipleTaskId;
    @ApiModelProperty("[V1.3.0] 翻倍领取的任务行为,在获取任务奖励时传递")
    private String multipleTaskAction;

}
