/** Stand-in for the maker's component library: Redis hash operations over Spring Data Redis, values kept as JSON. */
package com.zennerix.newidea.component.redis;

import com.zennerix.newidea.component.JSON;

import java.util.HashMap;
import java.util.Map;

import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis哈希类型操作
 */
@Component
public class RedisHashMapAdapter {

    private final StringRedisTemplate stringRedisTemplate;

    public RedisHashMapAdapter(StringRedisTemplate stringRedisTemplate) {
        this.stringRedisTemplate = stringRedisTemplate;
    }

    public void put(KeyGenerator key, String field, Object value) {
        hashOps().put(key.generateKey(), field, JSON.toJSONString(value));
    }

    /**
     * 删除字段
     *
     * @return 删除的字段数
     */
    public Long remove(KeyGenerator key, String field) {
        return hashOps().delete(key.generateKey(), field);
    }

    public <T> Map<String, T> entries(KeyGenerator key, Class<T> clazz) {
        Map<String, T> result = new HashMap<>();
        hashOps().entries(key.generateKey()).forEach((field, value) -> result.put(field, JSON.parseObject(value, clazz)));
        return result;
    }

    public <T> T get(KeyGenerator key, String field, Class<T> clazz) {
        return JSON.parseObject(hashOps().get(key.generateKey(), field), clazz);
    }

    private HashOperations<String, String, String> hashOps() {
        return stringRedisTemplate.opsForHash();
    }
}
