/*
 * Stand-in for the third-party payment component's API: the result of checking an order before payment.
 */
package com.zennerix.thirdparty.payment.bo;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * 支付前检查结果
 */
@Data
public class PreCheckResultBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 是否重复订单
     */
    private boolean repeat;

    /**
     * 支付金额
     */
    private BigDecimal amount;

    /**
     * 订单标题
     */
    private String title;

    /**
     * 订单描述
     */
    private String description;

    /**
     * 是否模拟金额
     */
    private boolean mockAmount;

    /**
     * 是否模拟订单
     */
    private boolean mockOrder;
}
