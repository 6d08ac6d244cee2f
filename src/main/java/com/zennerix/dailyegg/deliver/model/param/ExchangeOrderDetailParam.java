/*
 * Identifies one exchange order for a detail lookup by its order ID together with the requesting
 * user's ID; it does not extend BaseUserParam.
 */
package com.zennerix.dailyegg.deliver.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 查询兑换订单详情
 */
@Data
@ApiModel(description = "兑换订单详情查询参数")
public class ExchangeOrderDetailParam {

    @ApiModelProperty(value = "用户ID")
    private Long userId;

    @ApiModelProperty(value = "兑换订单ID")
    private Long orderId;

}
