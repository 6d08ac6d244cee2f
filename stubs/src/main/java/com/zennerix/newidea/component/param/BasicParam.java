/** Stand-in for the maker's component library: the client information every request carries. */
package com.zennerix.newidea.component.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 请求基础参数
 */
@Data
public class BasicParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 客户端当前版本,如1.4.0
     */
    private String curVer;

    /**
     * 平台,见{@link com.zennerix.newidea.component.enums.PlatformEnum}
     */
    private Integer platform;

    /**
     * 来源应用
     */
    private String srcApp;

    /**
     * 设备ID
     */
    private Long devcId;
}
