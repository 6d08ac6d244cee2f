/*
 * Stand-in for the foundation user service's API: virtual user query parameter.
 */
package com.zennerix.foundation.user.facade.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 虚拟用户查询参数
 */
@Data
public class VirtualUserQueryParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 获取数量
     */
    private int acquireNum;

    /**
     * 虚拟用户不足时是否用公共虚拟用户补足
     */
    private boolean fillWithPublic;
}
