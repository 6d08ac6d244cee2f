/** Stand-in for the maker's component library: the JSON facade (fastjson-like static calls), backed by Jackson. */
package com.zennerix.newidea.component;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;

/**
 * JSON序列化工具
 */
public class JSON {

    /**
     * 忽略未知属性,日期写成时间戳,日期与对象可以原样读回
     */
    private static final ObjectMapper MAPPER = JsonMapper.builder()
            .findAndAddModules()
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
            .enable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
            .build();

    /**
     * 对象转成JSON字符串
     */
    public static String toJSONString(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("JSON序列化失败", e);
        }
    }

    /**
     * JSON字符串转成对象
     */
    public static <T> T parseObject(String text, Class<T> clazz) {
        if (text == null) {
            return null;
        }
        try {
            return MAPPER.readValue(text, clazz);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("JSON解析失败：" + text, e);
        }
    }

    /**
     * JSON字符串转成泛型对象
     */
    public static <T> T parseObject(String text, TypeReference<T> typeReference) {
        if (text == null) {
            return null;
        }
        try {
            return MAPPER.readValue(text, typeReference);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("JSON解析失败：" + text, e);
        }
    }
}
