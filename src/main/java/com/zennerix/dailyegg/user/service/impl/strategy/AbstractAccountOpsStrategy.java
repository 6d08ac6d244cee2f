/*
 * Runs one balance change on a user account as a template. execute loads the account, passes a
 * fresh update entity and the loaded row to a subclass through the context, then saves with a
 * version check. Subclasses supply three pieces: setValue validates and fills in signed changes,
 * afterSaved writes logs or side records, and matchOps names the operation that match compares
 * against the context's opsType. When the version check fails, execute throws RetryException, and
 * @Retryable allows up to five attempts in all, each re-reading the account.
 */
package com.zennerix.dailyegg.user.service.impl.strategy;

import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.EggFlowTypeEnum;
import com.zennerix.dailyegg.common.enums.FoodsFlowTypeEnum;
import com.zennerix.dailyegg.user.model.domain.EggLogMapper;
import com.zennerix.dailyegg.user.model.domain.FoodsLogMapper;
import com.zennerix.dailyegg.user.model.domain.UserAccountMapper;
import com.zennerix.dailyegg.user.model.entity.EggLogEntity;
import com.zennerix.dailyegg.user.model.entity.FoodsLogEntity;
import com.zennerix.dailyegg.user.model.entity.UserAccountEntity;
import com.zennerix.dailyegg.user.service.impl.context.AccountOpsContext;
import com.zennerix.newidea.component.JSON;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.strategy.IReturnedStrategy;

import java.util.Date;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.retry.RetryException;
import org.springframework.retry.annotation.Retryable;

/**
 * @Description: 账号业务执行策略抽象
 */
@Slf4j
public abstract class AbstractAccountOpsStrategy implements IReturnedStrategy<Message, AccountOpsContext> {

    @Resource
    protected FoodsLogMapper foodsLogMapper;
    @Resource
    protected EggLogMapper eggLogMapper;

    @Resource
    protected UserAccountMapper userAccountMapper;

    /**
     * 提交操作
     * @param context 上下文相关
     * @return 返回操作
     */
    @Override
    @Retryable(include = RetryException.class, maxAttempts = 5)
    public Message execute(AccountOpsContext context) {
        // 1.查询当前的账号值类型
        UserAccountEntity currentAccount = userAccountMapper.queryByUserId(context.getUserId());
        // A missing account returns a failure Message without throwing, so there is no retry and
        // nothing is written.
        if (null == currentAccount){
            log.error("查询账号不存在,业务操作参数：{}", JSON.toJSONString(context));
            return Message.build(false, "账号不存在");
        }

        // 2. 初始化更新实体
        UserAccountEntity updateEntity = new UserAccountEntity();
        updateEntity.setUserId(context.getUserId());
        // Copying the loaded version lets updateWithVersion skip the write if another request
        // changed the row after the query.
        updateEntity.setVersion(currentAccount.getVersion());
        context.setUpdateAccount(updateEntity);
        // Both entities go into the context so setValue can check current balances and write its
        // changes into the update entity.
        context.setCurrentAccount(currentAccount);

        // 3. 执行业务赋值
        Message message = setValue(context);
        // A rejected setValue returns here before any update, so a failed check is never retried.
        if (!message.isSuccess()){
            log.info("账号操作失败,返回值：{},请求参数：{}",message,JSON.toJSONString(context));
            return message;
        }

        // 4.更新保存
        int result = userAccountMapper.updateWithVersion(updateEntity);
        // Zero rows means the version no longer matched.
        if (result > 0){
            // 修改成功后续处理
            afterSaved(context);
            return Message.build();
        }else {
            log.info("更新失败,开启重试,请求参数：{}",JSON.toJSONString(context));
            // @Retryable then calls execute again, which re-queries the account and picks up its
            // new version; this works only through the Spring proxy.
            throw new RetryException("账号数据变更失败,进行重试");
        }
    }

    /**
     * 业务赋值操作
     * @param context 设置值
     * @return 是否通过
     */
    protected abstract Message setValue(AccountOpsContext context);

    /**
     * saved后续处理
     * @param context 处理参数
     */
    protected abstract void afterSaved(AccountOpsContext context);

    /**
     * 匹配账号条件
     * @return 匹配值
     */
    protected abstract AccountOpsTypeEnum matchOps();

    /**
     * 流程记录
     * @param param 参数
     * @param flowTypeEnum 类型
     * @param num 数量
     */
    protected void saveFoodFlow(AccountOpsContext param, FoodsFlowTypeEnum flowTypeEnum, Integer num){
        // 食粮流程
        FoodsLogEntity flowEntity = new FoodsLogEntity();
        // num is stored as given, so reductions pass a negative amount; the remark comes from the
        // context.
        flowEntity.setUserId(param.getUserId());
        flowEntity.setNum(num);
        flowEntity.setType(flowTypeEnum.getCode());
        flowEntity.setCreateTime(new Date());
        flowEntity.setRemark(param.getRemark());
        foodsLogMapper.insert(flowEntity);
    }

    /**
     * 流程记录
     * @param param 参数
     * @param flowTypeEnum 类型
     * @param num 数量
     */
    protected void saveEggFlow(AccountOpsContext param, EggFlowTypeEnum flowTypeEnum,Integer num){
        // 鸡蛋流程
        EggLogEntity flowEntity = new EggLogEntity();
        flowEntity.setUserId(param.getUserId());
        flowEntity.setNum(num);
        flowEntity.setType(flowTypeEnum.getCode());
        flowEntity.setCreateTime(new Date());
        flowEntity.setRemark(param.getRemark());
        eggLogMapper.insert(flowEntity);
    }

    /**
     * 匹配状态操作
     * @param param 匹配参数
     * @return 是否匹配
     */
    @Override
    public boolean match(AccountOpsContext param) {
        // opsType must be non-null because equals is called on it.
        return param.getOpsType().equals(matchOps());
    }
}
