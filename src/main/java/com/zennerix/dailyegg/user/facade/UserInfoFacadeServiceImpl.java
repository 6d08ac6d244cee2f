/*
 * Reads user profile data for other modules and decides, from the client version sent with a
 * request, whether a user's account must be forcibly reset. A reset clears the account, stores the
 * current client version as the user's registration version and publishes a reset event, in that
 * order.
 */
package com.zennerix.dailyegg.user.facade;

import com.zennerix.component.bus.config.ComponentEventBus;
import com.zennerix.dailyegg.common.constant.CommonConstant;
import com.zennerix.dailyegg.common.event.ResetAccountEvent;
import com.zennerix.dailyegg.user.dto.UserInfoDTO;
import com.zennerix.dailyegg.user.model.entity.UserInfoEntity;
import com.zennerix.dailyegg.user.service.UserAccountService;
import com.zennerix.dailyegg.user.service.UserInfoService;
import com.zennerix.newidea.component.param.BasicParam;
import com.zennerix.newidea.component.tools.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class UserInfoFacadeServiceImpl implements UserInfoFacadeService {

    private static final Logger log = LoggerFactory.getLogger(UserInfoFacadeServiceImpl.class);


    private UserInfoService userInfoService;

    private UserAccountService userAccountService;

    /**
     * Fields are copied from the stored entity, but the id comes from the argument; the lookup is
     * expected to find the user.
     */
    public UserInfoDTO loadUserInfo(Long userId) {
        UserInfoEntity entity = userInfoService.queryById(userId);
        UserInfoDTO userInfoDTO = new UserInfoDTO();
        userInfoDTO.setUserId(userId);
        userInfoDTO.setInviteUserId(entity.getInviteUserId());
        userInfoDTO.setNickName(entity.getNickname());
        userInfoDTO.setHeadImg(entity.getHeadImg());
        userInfoDTO.setCreateTime(entity.getCreateTime());
        return userInfoDTO;
    }

    public String getUserRegClientVersion(Long userId) {
        UserInfoEntity entity = userInfoService.queryById(userId);
        return entity.getRegClientVersion();
    }

    @Override
    public boolean checkAndResetUserAccount(BasicParam param, Long userId) {
        // Without a current version no comparison is possible, so nothing is reset and the user is
        // not even loaded.
        if (null == param.getCurVer()) {
            return false;
        }

        /*
         * 如果当前版本大于等于2.0.0，则用户需要重置
         *   (1)且注册的版本为空或者低于1.4.0的
         */
        if (StringUtils.isGrateOrEqualThan(param.getCurVer(), CommonConstant.REFACTOR_GAME_VERSION)) {
            UserInfoEntity existsUserInfo = userInfoService.queryById(userId);
            if (existsUserInfo.getRegClientVersion() == null || StringUtils.isLessThan(existsUserInfo.getRegClientVersion(), CommonConstant.REFACTOR_GRAIN_VERSION)) {
                resetAccount(existsUserInfo, param);
                return true;
            }
        }

        /*
         * 如果当前版本大于等于1.4.0，则1.4.0以前的用户需要重置
         *  (1)且注册的版本为空或者低于1.4.0的
         */
        if (StringUtils.isGrateOrEqualThan(param.getCurVer(), CommonConstant.REFACTOR_GRAIN_VERSION)) {
            UserInfoEntity existsUserInfo = userInfoService.queryById(userId);
            if (existsUserInfo.getRegClientVersion() == null || StringUtils.isLessThan(existsUserInfo.getRegClientVersion(), CommonConstant.REFACTOR_GRAIN_VERSION)) {
                resetAccount(existsUserInfo, param);
                return true;
            }
        }
        return false;
    }

    private void resetAccount(UserInfoEntity existsUserInfo, BasicParam param) {
        log.info("用户[{}]注册的版本：{},当前使用的版本：{},进行强制账号重置", existsUserInfo.getId(), existsUserInfo.getRegClientVersion(), param.getCurVer());
        // Storing the current version as the registration version means later checks compare
        // against it, so the reset does not repeat on each request while that version is not older
        // than REFACTOR_GRAIN_VERSION.
        userAccountService.resetAccount(existsUserInfo.getId());
        userInfoService.setUserRegClientVersion(param.getCurVer(), existsUserInfo.getId());
        // 发布账号重置事件
        ComponentEventBus.publishEvent(ResetAccountEvent.builder().userId(existsUserInfo.getId()).build());
    }

    public UserInfoFacadeServiceImpl(UserInfoService userInfoService, UserAccountService userAccountService) {
        this.userInfoService = userInfoService;
        this.userAccountService = userAccountService;
    }
}
