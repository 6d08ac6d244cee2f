package com.zennerix.dailyegg.user.service;

import com.zennerix.dailyegg.user.model.dto.UserCheckResultDTO;
import com.zennerix.dailyegg.user.model.param.UserCheckRealInfoParam;

/**
 * 用户实名认证服务
 */
public interface UserRealInfoCheckService {

    /**
     * 检查用户的实名信息
     *
     * @param param 实名信息
     * @return 检查结果
     */
    UserCheckResultDTO check(UserCheckRealInfoParam param);
}
