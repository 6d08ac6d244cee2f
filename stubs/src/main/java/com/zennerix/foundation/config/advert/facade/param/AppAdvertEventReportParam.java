/*
 * Stand-in for the foundation config service's API: app advert event report parameter.
 */
package com.zennerix.foundation.config.advert.facade.param;

import java.io.Serializable;

import lombok.Data;

/**
 * app广告活动事件上报参数
 */
@Data
public class AppAdvertEventReportParam implements Serializable {

    private static final long serialVersionUID = 1L;
}
