/*
 * Swagger-documented Lombok data holder for one lottery phase shown to users: activity and phase
 * ids, header image, phase number, prize title, and its value as an exact BigDecimal.
 */
package com.zennerix.egg.dto.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel("夺宝详情DTO")
@Data
public class LotteryDetailFacadeDTO {
    @ApiModelProperty("活动ID")
    private Long lotteryId;

    @ApiModelProperty("当前活动期数ID")
    private Long phaseId;

    @ApiModelProperty("奖品头图")
    private String img;

    @ApiModelProperty("活动期数")
    private Integer phaseNum;

    @ApiModelProperty("活动价值金额")
    private BigDecimal price;

    @ApiModelProperty("奖品名称")
    private String title;
}
