/** Stand-in for the maker's component library: the default Redis key builder, joining its parts with ':'. */
package com.zennerix.newidea.component.redis.impl;

import com.zennerix.newidea.component.redis.KeyGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/**
 * 默认的Key生成器,格式：module:group:key:追加1:追加2
 */
public class DefaultKeyGenerator implements KeyGenerator {

    private static final String SEPARATOR = ":";

    private String module;

    private String group;

    private String key;

    private final List<String> appendKeys = new ArrayList<>();

    public static DefaultKeyGenerator build(String module, String group, String key) {
        DefaultKeyGenerator generator = new DefaultKeyGenerator();
        generator.module = module;
        generator.group = group;
        generator.key = key;
        return generator;
    }

    public static DefaultKeyGenerator build() {
        return new DefaultKeyGenerator();
    }

    @Override
    public DefaultKeyGenerator copy() {
        DefaultKeyGenerator generator = build(module, group, key);
        generator.appendKeys.addAll(appendKeys);
        return generator;
    }

    @Override
    public DefaultKeyGenerator setModule(String module) {
        this.module = module;
        return this;
    }

    @Override
    public DefaultKeyGenerator setGroup(String group) {
        this.group = group;
        return this;
    }

    @Override
    public DefaultKeyGenerator setKey(String key) {
        this.key = key;
        return this;
    }

    @Override
    public DefaultKeyGenerator appendKey(Object appendKey) {
        appendKeys.add(String.valueOf(appendKey));
        return this;
    }

    @Override
    public String generateKey() {
        StringJoiner joiner = new StringJoiner(SEPARATOR);
        for (String part : new String[]{module, group, key}) {
            if (part != null) {
                joiner.add(part);
            }
        }
        appendKeys.forEach(joiner::add);
        return joiner.toString();
    }

    @Override
    public String toString() {
        return generateKey();
    }
}
