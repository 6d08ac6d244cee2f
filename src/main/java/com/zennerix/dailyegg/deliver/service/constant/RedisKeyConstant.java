/*
 * Holds a shared Redis key generator that DefaultKeyGenerator builds from the segments order,
 * cache and exchange_num.
 */
package com.zennerix.dailyegg.deliver.service.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

public class RedisKeyConstant {

    public static final KeyGenerator EXCHANGE_CACHE_KEY = DefaultKeyGenerator.build("order", "cache", "exchange_num");
}
