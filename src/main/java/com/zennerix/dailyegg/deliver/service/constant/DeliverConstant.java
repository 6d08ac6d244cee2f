/*
 * Holds the key under which submit attaches the new order id to its result message.
 */
package com.zennerix.dailyegg.deliver.service.constant;

public class DeliverConstant {
    /**
     * 订单id的key
     */
    public static final String ORDER_ID_RESULT = "oir";
}
