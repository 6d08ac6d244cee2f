package com.zennerix.dailyegg.user.service.impl;

import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.zennerix.dailyegg.user.model.domain.EggLogMapper;
import com.zennerix.dailyegg.user.model.domain.FoodsLogMapper;
import com.zennerix.dailyegg.user.model.domain.UserAccountMapper;
import com.zennerix.dailyegg.user.model.entity.UserAccountEntity;
import com.zennerix.dailyegg.user.service.UserAccountService;
import com.zennerix.dailyegg.user.service.impl.context.AccountOpsContext;
import com.zennerix.newidea.component.JSON;
import com.zennerix.newidea.component.annotations.StrategyBean;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.strategy.IReturnedStrategy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.context.ApplicationContext;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;

/**
 * Routes account changes to the ACCOUNT_OPS strategies and creates accounts lazily on first query.
 */
@Slf4j
@Service
public class UserAccountServiceImpl implements UserAccountService {

    /**
     * 账户操作策略分组
     */
    private static final String ACCOUNT_OPS_GROUP = "ACCOUNT_OPS";

    private UserAccountMapper userAccountMapper;

    private EggLogMapper eggLogMapper;

    private FoodsLogMapper foodsLogMapper;

    private ApplicationContext applicationContext;

    /**
     * 账户操作策略,首次使用时收集
     */
    private volatile List<IReturnedStrategy<Message, AccountOpsContext>> strategies;

    @Override
    public Message changeAccount(AccountOpsContext context) {
        // The first matching strategy wins. Iteration follows the map order from
        // getBeansWithAnnotation, so strategies must not match the same context.
        for (IReturnedStrategy<Message, AccountOpsContext> strategy : getStrategies()) {
            if (strategy.match(context)) {
                return strategy.execute(context);
            }
        }
        // An unmatched operation is logged and returned as a failed Message, not thrown.
        log.error("没有匹配的账户操作策略,请求参数：{}", JSON.toJSONString(context));
        return Message.build(false, "不支持的账户操作");
    }

    @Override
    public UserAccountDTO queryAccount(BaseUserParam param) {
        UserAccountEntity entity = userAccountMapper.queryByUserId(param.getUserId());
        if (null == entity) {
            // A missing account is created on the spot, so this method never returns an empty
            // result for a user without an account row.
            entity = createAccount(param.getUserId());
        }
        UserAccountDTO accountDTO = new UserAccountDTO();
        accountDTO.setUseEggs(entity.getUseEggs());
        accountDTO.setUseFoods(entity.getUseFoods());
        accountDTO.setTotalFoods(entity.getTotalFoods());
        accountDTO.setTotalEggs(entity.getTotalEggs());
        accountDTO.setTotalCoupon(entity.getCouponTotal());
        accountDTO.setWaitReceiveEgg(entity.getWaitReceiveEgg());
        return accountDTO;
    }

    @Override
    public void resetAccount(Long userId) {
        UserAccountEntity currentAccount = userAccountMapper.queryByUserId(userId);
        if (null == currentAccount) {
            return;
        }
        // 账户数值全部归零,版本前进使进行中的变更重新读取
        UserAccountEntity resetEntity = UserAccountEntity.createEmptyAccount();
        resetEntity.setId(currentAccount.getId());
        resetEntity.setVersion(currentAccount.getVersion() + 1);
        resetEntity.setModifyTime(new Date());
        userAccountMapper.updateById(resetEntity);
        // 历史流水不再归属该用户
        Long mixUserId = -userId;
        eggLogMapper.resetEggFlow(userId, mixUserId);
        foodsLogMapper.resetFoodFlow(userId, mixUserId);
        log.info("用户[{}]账户已重置", userId);
    }

    /**
     * Concurrent first queries can both try to insert. The duplicate key turns the losing insert
     * into a re-read, so only one account row exists.
     */
    private UserAccountEntity createAccount(Long userId) {
        UserAccountEntity entity = UserAccountEntity.createEmptyAccount();
        entity.setUserId(userId);
        entity.setCreateTime(new Date());
        entity.setModifyTime(new Date());
        try {
            userAccountMapper.insert(entity);
        } catch (DuplicateKeyException e) {
            // 并发创建时已由其他请求创建
            return userAccountMapper.queryByUserId(userId);
        }
        return entity;
    }

    @SuppressWarnings("unchecked")
    private List<IReturnedStrategy<Message, AccountOpsContext>> getStrategies() {
        // Two threads can build the list at the same time. Both produce the same contents, and
        // volatile makes the assigned list visible to other threads.
        if (null == strategies) {
            List<IReturnedStrategy<Message, AccountOpsContext>> list = new ArrayList<>();
            Map<String, Object> beans = applicationContext.getBeansWithAnnotation(StrategyBean.class);
            for (Map.Entry<String, Object> entry : beans.entrySet()) {
                StrategyBean annotation = applicationContext.findAnnotationOnBean(entry.getKey(), StrategyBean.class);
                if (null != annotation && ACCOUNT_OPS_GROUP.equals(annotation.group())) {
                    list.add((IReturnedStrategy<Message, AccountOpsContext>) entry.getValue());
                }
            }
            strategies = list;
        }
        return strategies;
    }

    public UserAccountServiceImpl(UserAccountMapper userAccountMapper, EggLogMapper eggLogMapper,
                                  FoodsLogMapper foodsLogMapper, ApplicationContext applicationContext) {
        this.userAccountMapper = userAccountMapper;
        this.eggLogMapper = eggLogMapper;
        this.foodsLogMapper = foodsLogMapper;
        this.applicationContext = applicationContext;
    }
}
