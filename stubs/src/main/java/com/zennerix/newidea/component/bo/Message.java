/** Stand-in for the maker's component library: the common result of a business call (success flag, message, parameters). */
package com.zennerix.newidea.component.bo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 业务操作结果
 */
public class Message implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 是否成功
     */
    private boolean success;

    /**
     * 提示信息
     */
    private String message;

    /**
     * 附带的返回参数
     */
    private Map<String, Object> params = new HashMap<>();

    private Message() {
    }

    private Message(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    /**
     * 成功的结果
     */
    public static Message build() {
        return new Message(true, null);
    }

    public static Message build(boolean success) {
        return new Message(success, null);
    }

    public static Message build(boolean success, String message) {
        return new Message(success, message);
    }

    /**
     * 根据影响行数构建结果,行数大于0为成功
     */
    public static Message build(int rows) {
        return new Message(rows > 0, null);
    }

    public Message addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Message setMessage(String message) {
        this.message = message;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParam(String key) {
        return (T) params.get(key);
    }

    @Override
    public String toString() {
        return "Message(success=" + success + ", message=" + message + ", params=" + params + ")";
    }
}
