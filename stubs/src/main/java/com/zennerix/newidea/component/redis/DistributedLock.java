/** Stand-in for the maker's component library: a Redis lock (SET NX with an expiry) over Spring Data Redis. */
package com.zennerix.newidea.component.redis;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 基于Redis的分布式锁
 */
@Component
public class DistributedLock {

    private static final String LOCK_PREFIX = "lock:";

    /**
     * 锁的过期秒数,防止持有者异常时锁不释放
     */
    private static final long EXPIRE_SECONDS = 10;

    private final StringRedisTemplate stringRedisTemplate;

    public DistributedLock(StringRedisTemplate stringRedisTemplate) {
        this.stringRedisTemplate = stringRedisTemplate;
    }

    /**
     * 尝试加锁
     *
     * @return 是否获得锁
     */
    public boolean lock(String key) {
        return Boolean.TRUE.equals(stringRedisTemplate.opsForValue()
                .setIfAbsent(LOCK_PREFIX + key, String.valueOf(System.currentTimeMillis()), EXPIRE_SECONDS, TimeUnit.SECONDS));
    }

    public void unlock(String key) {
        stringRedisTemplate.delete(LOCK_PREFIX + key);
    }
}
