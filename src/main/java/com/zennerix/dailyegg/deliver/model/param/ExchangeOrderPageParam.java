/*
 * Carries the filters for a paged exchange-order query. The paging fields come from PageParam, and
 * Lombok @Data adds the accessors.
 */
package com.zennerix.dailyegg.deliver.model.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 分页查询兑换订单列表
 */
@Data
@ApiModel(description = "兑换订单分页查询参数")
public class ExchangeOrderPageParam extends PageParam {

    @ApiModelProperty(value = "收货人名称")
    private String name;

    @ApiModelProperty(value = "收货人手机号码")
    private String phone;

    /**
     * Uses the same 0/1 codes as the delivery status in the list rows.
     */
    @ApiModelProperty(value = "发货状态,0:未发货,1：已发货")
    private Integer deliveryStatus;

    @ApiModelProperty(value = "物流单号")
    private String deliveryOrderNo;

}
