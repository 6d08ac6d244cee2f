package com.zennerix.dailyegg.chicken.constant;

/**
 * 小鸡常量类
 */
public class ChickenConstant {

    /** 状态Key的key */
    public static final String CHICKEN_STATUS_KEY = "CHICKEN_STATUS_KEY";

    /**
     * feed 的缓存分片数
     */
    public static final int FEED_CACHE_SHARDING_INDEX = 1024;
}
