/*
 * Dubbo fallback for the app version facade, used when a remote call fails: the version lookup
 * returns null and the review status returns FALSE.
 */
package com.zennerix.dailyegg.integration.mock;

import com.zennerix.foundation.base.facade.bo.AppChannelVersionBO;
import com.zennerix.foundation.base.facade.param.AppVersionParam;
import com.zennerix.foundation.base.facade.service.AppVersionFacadeService;

public class AppVersionFacadeServiceMock implements AppVersionFacadeService {
    public AppChannelVersionBO getVersion(AppVersionParam appVersionParam) {
        return null;
    }

    @Override
    public Boolean getArraignmentStatus(AppVersionParam appVersionParam) {
        return Boolean.FALSE;
    }
}
