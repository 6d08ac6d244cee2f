package com.zennerix.dailyegg.user.facade;

import com.zennerix.dailyegg.user.dto.UserInfoDTO;
import com.zennerix.newidea.component.param.BasicParam;

/**
 * 用户属性相关接口
 *
 */
public interface UserInfoFacadeService {

    /***
     * 获取用户类
     *
     * @param userId 用户ID
     * @return 用户信息
     */
    UserInfoDTO loadUserInfo(Long userId);

    /***
     * 获取用户注册客户端版本号
     *
     * @param uid 用户id
     * @return 客户端版本号
     */
    String getUserRegClientVersion(Long uid);

    /**
     * 检查并且重置用户账户信息
     */
    boolean checkAndResetUserAccount(BasicParam param,Long userId);
}
