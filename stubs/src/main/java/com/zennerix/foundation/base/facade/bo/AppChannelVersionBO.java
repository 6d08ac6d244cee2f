/*
 * Stand-in for the foundation base service's API: app channel version.
 */
package com.zennerix.foundation.base.facade.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * app渠道版本信息
 */
@Data
public class AppChannelVersionBO implements Serializable {

    private static final long serialVersionUID = 1L;
}
