/*
 * Describes one exchange option shown to the user: its type code, title, extra label and image,
 * whether only new users may take it, its price breakdown, and the eggs held versus the eggs
 * needed.
 */
package com.zennerix.dailyegg.deliver.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel(description = "鸡蛋可兑换订单选项")
public class ExchangeOrderChoiceItemDTO {

    /**
     * A String code, not a count; codes 1 and 4 both mean twenty eggs, split into an old and a new
     * version.
     */
    @ApiModelProperty(value = "订单类型,1：20个鸡蛋（旧版本）,2：6个鸡蛋,3：10个鸡蛋,4：20个鸡蛋（新版本）")
    private String orderType;

    @ApiModelProperty(value = "订单标题")
    private String orderTitle;

    @ApiModelProperty(value = "兑换订单额外标签,eg: 差N枚可兑换")
    private String orderLabel;

    @ApiModelProperty(value = "订单图片")
    private String orderImgUrl;

    @ApiModelProperty(value = "是否仅限新用户")
    private Boolean newUserFlag;

    @ApiModelProperty(value = "商品金额,实付金额都是0")
    private BigDecimal goodsPrice;

    @ApiModelProperty(value = "运费")
    private BigDecimal freightCharge;

    @ApiModelProperty(value = "应付金额")
    private BigDecimal finalAmount;

    @ApiModelProperty(value = "用户当前可以兑换的鸡蛋数量")
    private Integer currentEggNum;

    @ApiModelProperty(value = "兑换需要的鸡蛋数量")
    private Integer expectEggNum;

}
