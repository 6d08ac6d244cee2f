/*
 * Holds the input for filling in an exchange order's logistics. The order ID picks the order, and
 * the company name and tracking number are recorded for it.
 */
package com.zennerix.dailyegg.deliver.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "完善兑换订单的物流信息")
public class FixDeliveryInfoParam {

    @ApiModelProperty(value = "兑换订单ID")
    private Long orderId;

    @ApiModelProperty(value = "物流公司名称")
    private String deliveryCompany;

    @ApiModelProperty(value = "物流单号")
    private String deliveryOrderNo;

}
