/*
 * Stand-in for the foundation base service's API: app version facade (called over Dubbo).
 */
package com.zennerix.foundation.base.facade.service;

import com.zennerix.foundation.base.facade.param.AppVersionParam;

/**
 * app版本服务
 */
public interface AppVersionFacadeService {

    /**
     * 获取提审状态
     * @param appVersionParam 版本参数
     * @return 是否处于提审中
     */
    Boolean getArraignmentStatus(AppVersionParam appVersionParam);
}
