/*
 * Manages user records: it creates users with ids drawn from a Redis counter, reads them by id or
 * union id, and writes single fields for invite, real-name data, risk and registration version.
 * The main flow, completeGuideFlag, takes a per-user distributed lock and skips users whose guide
 * flag is already YES. It then grants the newcomer reward through the account facade by one of two
 * paths chosen by client version. Only after a successful grant does it publish CompleteGuideEvent
 * and set the flag. The older path reads its reward amount from UserProperties and the newer one
 * from CommonConfigProperties.
 */
package com.zennerix.dailyegg.user.service.impl;

import com.zennerix.component.bus.config.ComponentEventBus;
import com.zennerix.dailyegg.common.config.CommonConfigProperties;
import com.zennerix.dailyegg.common.constant.CommonConstant;
import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.EggFlowTypeEnum;
import com.zennerix.dailyegg.common.enums.FoodsFlowTypeEnum;
import com.zennerix.dailyegg.common.event.CompleteGuideEvent;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.user.facade.UserAccountFacadeService;
import com.zennerix.dailyegg.user.model.domain.UserInfoMapper;
import com.zennerix.dailyegg.user.model.entity.UserInfoEntity;
import com.zennerix.dailyegg.user.model.param.UserCheckRealInfoParam;
import com.zennerix.dailyegg.user.model.param.WechatLoginParam;
import com.zennerix.dailyegg.user.param.UserAccountOpsParam;
import com.zennerix.dailyegg.user.service.UserInfoService;
import com.zennerix.dailyegg.user.service.config.UserProperties;
import com.zennerix.dailyegg.user.service.constant.UserRedisKey;
import com.zennerix.dailyegg.user.service.enums.UserStatusEnum;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.StringUtils;

import java.util.Date;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@AllArgsConstructor
public class UserInfoServiceImpl implements UserInfoService {
    private UserInfoMapper userInfoMapper;
    private RedisStringAdapter redisStringAdapter;
    private UserAccountFacadeService userAccountFacadeService;
    private UserProperties userProperties;
    private CommonConfigProperties commonProperties;
    private DistributedLock distributedLock;

    @Override
    public UserInfoEntity queryByUnionId(String unionId) {
        return userInfoMapper.queryByUnionId(unionId);
    }

    @Override
    public UserInfoEntity queryById(Long userId) {
        return userInfoMapper.selectById(userId);
    }


    @Override
    public UserInfoEntity createUser(WechatLoginParam param) {
        UserInfoEntity entity = new UserInfoEntity();
        // The id is set before insert, so the mapper receives an explicit id rather than
        // generating one. New users start with guide flag NO and status NORNAL.
        entity.setId(acquireNextUserId());
        entity.setHeadImg(param.getHeadImageUrl());
        entity.setNickname(param.getNickName());
        entity.setOpenId(param.getOpenId());
        entity.setUnionId(param.getUnionId());
        entity.setGuideFlag(CommonConstant.NO);
        entity.setCreateTime(new Date());
        entity.setStatus(UserStatusEnum.NORNAL.getCode());
        entity.setEquipmentId(param.getDevcId());
        entity.setRegClientVersion(param.getCurVer());
        userInfoMapper.insert(entity);
        return entity;
    }

    @Override
    public Message completeGuideFlag(BaseUserParam param) {
        Long userId = param.getUserId();
        // The lock key is per user, so different users can finish the guide in parallel. A second
        // submit from the same user is refused at once with a "processing, do not resubmit"
        // message rather than waiting.
        String lockKey = "complete_guide_" + userId;
        if (!distributedLock.lock(lockKey)) {
            return Message.build(false, "新人引导处理中,请勿重复提交");
        }
        try {
            UserInfoEntity entity = this.queryById(userId);
            // Checking YES inside the lock keeps a repeated request from granting the reward
            // twice. It returns Message.build() without touching the account.
            if (Objects.equals(entity.getGuideFlag(), CommonConstant.YES)) {
                log.warn("用户[{}]重复完成新人引导", userId);
                return Message.build();
            }

            Message message;

            // The comparison uses curVer from the request, not the stored regClientVersion, so the
            // path depends on the client making this call.
            if (StringUtils.isLessThan(param.getCurVer(), CommonConstant.REFACTOR_GAME_VERSION)) {
                //2.0.0之前版本，仅赠送鸡蛋
                message = this.completeGuideFlagV1(param.getUserId());
            } else {
                //2.0.0及以后版本赠送初始鸡蛋并完成一次喂食
                message = this.completeGuideFlagV2(userId);
            }
            // The event goes out and the flag is set only when the grant succeeded. On failure the
            // flag stays NO, so the user can submit again.
            if (message.isSuccess()) {
                ComponentEventBus.publishEvent(
                        CompleteGuideEvent.builder()
                                .headImg(entity.getHeadImg())
                                .nickName(entity.getNickname())
                                .userId(param.getUserId())
                                .unionId(entity.getUnionId())
                                .srcApp(param.getSrcApp())
                                .devcId(param.getDevcId())
                                .curVer(param.getCurVer())
                                .build()
                );
                // A fresh entity holding just the id and the flag is written, so no other column
                // of the loaded entity is sent in the update.
                UserInfoEntity updateEntity = new UserInfoEntity();
                updateEntity.setId(userId);
                updateEntity.setGuideFlag(CommonConstant.YES);
                return Message.build(userInfoMapper.updateById(updateEntity));
            }
            return message;
        } finally {
            // Unlocking in finally means an exception from the account calls or the mapper does
            // not leave the key held.
            distributedLock.unlock(lockKey);
        }
    }

    /**
     * Makes two separate facade calls in order, the food deduction first and then the egg grant.
     * If the deduction fails, its Message is returned and no eggs are added; otherwise the egg
     * call's Message is the result.
     */
    private Message completeGuideFlagV2(Long userId) {
        //扣减一次喂食的饲料,粮食不足时不加蛋
        UserAccountOpsParam accountOpsParam = new UserAccountOpsParam();
        accountOpsParam.setUserId(userId);
        accountOpsParam.setOpsType(AccountOpsTypeEnum.REDUCE_FOOD);
        accountOpsParam.setFlowTypeEnum(FoodsFlowTypeEnum.FEED);
        //可动态化配置
        accountOpsParam.setNum(commonProperties.getOnceFeedGrainNum());
        Message message = userAccountFacadeService.changeAccount(accountOpsParam);
        if (!message.isSuccess()) {
            return message;
        }
        //给用户账号加蛋
        accountOpsParam = new UserAccountOpsParam();
        accountOpsParam.setUserId(userId);
        accountOpsParam.setOpsType(AccountOpsTypeEnum.ADD_EGG);
        accountOpsParam.setRemark("完成新人引导");
        accountOpsParam.setEggFlowTypeEnum(EggFlowTypeEnum.NEW_USER_REG_EGG);
        //可动态化配置
        accountOpsParam.setNum(commonProperties.getInitAwardEggNum());
        return userAccountFacadeService.changeAccount(accountOpsParam);
    }

    /**
     * Single egg grant whose amount comes from UserProperties.guideAwardEgg, unlike the newer
     * path, which reads initAwardEggNum from CommonConfigProperties.
     */
    private Message completeGuideFlagV1(Long userId) {
        UserAccountOpsParam accountOpsParam = new UserAccountOpsParam();
        accountOpsParam.setUserId(userId);
        accountOpsParam.setOpsType(AccountOpsTypeEnum.ADD_EGG);
        accountOpsParam.setRemark("完成新人引导");
        accountOpsParam.setEggFlowTypeEnum(EggFlowTypeEnum.NEW_USER_REG_EGG);
        //可动态化配置
        accountOpsParam.setNum(userProperties.getGuideAwardEgg());
        return userAccountFacadeService.changeAccount(accountOpsParam);
    }

    @Override
    public Message changeInvite(Long userId, Long inviteUserId) {
        // Sparse update with only the id and inviteUserId set; the mapper's update result is
        // wrapped into the returned Message.
        UserInfoEntity entity = new UserInfoEntity();
        entity.setId(userId);
        entity.setInviteUserId(inviteUserId);
        return Message.build(userInfoMapper.updateById(entity));
    }


    @Override
    public void setUserRealInfo(UserCheckRealInfoParam param) {
        // UserRealInfoCheckServiceImpl calls this only after its remote check passes. The update
        // result is discarded, so a zero-row update goes unreported.
        UserInfoEntity entity = new UserInfoEntity();
        entity.setId(param.getUserId());
        entity.setRealName(param.getRealName());
        entity.setIdCard(param.getIdCard());
        userInfoMapper.updateById(entity);
    }

    @Override
    public void setRisk(Long userId) {
        log.info("用户[{}]被设置为风险用户", userId);
        UserInfoEntity entity = new UserInfoEntity();
        entity.setId(userId);
        // Only sets riskFlag to YES; no method in this class clears it.
        entity.setRiskFlag(CommonConstant.YES);
        userInfoMapper.updateById(entity);
    }

    @Override
    public void setUserRegClientVersion(String curVer, Long userId) {
        UserInfoEntity entity = new UserInfoEntity();
        entity.setId(userId);
        entity.setRegClientVersion(curVer);
        userInfoMapper.updateById(entity);

    }

    private Long acquireNextUserId() {
        // Each call increments the shared Redis key USER_ID_KEY, so all service instances draw ids
        // from one sequence.
        return redisStringAdapter.incrementWithDefault(UserRedisKey.USER_ID_KEY, 10000L, 1);
    }
}
