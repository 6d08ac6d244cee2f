/*
 * Lombok data holder with the shipping details for awarding a won prize: the prize ID, courier
 * name, tracking number and delivery address.
 */
package com.zennerix.egg.dto.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 中奖奖品的发奖信息
 */
@Data
@ApiModel(description = "中奖奖品的发奖信息")
public class ActivityPrizeManageDTO {

    @ApiModelProperty("中奖奖品ID")
    private Long prizeId;

    @ApiModelProperty("物流公司名称")
    private String expressCompany;

    @ApiModelProperty("物流单号")
    private String expressNum;

    @ApiModelProperty("收货地址")
    private String deliveryAddress;
}
