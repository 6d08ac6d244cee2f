/*
 * Selects the activity phase whose poster is queried, adding the phase ID to the inherited base
 * fields.
 */
package com.zennerix.egg.param.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * <p>
 * FileName: 活动期数海报 查询参数
 * </p>
 *
 */
@Data
@ApiModel(description = "活动期数海报查询参数")
public class LotteryPhasePosterDetailParam extends LotteryBaseParam {

    private static final long serialVersionUID = 148153007048255282L;

    @ApiModelProperty("活动期数ID")
    private Long phaseId;
}
