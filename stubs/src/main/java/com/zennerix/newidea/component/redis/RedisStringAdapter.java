/** Stand-in for the maker's component library: Redis string operations over Spring Data Redis, values kept as JSON. */
package com.zennerix.newidea.component.redis;

import com.fasterxml.jackson.core.type.TypeReference;
import com.zennerix.newidea.component.JSON;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.data.redis.core.script.RedisScript;
import org.springframework.stereotype.Component;

/**
 * Redis字符串类型操作
 */
@Component
public class RedisStringAdapter {

    /**
     * 不存在时先设置默认值,再增加步长,返回增加后的值
     */
    private static final RedisScript<Long> INCREMENT_WITH_DEFAULT_SCRIPT = new DefaultRedisScript<>(
            "if redis.call('exists', KEYS[1]) == 0 then redis.call('set', KEYS[1], ARGV[1]) end "
                    + "return redis.call('incrby', KEYS[1], ARGV[2])", Long.class);

    private final StringRedisTemplate stringRedisTemplate;

    public RedisStringAdapter(StringRedisTemplate stringRedisTemplate) {
        this.stringRedisTemplate = stringRedisTemplate;
    }

    public <T> T get(KeyGenerator key, Class<T> clazz) {
        return JSON.parseObject(stringRedisTemplate.opsForValue().get(key.generateKey()), clazz);
    }

    public <T> T get(KeyGenerator key, TypeReference<T> typeReference) {
        return JSON.parseObject(stringRedisTemplate.opsForValue().get(key.generateKey()), typeReference);
    }

    public void set(KeyGenerator key, Object value) {
        stringRedisTemplate.opsForValue().set(key.generateKey(), JSON.toJSONString(value));
    }

    /**
     * 设置值并指定过期秒数
     */
    public void set(KeyGenerator key, Object value, long expireSeconds) {
        stringRedisTemplate.opsForValue().set(key.generateKey(), JSON.toJSONString(value), expireSeconds, TimeUnit.SECONDS);
    }

    /**
     * 获取整数值,不存在时为0
     */
    public Integer getInt(KeyGenerator key) {
        Integer value = get(key, Integer.class);
        return value == null ? 0 : value;
    }

    public Long increment(KeyGenerator key) {
        return stringRedisTemplate.opsForValue().increment(key.generateKey());
    }

    /**
     * 自增,Key不存在时从默认值开始
     *
     * @return 自增后的值
     */
    public Long incrementWithDefault(KeyGenerator key, long defaultValue, long delta) {
        return stringRedisTemplate.execute(INCREMENT_WITH_DEFAULT_SCRIPT, Collections.singletonList(key.generateKey()),
                String.valueOf(defaultValue), String.valueOf(delta));
    }

    public Boolean remove(KeyGenerator key) {
        return stringRedisTemplate.delete(key.generateKey());
    }

    public Boolean expire(KeyGenerator key, long seconds) {
        return stringRedisTemplate.expire(key.generateKey(), seconds, TimeUnit.SECONDS);
    }
}
