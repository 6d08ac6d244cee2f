/*
 * Selects one activity phase for the phase detail query, adding the phase ID to the inherited base
 * fields.
 */
package com.zennerix.egg.param.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * FileName: 夺宝活动期数详情
 */
@Data
@ApiModel(description = "活动期数详情查询参数")
public class LotteryPhaseDetailParam extends LotteryBaseParam {

    @ApiModelProperty("活动期数ID")
    private Long phaseId;
}
