/** Stand-in for the maker's component library: a local cache that loads a value on a miss and keeps it until removed. */
package com.zennerix.newidea.component.sync.core;

import com.zennerix.newidea.component.sync.key.SyncCacheKey;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 本地缓存提供者
 *
 * @param <K> 缓存Key
 * @param <V> 缓存值
 */
public abstract class AbstractSyncCacheProvider<K, V> {

    private final Map<String, V> cache = new ConcurrentHashMap<>();

    /**
     * 获取缓存值,不存在时加载并缓存
     */
    public V get(K key) {
        return cache.computeIfAbsent(buildKey(key), cacheKey -> load(key));
    }

    /**
     * 删除缓存值,下次获取时重新加载
     */
    public void remove(K key) {
        cache.remove(buildKey(key));
    }

    /**
     * 加载缓存值
     */
    protected abstract V load(K key);

    /**
     * 缓存名称
     */
    protected abstract SyncCacheKey key();

    /**
     * 缓存Key转成字符串
     */
    protected String toKeyString(K key) {
        return String.valueOf(key);
    }

    private String buildKey(K key) {
        return key().getKey() + ":" + toKeyString(key);
    }
}
