/*
 * Fetches a requested number of random virtual users from a remote user facade and converts each
 * result into a UserInfoDTO. The facade reference comes from InnerIntegrationService at
 * construction, so this class declares no Dubbo reference of its own and shares that service's
 * remote or mock behaviour.
 */
package com.zennerix.dailyegg.integration;

import com.zennerix.dailyegg.integration.converter.VirtualConverter;
import com.zennerix.foundation.user.facade.VirtualUserFacadeService;
import com.zennerix.foundation.user.facade.dto.UserInfoDTO;
import com.zennerix.foundation.user.facade.dto.VirtualUserDTO;
import com.zennerix.foundation.user.facade.param.VirtualUserQueryParam;
import com.zennerix.newidea.component.JSON;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 虚拟用户相关调用
 * 
 *
 */
@Service
public class VirtualUserIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(VirtualUserIntegrationService.class);

    private VirtualUserFacadeService virtualUserFacadeService;

    /**
     * Reads the facade once, in the constructor, and keeps it for every later call.
     */
    public VirtualUserIntegrationService(InnerIntegrationService innerIntegrationService) {
        this.virtualUserFacadeService = innerIntegrationService.getVirtualUserFacadeService();
    }

    /**
     * 获取指定数量的随机虚拟用户
     */
    public List<UserInfoDTO> getRandom(int num){
        VirtualUserQueryParam param = new VirtualUserQueryParam();
        param.setAcquireNum(num);
        // Built as a fresh parameter on each call, so no query state is shared between callers.
        param.setFillWithPublic(true);
        List<VirtualUserDTO> virtualUsers = virtualUserFacadeService.getRandom(param);
        // The guard skips JSON serialization of the whole list when debug logging is off.
        if(log.isDebugEnabled()) {
            log.debug("请求获取虚拟用户：{},实际获得虚拟用户：{},虚拟用户信息：{}", num, virtualUsers.size(), JSON.toJSONString(virtualUsers));
        }
        // Each entry is converted by VirtualConverter.INSTANCE; a null entry becomes a null
        // UserInfoDTO.
        return virtualUsers
                .stream()
                .map(VirtualConverter.INSTANCE::of)
                .collect(Collectors.toList());
    }


    public VirtualUserFacadeService getVirtualUserFacadeService() {
        return virtualUserFacadeService;
    }

}
