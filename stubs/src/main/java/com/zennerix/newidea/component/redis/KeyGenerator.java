/** Stand-in for the maker's component library: the Redis key builder (module:group:key:appended...). */
package com.zennerix.newidea.component.redis;

/**
 * Redis缓存Key生成器
 */
public interface KeyGenerator {

    /**
     * 复制一个独立的Key生成器,常量Key在使用前先复制
     */
    KeyGenerator copy();

    KeyGenerator setModule(String module);

    KeyGenerator setGroup(String group);

    KeyGenerator setKey(String key);

    /**
     * 在Key的末尾追加一段
     */
    KeyGenerator appendKey(Object appendKey);

    /**
     * 生成最终的Key
     */
    String generateKey();
}
