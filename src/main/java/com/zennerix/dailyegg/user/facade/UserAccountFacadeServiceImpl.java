/*
 * Exposes account operations to other modules by adapting their parameters for the account
 * service. Changes and queries pass straight through, while the free-order coupon grant first
 * checks the Redis coupon set, then the coupon record store, then the account balance, and only
 * then adds coupons. It also builds a recent egg-gain feed by joining egg log rows with user
 * profile data.
 */
package com.zennerix.dailyegg.user.facade;

import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.EggFlowTypeEnum;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.user.cache.UserCacheHolder;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.zennerix.dailyegg.user.dto.UserEggFlowDTO;
import com.zennerix.dailyegg.user.model.domain.EggLogMapper;
import com.zennerix.dailyegg.user.model.entity.EggLogEntity;
import com.zennerix.dailyegg.user.model.entity.UserInfoEntity;
import com.zennerix.dailyegg.user.param.UserAccountOpsParam;
import com.zennerix.dailyegg.user.service.UserAccountService;
import com.zennerix.dailyegg.user.service.UserCouponRecordService;
import com.zennerix.dailyegg.user.service.UserInfoService;
import com.zennerix.dailyegg.user.service.config.UserProperties;
import com.zennerix.dailyegg.user.service.impl.context.AccountOpsContext;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.tools.SpringContextHolder;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class UserAccountFacadeServiceImpl implements UserAccountFacadeService {

    private UserAccountService userAccountService;

    private UserCacheHolder userCacheHolder;

    private UserCouponRecordService userCouponRecordService;

    private UserProperties userProperties;

    private EggLogMapper eggLogMapper;


    @Override
    public Message changeAccount(UserAccountOpsParam param) {
        AccountOpsContext context = AccountOpsContext.builder().build();
        // Copies same-named properties from the request into an empty context; properties with no
        // matching name keep the builder defaults.
        BeanUtils.copyProperties(param, context);
        return userAccountService.changeAccount(context);
    }

    @Override
    public UserAccountDTO loadUserAccount(Long userId) {
        BaseUserParam param = new BaseUserParam();
        param.setUserId(userId);
        return userAccountService.queryAccount(param);
    }

    public Message sendAwardCoupon(Long userId) {
        // 如果已经在缓存中，则不再发放
        if (userCacheHolder.hasAwardCoupon(userId)) {
            return Message.build(false);
        }
        boolean hasRecord = userCouponRecordService.hasRecord(userId);
        if (hasRecord) {
            // 补入缓存，然后不进行操作
            userCacheHolder.addAwardCoupon(userId);
            return Message.build(false);
        }
        UserAccountDTO userAccountDTO = loadUserAccount(userId);
        // A user who already holds any coupon counts as served, even when no grant record exists.
        if (userAccountDTO.getTotalCoupon() > 0) {
            // 只要优惠券有超过0张，也就不需要发送
            userCacheHolder.addAwardCoupon(userId);
            return Message.build(false);
        }
        // The grant amount comes from configuration, and true is returned once the change has been
        // submitted.
        AccountOpsContext context = AccountOpsContext.builder().userId(userId).opsType(AccountOpsTypeEnum.ADD_COUPON).num(userProperties.getAwardCoupon()).build();
        userAccountService.changeAccount(context);
        return Message.build(true);
    }

    public List<UserEggFlowDTO> queryRecentEggFlow(Integer limit) {
        // Only flow types listed as egg-adding are queried, and they are passed to the mapper as
        // their integer codes.
        List<Integer> subTypeList = EggFlowTypeEnum.getAddEggEnumList().stream().map(EggFlowTypeEnum::getCode).collect(Collectors.toList());
        List<EggLogEntity> eggLogEntities = eggLogMapper.queryRecentLimit(subTypeList, limit);
        List<UserEggFlowDTO> eggFlowDTOS = eggLogEntities.stream().map(item -> {
            // One user lookup runs per log row. Rows whose user is not found map to null and are
            // filtered out below, so the result can be shorter than limit while keeping the
            // mapper's order.
            UserInfoEntity entity = getUserInfoService().queryById(item.getUserId());
            if (null == entity) {
                return null;
            }
            UserEggFlowDTO flowDTO = new UserEggFlowDTO();
            flowDTO.setUserId(item.getUserId());
            flowDTO.setNum(item.getNum());
            flowDTO.setCreateTime(item.getCreateTime());
            flowDTO.setHeadImg(entity.getHeadImg());
            flowDTO.setNickName(entity.getNickname());
            return flowDTO;
        }).collect(Collectors.toList());
        return eggFlowDTOS.stream().filter(Objects::nonNull).collect(Collectors.toList());
    }

    public void resetAccount(Long userId) {
        userAccountService.resetAccount(userId);
    }

    private UserInfoService getUserInfoService() {
        // Resolved from the Spring context at call time instead of being injected through the
        // constructor.
        return SpringContextHolder.getBean(UserInfoService.class);
    }

    public UserAccountFacadeServiceImpl(UserAccountService userAccountService, UserCacheHolder userCacheHolder, UserCouponRecordService userCouponRecordService, UserProperties userProperties, EggLogMapper eggLogMapper) {
        this.userAccountService = userAccountService;
        this.userCacheHolder = userCacheHolder;
        this.userCouponRecordService = userCouponRecordService;
        this.userProperties = userProperties;
        this.eggLogMapper = eggLogMapper;
    }
}
