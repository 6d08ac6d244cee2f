package com.zennerix.dailyegg.chicken.enums;

/**
 * 小鸡喂食结果
 */
public enum  ChickenFeedResultEnum {
    /**
     * 成功
     */
    SUCCESS,
    /**
     * 领取优惠券
     */
    GRANT_COUPON,
    /**
     * 须知剩余xx分钟
     */
    REMAIN_COUPON,
    /**
     * 领取礼包卡
     */
    GRANT_GIFT,
    /**
     * 谷粒领取成功
     */
    GRANT_GRAIN,
    /**
     * 失败
     */
    FAIL
}
