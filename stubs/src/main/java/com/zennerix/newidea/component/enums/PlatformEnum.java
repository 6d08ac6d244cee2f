/** Stand-in for the maker's component library: the client platforms. */
package com.zennerix.newidea.component.enums;

/**
 * 客户端平台
 */
public enum PlatformEnum {

    /**
     * 安卓
     */
    ANDROID(1),

    /**
     * 苹果
     */
    IOS(2);

    private final Integer code;

    PlatformEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
