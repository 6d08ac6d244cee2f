/*
 * Carries one extra task offered after feeding: its ID, an action code that says whether extra
 * grain or a mystery gift is granted, and the award count.
 */
package com.zennerix.dailyegg.chicken.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "喂粮后的额外任务")
public class ExtraTaskDTO {

    @ApiModelProperty("任务ID")
    private Long taskId;
    @ApiModelProperty("任务动作,EXT_GRANT_GRAIN_REWARD: 额外获得粮食,EXT_GRANT_GIFT_REWARD: 额外获得神秘礼物")
    private String action;
    @ApiModelProperty("完成任务可获得的奖励数量")
    private Integer awardNum;
}
