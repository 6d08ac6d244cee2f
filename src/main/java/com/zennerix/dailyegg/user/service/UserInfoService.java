package com.zennerix.dailyegg.user.service;

import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.user.model.entity.UserInfoEntity;
import com.zennerix.dailyegg.user.model.param.UserCheckRealInfoParam;
import com.zennerix.dailyegg.user.model.param.WechatLoginParam;
import com.zennerix.newidea.component.bo.Message;

/**
 * 用户信息服务
 */
public interface UserInfoService {

    /**
     * 根据微信unionId查询用户
     *
     * @param unionId 微信unionId
     * @return 用户信息,不存在时为null
     */
    UserInfoEntity queryByUnionId(String unionId);

    /**
     * 根据用户ID查询用户
     *
     * @param userId 用户ID
     * @return 用户信息,不存在时为null
     */
    UserInfoEntity queryById(Long userId);

    /**
     * 根据微信登录信息创建用户
     *
     * @param param 微信登录信息
     * @return 创建的用户
     */
    UserInfoEntity createUser(WechatLoginParam param);

    /**
     * 完成新人引导并发放奖励
     *
     * @param param 用户参数
     * @return 操作结果
     */
    Message completeGuideFlag(BaseUserParam param);

    /**
     * 修改用户的邀请人
     *
     * @param userId       用户ID
     * @param inviteUserId 邀请人ID
     * @return 操作结果
     */
    Message changeInvite(Long userId, Long inviteUserId);

    /**
     * 保存用户实名信息
     *
     * @param param 实名信息
     */
    void setUserRealInfo(UserCheckRealInfoParam param);

    /**
     * 设置为风险用户
     *
     * @param userId 用户ID
     */
    void setRisk(Long userId);

    /**
     * 修改用户注册的客户端版本
     *
     * @param curVer 客户端版本
     * @param userId 用户ID
     */
    void setUserRegClientVersion(String curVer, Long userId);
}
