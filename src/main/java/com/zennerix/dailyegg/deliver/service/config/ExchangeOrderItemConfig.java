/*
 * Describes one exchangeable item: its display data, whether only new users may take it, its
 * price, the eggs it needs, and its freight.
 */
package com.zennerix.dailyegg.deliver.service.config;

import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 兑换订单
 */
@Data
@Builder
public class ExchangeOrderItemConfig {

    @ApiModelProperty("订单类型")
    private String orderType;

    @ApiModelProperty("订单标题")
    private String orderTitle;

    @ApiModelProperty("订单图片")
    private String orderImgUrl;

    @ApiModelProperty("是否仅限新用户")
    private Boolean newUserFlag;

    @ApiModelProperty("商品金额,实付金额都是0")
    private BigDecimal goodsPrice;

    @ApiModelProperty("兑换需要的鸡蛋数量")
    private Integer eggNum;

    @ApiModelProperty("兑换需要的邮费")
    private BigDecimal freightCharge;

    /**
     * A public no-argument constructor lets reflective mappers such as the JSON parser in
     * StringToOrderItemConfigConverter create instances; the builder's build() uses the
     * package-private all-args constructor below instead.
     */
    public ExchangeOrderItemConfig() {
    }

    ExchangeOrderItemConfig(String orderType, String orderTitle, String orderImgUrl, Boolean newUserFlag, BigDecimal goodsPrice, Integer eggNum, BigDecimal freightCharge) {
        this.orderType = orderType;
        this.orderTitle = orderTitle;
        this.orderImgUrl = orderImgUrl;
        this.newUserFlag = newUserFlag;
        this.goodsPrice = goodsPrice;
        this.eggNum = eggNum;
        this.freightCharge = freightCharge;
    }

}
