/*
 * Gives the two award kinds, grain and eggs, the integer codes 1 and 2, each with a display label.
 */
package com.zennerix.dailyegg.common.enums;

/**
 * 奖励类型,1：粮食,2：鸡蛋
 */
public enum AwardTypeEnum {
    GRAIN(1, "粮食"),
    EGG(2, "鸡蛋"),
    ;

    private Integer code;
    private String label;

    AwardTypeEnum(Integer code, String label) {
        this.code = code;
        this.label = label;
    }

    public Integer getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
