/** Stand-in for the maker's component library: Redis set operations over Spring Data Redis, members kept as JSON. */
package com.zennerix.newidea.component.redis;

import cn.hutool.core.util.RandomUtil;
import com.zennerix.newidea.component.JSON;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis集合类型操作
 */
@Component
public class RedisSetAdapter {

    /**
     * 过期时间打散的最大秒数
     */
    private static final long MAX_DISRUPT_SECONDS = 60;

    private final StringRedisTemplate stringRedisTemplate;

    public RedisSetAdapter(StringRedisTemplate stringRedisTemplate) {
        this.stringRedisTemplate = stringRedisTemplate;
    }

    public Long add(KeyGenerator key, Object... values) {
        String[] members = Arrays.stream(values).map(JSON::toJSONString).toArray(String[]::new);
        return stringRedisTemplate.opsForSet().add(key.generateKey(), members);
    }

    public boolean exists(KeyGenerator key, Object value) {
        return Boolean.TRUE.equals(stringRedisTemplate.opsForSet().isMember(key.generateKey(), JSON.toJSONString(value)));
    }

    public <T> Set<T> getAllMembers(KeyGenerator key, Class<T> clazz) {
        Set<String> members = stringRedisTemplate.opsForSet().members(key.generateKey());
        return members.stream().map(member -> JSON.parseObject(member, clazz)).collect(Collectors.toSet());
    }

    /**
     * 设置过期时间,并随机加上少量秒数,避免大量Key同时过期
     */
    public Boolean expireWithDisrupt(KeyGenerator key, long seconds) {
        long disrupt = RandomUtil.randomLong(0, MAX_DISRUPT_SECONDS);
        return stringRedisTemplate.expire(key.generateKey(), seconds + disrupt, TimeUnit.SECONDS);
    }
}
