/*
 * Lists user status codes with display labels; NORNAL, code 1, is the only constant.
 */
package com.zennerix.dailyegg.user.service.enums;

/**
 * 用户状态
 */
public enum UserStatusEnum {

    NORNAL(1, "正常"),
    ;

    private Integer code;
    private String label;

    UserStatusEnum(Integer code, String label) {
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
