/*
 * Forwards app channel version queries to a remote Dubbo facade and hands the raw reference to
 * callers that need other facade methods; when the remote call fails, Dubbo switches to
 * AppVersionFacadeServiceMock, whose review status answer is FALSE.
 */
package com.zennerix.dailyegg.integration;

import com.zennerix.foundation.base.facade.param.AppVersionParam;
import com.zennerix.foundation.base.facade.service.AppVersionFacadeService;

import org.apache.dubbo.config.annotation.DubboReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * app渠道版本相关调用
 *
 */
@Service
public class AppChnlVersionIntegrationService {

	private static final Logger log = LoggerFactory.getLogger(AppChnlVersionIntegrationService.class);

	/**
	 * Lazy with check=false, so startup does not wait for a provider; failfast sends each failed
	 * call straight to the mock rather than retrying on another node.
	 */
	@DubboReference(protocol = "dubbo", mock = "com.zennerix.dailyegg.integration.mock.AppVersionFacadeServiceMock"
			, cluster = "failfast", version = "1.0.0", check = false, lazy = true)
	AppVersionFacadeService appVersionFacadeService;


	/**
	 * Returns whatever the facade gives, so the remote result or the mock's FALSE both pass
	 * through unchanged.
	 */
	public Boolean getArraignmentStatus(AppVersionParam appVersionParam) {
		return appVersionFacadeService.getArraignmentStatus(appVersionParam);
	}

	public AppVersionFacadeService getAppVersionFacadeService() {
		return appVersionFacadeService;
	}

}
