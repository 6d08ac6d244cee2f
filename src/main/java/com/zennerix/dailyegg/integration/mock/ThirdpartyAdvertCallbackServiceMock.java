package com.zennerix.dailyegg.integration.mock;

import com.zennerix.foundation.config.advert.facade.param.AppAdvertEventReportParam;
import com.zennerix.foundation.config.advert.facade.service.ThirdpartyAdvertCallbackService;

/**
 * Dubbo fallback for the advert callback facade: both methods ignore their arguments and return
 * normally, so failed reports are dropped.
 */
public class ThirdpartyAdvertCallbackServiceMock implements ThirdpartyAdvertCallbackService {
    @Override
    public void active(String equipmentId, Long userId, String srcApp) {
        // ignore
    }

    @Override
    public void appAdvertEvent(AppAdvertEventReportParam appAdvertEventReportParam) {
        // ignore
    }
}
