/*
 * Maps delivery states to the integer codes stored on orders: submit writes WAIT (0) and
 * fixDeliverInfo writes DELIVER (1).
 */
package com.zennerix.dailyegg.deliver.service.enums;

/**
 * 配送状态
 */
public enum DeliverOrderStatusEnum {
    /**
     * 待配送
     */
    WAIT(0),
    /**
     * 配送中
     */
    DELIVER(1);

    private Integer code;

    DeliverOrderStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
