/*
 * Numbers the exchange order types 1 to 4. submit falls back to TWENTY_V1's code 1 when a request
 * gives no order type.
 */
package com.zennerix.dailyegg.deliver.service.enums;

/**
 * 订单类型
 */
public enum OrderTypeEnum {

    /**
     * 20 type1
     */
    TWENTY_V1(1),
    /**
     * 6
     */
    SIX(2),

    /**
     * 10
     */
    TEN(3),
    /**
     * 20 type2
     */
    TWENTY_V2(4);


    OrderTypeEnum(int code) {
        this.code = code;
    }

    private int code;

    public int getCode() {
        return code;
    }

}
