/*
 * One row of the admin list of egg exchange orders, combining the order, the recipient, the
 * delivery state and the payment state, with the address as one full string.
 */
package com.zennerix.dailyegg.deliver.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
@ApiModel(description = "兑换订单管理列表信息")
public class ExchangeOrderManageItemDTO {

    @ApiModelProperty(value = "兑换订单ID")
    private Long orderId;

    @ApiModelProperty(value = "下单用户ID")
    private Long userId;

    /**
     * Jackson writes this date as text in the given pattern rather than as a numeric timestamp.
     */
    @ApiModelProperty(value = "兑换时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date exchangeTime;

    @ApiModelProperty(value = "收货人姓名")
    private String name;

    @ApiModelProperty(value = "收货人联系方式")
    private String phone;

    @ApiModelProperty(value = "收货人完整地址")
    private String fullAddress;

    /**
     * Codes 1 and 4 both stand for twenty eggs and differ only by version, so compare codes and
     * not egg counts.
     */
    @ApiModelProperty(value = "订单类型,1：20个鸡蛋（旧版本）,2：6个鸡蛋,3：10个鸡蛋,4：20个鸡蛋（新版本）")
    private Integer orderType;

    @ApiModelProperty(value = "发货状态,0:未发货,1：已发货")
    private Integer deliveryStatus;

    @ApiModelProperty(value = "物流公司名称")
    private String deliveryCompany;

    @ApiModelProperty(value = "物流单号")
    private String deliveryOrderNo;

    /**
     * A BigDecimal is used so that the fee keeps exact decimal amounts.
     */
    @ApiModelProperty(value = "邮费")
    private BigDecimal postFeeAmount;

    @ApiModelProperty(value = "支付状态,0：待支付,1：支付成功,2：支付失败")
    private Integer paymentStatus;
}
