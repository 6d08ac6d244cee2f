package com.zennerix.dailyegg.chicken.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

/**
 * 小鸡redis缓存key
 */
public class ChickenRedisKey {

    /** 小鸡状态存储key */
    public static final KeyGenerator STATUS_KEY = DefaultKeyGenerator.build("chicken", "cache", "status");

    /** 存储优惠券领取记录的key */
    public static final KeyGenerator COUPON_RECORD_CACHE_KEY = DefaultKeyGenerator.build("chicken", "cache", "record");

    /** 今日已发放的优惠券数量 */
    public static final KeyGenerator TODAY_COUPON_CACHE_KEY = DefaultKeyGenerator.build("chicken", "cache", "today_record");

    /** 小鸡最后一次喂养的时间 */
    public static final KeyGenerator LAST_FEED_RECORD = DefaultKeyGenerator.build("chicken", "cache", "last_feed");
}
