/*
 * Request parameters for redeeming a prize: the winning record plus the prize id, with
 * Lombok-generated getters and setters.
 */
package com.zennerix.egg.param.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @description 奖品核销参数
 */
@Data
@ApiModel(description = "奖品核销参数")
public class LotteryPrizeCheckParam {

    @ApiModelProperty("中奖纪录id")
    private Long winnerRecordId;

    @ApiModelProperty("核销奖品ID")
    private Long prizeId;

}
