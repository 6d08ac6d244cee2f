/*
 * Request body for placing an egg exchange order, adding the order type and recipient details to
 * the user ID and the basic request fields inherited from BaseUserParam.
 */
package com.zennerix.dailyegg.deliver.model.param;

import com.zennerix.dailyegg.common.model.param.BaseUserParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 提交兑换订单
 */
@Data
@ApiModel(description = "提交兑换订单参数")
public class CreateExchangeOrderParam extends BaseUserParam {

    /**
     * Sent as text, unlike the Integer orderType on the order entity and on the management DTO.
     */
    @ApiModelProperty(value = "[v1.4.0] 订单类型,1：20个鸡蛋（旧版本）,2：6个鸡蛋,3：10个鸡蛋,4：20个鸡蛋（新版本）,不传时为旧版本的20个鸡蛋")
    private String orderType;

    @ApiModelProperty(value = "收货人姓名")
    private String name;

    @ApiModelProperty(value = "收货人联系方式")
    private String phone;

    @ApiModelProperty(value = "收货人地址")
    private String address;

    @ApiModelProperty(value = "收货人详细地址")
    private String detailAddress;

}
