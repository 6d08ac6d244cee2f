/*
 * Stand-in for the foundation base service's API: app version query parameter.
 */
package com.zennerix.foundation.base.facade.param;

import java.io.Serializable;

import lombok.Data;

/**
 * app版本查询参数
 */
@Data
public class AppVersionParam implements Serializable {

    private static final long serialVersionUID = 1L;
}
