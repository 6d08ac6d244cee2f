/*
 * Keeps chicken-feeding state in Redis: a set of users already granted a coupon, hashes of last
 * feed times, and a per-user count of coupons granted today. Feed times are split over 1024 hashes
 * by userId modulo FEED_CACHE_SHARDING_INDEX, and coupon records over 100 sets by userId modulo
 * 100. Each write and its matching read share one key helper.
 */
package com.zennerix.dailyegg.chicken.cache;

import com.zennerix.dailyegg.chicken.constant.ChickenConstant;
import com.zennerix.dailyegg.chicken.constant.ChickenRedisKey;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 小鸡喂食缓存持有器
 */
@Component
public class ChickenCacheHolder {

    private static final Logger log = LoggerFactory.getLogger(ChickenCacheHolder.class);

    private RedisSetAdapter redisSetAdapter;
    private RedisStringAdapter redisStringAdapter;
    private RedisHashMapAdapter redisHashMapAdapter;

    /**
     * 添加一次发放优惠券的记录
     */
    public void addGrantCouponRecord(Long userId) {
        KeyGenerator key = buildCouponCacheKey(userId);
        redisSetAdapter.add(key, userId);
    }

    /**
     * 缓存用户的喂食时间
     */
    public void addLastFeedTime(Long userId) {
        KeyGenerator key = buildLastFeedKey(userId);
        // The hash field is the user ID as text and the value is the current time, so feeding
        // again overwrites the earlier time.
        redisHashMapAdapter.put(key, userId.toString(), new Date());
    }

    private KeyGenerator buildLastFeedKey(Long userId) {
        // appendKey is applied to copy(), not to the shared constant. For example, userId 2050
        // gives shard 2050 % 1024 = 2, while a negative ID gives a negative shard because % keeps
        // the sign.
        return ChickenRedisKey.LAST_FEED_RECORD.copy().appendKey(userId % ChickenConstant.FEED_CACHE_SHARDING_INDEX);
    }

    /**
     * 删除用户喂食时间
     */
    public Long removeLastFeedTime(Long userId) {
        KeyGenerator key = buildLastFeedKey(userId);
        return redisHashMapAdapter.remove(key, userId.toString());
    }

    /**
     * 获取喂食记录
     */
    public Map<String, Date> fetchFeedRecord(int shardingNum) {
        // Reads one whole shard, so covering every user means reading shards 0 to 1023; each map
        // key is a user ID as text.
        return redisHashMapAdapter.entries(ChickenRedisKey.LAST_FEED_RECORD.copy().appendKey(shardingNum), Date.class);
    }

    /**
     * 判断用户是否有领取优惠券的记录
     */
    public boolean hasGrantCouponRecord(Long userId) {
        KeyGenerator key = buildCouponCacheKey(userId);
        return redisSetAdapter.exists(key, userId);
    }

    private KeyGenerator buildCouponCacheKey(Long userId) {
        return ChickenRedisKey.COUPON_RECORD_CACHE_KEY.copy().appendKey(userId % 100);
    }

    private KeyGenerator buildTodayCouponCacheKey(Long userId) {
        return ChickenRedisKey.TODAY_COUPON_CACHE_KEY.copy().appendKey(userId);
    }

    /**
     * 获取今日已发放的优惠券数量
     */
    public Integer getTodayCouponUsedNum(Long userId) {
        return redisStringAdapter.getInt(buildTodayCouponCacheKey(userId));
    }

    /**
     * 增加一条今日已发放优惠券的记录
     */
    public void addTodayCouponUsedRecord(Long userId) {
        // The counter key holds the full user ID, not a modulus, so each user has one counter,
        // which getTodayCouponUsedNum reads back.
        redisStringAdapter.increment(buildTodayCouponCacheKey(userId));
    }

    public ChickenCacheHolder(RedisSetAdapter redisSetAdapter, RedisStringAdapter redisStringAdapter, RedisHashMapAdapter redisHashMapAdapter) {
        this.redisSetAdapter = redisSetAdapter;
        this.redisStringAdapter = redisStringAdapter;
        this.redisHashMapAdapter = redisHashMapAdapter;
    }
}
