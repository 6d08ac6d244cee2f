/*
 * Asks for the exchange option of one order type for a user, passing the type as text with the
 * same codes 1 to 4 that orders use.
 */
package com.zennerix.dailyegg.deliver.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 查询指定类型的兑换选项
 */
@Data
@ApiModel(description = "兑换订单类型查询参数")
public class ExchangeOrderTypeParam {

    @ApiModelProperty(value = "用户ID")
    private Long userId;

    @ApiModelProperty(value = "订单类型,1：20个鸡蛋（旧版本）,2：6个鸡蛋,3：10个鸡蛋,4：20个鸡蛋（新版本）")
    private String orderType;

}
