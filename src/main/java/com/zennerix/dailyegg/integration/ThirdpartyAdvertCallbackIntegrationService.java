/*
 * Reports app activation and automated advert campaign events to a remote advertising callback
 * facade. Each method passes its arguments straight through with no checks or logging. On a failed
 * remote call Dubbo switches to ThirdpartyAdvertCallbackServiceMock, which does nothing, so
 * reporting failures are silently dropped.
 */
package com.zennerix.dailyegg.integration;

import com.zennerix.foundation.config.advert.facade.param.AppAdvertEventReportParam;
import com.zennerix.foundation.config.advert.facade.service.ThirdpartyAdvertCallbackService;

import org.apache.dubbo.config.annotation.DubboReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 第三方广告平台，回调
 *
 */
@Service
public class ThirdpartyAdvertCallbackIntegrationService{

    private static final Logger log = LoggerFactory.getLogger(ThirdpartyAdvertCallbackIntegrationService.class);

    /**
     * Lazy, no startup check and no retry; failures go straight to the no-op mock.
     */
    @DubboReference(protocol = "dubbo", mock = "com.zennerix.dailyegg.integration.mock.ThirdpartyAdvertCallbackServiceMock"
            , cluster = "failfast", version = "1.0.0", check = false, lazy = true)
    ThirdpartyAdvertCallbackService thirdpartyAdvertCallbackService;

    /**
     * Forwards device id, user id and source app as given; null values are not checked here.
     */
    public void active(String equipmentId, Long userId, String srcApp) {
        thirdpartyAdvertCallbackService.active(equipmentId, userId, srcApp);
    }

    /**
     * app自动化广告活动事件上报回调
     *
     * @param appAdvertEventReportParam
     */
    public void appAdvertEvent(AppAdvertEventReportParam appAdvertEventReportParam) {
        // Returns nothing, so the caller cannot tell whether the remote side or the mock handled
        // the event.
        thirdpartyAdvertCallbackService.appAdvertEvent(appAdvertEventReportParam);

    }

    public ThirdpartyAdvertCallbackService getThirdpartyAdvertCallbackService() {
        return thirdpartyAdvertCallbackService;
    }

}
