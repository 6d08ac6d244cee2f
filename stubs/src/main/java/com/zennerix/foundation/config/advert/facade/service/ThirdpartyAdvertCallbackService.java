/*
 * Stand-in for the foundation config service's API: third-party advert callback facade (called over Dubbo).
 */
package com.zennerix.foundation.config.advert.facade.service;

import com.zennerix.foundation.config.advert.facade.param.AppAdvertEventReportParam;

/**
 * 第三方广告平台回调服务
 */
public interface ThirdpartyAdvertCallbackService {

    /**
     * 激活回调
     * @param equipmentId 设备id
     * @param userId 用户id
     * @param srcApp 来源app
     */
    void active(String equipmentId, Long userId, String srcApp);

    /**
     * app自动化广告活动事件上报回调
     * @param appAdvertEventReportParam 上报参数
     */
    void appAdvertEvent(AppAdvertEventReportParam appAdvertEventReportParam);
}
