/*
 * Lists the kinds of account balance operations, adding, reducing or exchanging grain, eggs,
 * coupons and eggs waiting to be claimed, with no fields or lookup methods beyond those built into
 * every enum.
 */
package com.zennerix.dailyegg.common.enums;

public enum AccountOpsTypeEnum {

    /**
     * 增加粮食
     */
    ADD_FOOD,

    /**
     * 减少粮食
     */
    REDUCE_FOOD,

    /**
     * 增加鸡蛋
     */
    ADD_EGG,

    /**
     * 减少鸡蛋
     */
    REDUCE_EGG,

    /**
     * 减少奖券
     */
    REDUCE_COUPON,

    /**
     * 添加奖券
     */
    ADD_COUPON,

    /**
     * 兑换鸡蛋
     */
    EXCHANGE_EGG,

    /**
     * 添加待领取鸡蛋
     */
    ADD_WAIT_RECEIVE_EGG,


    /**
     * 兑换待领取鸡蛋
     */
    EXCHANGE_WAIT_RECEIVE_EGG;
}
