/*
 * Stand-in for the foundation user service's API: virtual user facade (called over Dubbo).
 */
package com.zennerix.foundation.user.facade;

import com.zennerix.foundation.user.facade.dto.VirtualUserDTO;
import com.zennerix.foundation.user.facade.param.VirtualUserQueryParam;

import java.util.List;

/**
 * 虚拟用户服务
 */
public interface VirtualUserFacadeService {

    /**
     * 随机获取虚拟用户
     * @param param 查询参数
     * @return 虚拟用户列表
     */
    List<VirtualUserDTO> getRandom(VirtualUserQueryParam param);
}
