/** Stand-in for the maker's component library: the client platforms. */
package com.zennerix.newidea.component.enums;

/**
 * 客户端平台
 */
public enum PlatformEnum {

    ANDROID(1, "安卓"),

    IOS(2, "苹果");

    private final Integer code;

    private final String desc;

    PlatformEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
