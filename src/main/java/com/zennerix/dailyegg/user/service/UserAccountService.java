package com.zennerix.dailyegg.user.service;

import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.zennerix.dailyegg.user.service.impl.context.AccountOpsContext;
import com.zennerix.newidea.component.bo.Message;

/**
 * 用户账户服务
 */
public interface UserAccountService {

    /**
     * 按操作类型变更用户账户
     *
     * @param context 账户操作上下文
     * @return 操作结果
     */
    Message changeAccount(AccountOpsContext context);

    /**
     * 查询用户账户,首次查询时创建空账户
     *
     * @param param 用户参数
     * @return 用户账户
     */
    UserAccountDTO queryAccount(BaseUserParam param);

    /**
     * 重置用户账户
     *
     * @param userId 用户ID
     */
    void resetAccount(Long userId);
}
