/*
 * Holds a Dubbo client for the foundation layer's virtual user service and hands it to callers
 * through a getter.
 */
package com.zennerix.dailyegg.integration;

import com.zennerix.foundation.user.facade.VirtualUserFacadeService;

import org.apache.dubbo.config.annotation.DubboReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 内部服务相关调用
 *
 */
@Service
public class InnerIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(InnerIntegrationService.class);

    /**
     * With failfast, a failed call raises at once instead of retrying on another provider;
     * check=false and lazy=true let the service start while no provider is up; the named mock
     * class is Dubbo's fallback when a call fails.
     */
    @DubboReference(protocol = "dubbo", mock = "com.zennerix.dailyegg.integration.mock.VirtualUserFacadeServiceMock"
            , cluster = "failfast", version = "1.0.0", check = false, lazy = true)
    private VirtualUserFacadeService virtualUserFacadeService;

    public VirtualUserFacadeService getVirtualUserFacadeService() {
        return virtualUserFacadeService;
    }

}
