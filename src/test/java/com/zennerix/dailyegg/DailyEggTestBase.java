package com.zennerix.dailyegg;

import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.integration.MessageIntegrationService;
import com.zennerix.dailyegg.user.facade.UserAccountFacadeService;
import com.zennerix.dailyegg.user.param.UserAccountOpsParam;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;

/**
 * 所有测试共用一个应用上下文（真实的 MariaDB 与 Redis），推送可在 MessageIntegrationService 上观察
 */
@SpringBootTest
public abstract class DailyEggTestBase {

    @SpyBean
    protected MessageIntegrationService messageIntegrationService;

    @Autowired
    protected UserAccountFacadeService userAccountFacadeService;

    /**
     * 一个新的用户参数，用户ID不与其他测试重复
     */
    protected BaseUserParam newUser() {
        BaseUserParam param = new BaseUserParam();
        param.setUserId(SequenceHolder.nextLongId());
        return param;
    }

    protected Message changeAccount(Long userId, AccountOpsTypeEnum opsType, int num) {
        UserAccountOpsParam param = new UserAccountOpsParam();
        param.setUserId(userId);
        param.setOpsType(opsType);
        param.setNum(num);
        return userAccountFacadeService.changeAccount(param);
    }
}
