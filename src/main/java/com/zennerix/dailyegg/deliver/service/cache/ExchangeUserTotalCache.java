/*
 * Keeps the site-wide count of exchanges in Redis and fronts it with a cache from
 * AbstractSyncCacheProvider that holds one entry under a fixed key. addNum increments the Redis
 * counter, passing the configured default to incrementWithDefault, then evicts the cached entry so
 * the next get reloads from Redis through load.
 */
package com.zennerix.dailyegg.deliver.service.cache;

import com.zennerix.dailyegg.deliver.service.config.DeliverProperties;
import com.zennerix.dailyegg.deliver.service.constant.RedisKeyConstant;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.sync.core.AbstractSyncCacheProvider;
import com.zennerix.newidea.component.sync.key.SyncCacheKey;

import org.springframework.stereotype.Component;

@Component
public class ExchangeUserTotalCache extends AbstractSyncCacheProvider<String, Integer> {

    private RedisStringAdapter redisStringAdapter;

    private DeliverProperties deliverProperties;

    /**
     * The one cache key used, since the count is global rather than per user.
     */
    private static final String GLOBAL_KEY = "1";

    public void addNum (int num){
        redisStringAdapter.incrementWithDefault(RedisKeyConstant.EXCHANGE_CACHE_KEY, deliverProperties.getDefaultExchangeNum(), num);
        // Without this eviction, get would keep returning the value loaded before the increment.
        remove(GLOBAL_KEY);
    }

    public Integer get(){
        return get(GLOBAL_KEY);
    }

    @Override
    protected Integer load(String key) {
        Integer num = redisStringAdapter.getInt(RedisKeyConstant.EXCHANGE_CACHE_KEY);
        // A missing value and a zero value both yield the configured default; for example, an
        // unset key gives 1236 under DeliverProperties' built-in default.
        if (num == null || num == 0){
            return deliverProperties.getDefaultExchangeNum();
        }
        return num;
    }

    @Override
    protected SyncCacheKey key() {
        return SyncCacheKey.builder("order", "exchangeNum").build();
    }

    @Override
    protected String toKeyString(String key) {
        return key;
    }

    public ExchangeUserTotalCache(RedisStringAdapter redisStringAdapter, DeliverProperties deliverProperties) {
        this.redisStringAdapter = redisStringAdapter;
        this.deliverProperties = deliverProperties;
    }
}
