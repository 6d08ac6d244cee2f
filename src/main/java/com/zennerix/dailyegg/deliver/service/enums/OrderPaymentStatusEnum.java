/*
 * Pairs each payment state with an integer code and a Chinese display label. submit stores WAIT's
 * code 0 on every new order.
 */
package com.zennerix.dailyegg.deliver.service.enums;

/**
 * 订单支付状态
 */
public enum OrderPaymentStatusEnum {
    WAIT(0,"待支付"),SUCCESS(1,"成功支付"),FAIL(2,"支付失败"),CANCEL(3,"取消支付");


    private int code;
    private String label;

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    OrderPaymentStatusEnum(int code,String label){
        this.code = code;
        this.label = label;
    }
}
