/*
 * Keeps per-user state in Redis through three adapters: a one-shot invite popup record stored as a
 * string value that expires after seven days, one shared set of users who already got the
 * free-order coupon, and last-visit times spread over sharded hashes. The shard keys built by
 * buildKey and by fetchLastRecord come from the same prefix and must stay in step.
 */
package com.zennerix.dailyegg.user.cache;

import com.zennerix.dailyegg.user.model.dto.LastInviteRecordDTO;
import com.zennerix.dailyegg.user.service.constant.LogicConstant;
import com.zennerix.dailyegg.user.service.constant.UserRedisKey;
import com.zennerix.newidea.component.JSON;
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
 * <p>Description: 用户缓存维护 </p>
 */
@Component
public class UserCacheHolder {

    private static final Logger log = LoggerFactory.getLogger(UserCacheHolder.class);

    private RedisStringAdapter redisStringAdapter;

    private RedisSetAdapter redisSetAdapter;

    private RedisHashMapAdapter redisHashMapAdapter;

    /**
     * 7 * 24 * 60 * 60 = 604800 seconds, which is seven days; the trailing L makes the last
     * multiplication long.
     */
    private static final Long INVITE_RECORD_EXPIRED_SECONDS = 7 * 24 * 60 * 60L;


    /**
     * One key per user, so a newer popup record overwrites the older one instead of queueing
     * behind it.
     */
    private KeyGenerator buildInviteCacheKey(Long userId) {
        return UserRedisKey.LAST_INVITE_CACHE_KEY.copy().appendKey(userId);
    }

    /**
     * 记录邀请弹窗
     *
     * @param userId    好友Id
     * @param recordDTO 记录
     */
    public void setInvitePopupCache(Long userId, LastInviteRecordDTO recordDTO) {
        if (log.isDebugEnabled()) {
            log.debug("设置邀请好友的弹窗：{},{}", userId, JSON.toJSONString(recordDTO));
        }
        redisStringAdapter.set(buildInviteCacheKey(userId), recordDTO, INVITE_RECORD_EXPIRED_SECONDS);
    }

    /**
     * 获取好友邀请的记录，并销毁
     *
     * @return 最近一条
     */
    public LastInviteRecordDTO fetchLastInviteRecord(Long userId) {
        if (log.isDebugEnabled()) {
            log.debug("获取并销毁邀请弹窗：{}", userId);
        }
        // The record is read and then deleted, so a later call finds nothing until
        // setInvitePopupCache writes again.
        KeyGenerator key = buildInviteCacheKey(userId);
        LastInviteRecordDTO recordDTO = redisStringAdapter.get(key, LastInviteRecordDTO.class);
        redisStringAdapter.remove(key);
        return recordDTO;
    }


    /**
     * 判断用户是否已经获得免单优惠券
     *
     * @param userId 用户Id
     * @return 结果
     */
    public boolean hasAwardCoupon(Long userId) {
        // Membership of the id in the single shared set is the whole check; no per-user key is
        // involved.
        return redisSetAdapter.exists(UserRedisKey.USER_COUPON_CACHE_KEY, userId);
    }

    /**
     * 添加免单优惠券记录
     *
     * @param userId userId
     */
    public void addAwardCoupon(Long userId) {
        redisSetAdapter.add(UserRedisKey.USER_COUPON_CACHE_KEY, userId);
    }

    /**
     * 记录用户最近访问时间
     *
     * @param userId 用户Id
     */
    public void addLastVisitTime(Long userId) {
        // The field is the user id as text and the value is the current time, so each call
        // overwrites that user's earlier timestamp in its shard hash.
        redisHashMapAdapter.put(buildKey(userId), userId.toString(), new Date());
    }

    /**
     * 移除用户最近访问记录
     *
     * @param userId 用户Id
     */
    public void removeLastVisit(Long userId) {
        redisHashMapAdapter.remove(buildKey(userId), userId.toString());
    }

    /**
     * @param index 分片序号
     * @return 该分片下用户的最近访问时间
     */
    public Map<String, Date> fetchLastRecord(int index) {
        // Reads the whole hash of one shard; index must match a remainder produced by buildKey,
        // from 0 up to the sharding count minus one.
        KeyGenerator key = UserRedisKey.LAST_VISIT_RECORD_KEY.copy().appendKey(index);
        return redisHashMapAdapter.entries(key, Date.class);
    }

    private KeyGenerator buildKey(Long userId) {
        // The shard is the id modulo the sharding count: with a count of 10, user 1234 goes to
        // shard 4. Java's % keeps the sign, so a negative id would give a negative shard index.
        return UserRedisKey.LAST_VISIT_RECORD_KEY.copy().appendKey(userId % LogicConstant.LAST_VISIT_RECORD_SHARDING_NUM);
    }

    public UserCacheHolder(RedisStringAdapter redisStringAdapter, RedisSetAdapter redisSetAdapter, RedisHashMapAdapter redisHashMapAdapter) {
        this.redisStringAdapter = redisStringAdapter;
        this.redisSetAdapter = redisSetAdapter;
        this.redisHashMapAdapter = redisHashMapAdapter;
    }
}
