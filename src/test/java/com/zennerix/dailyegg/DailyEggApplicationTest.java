package com.zennerix.dailyegg;

import com.zennerix.dailyegg.chicken.model.dto.ChickenStatusDTO;
import com.zennerix.dailyegg.chicken.service.ChickenService;
import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.user.facade.UserAccountFacadeService;
import com.zennerix.dailyegg.user.param.UserAccountOpsParam;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 启动整个应用，新用户领取粮食后喂养小鸡
 */
@SpringBootTest
class DailyEggApplicationTest {

    @Autowired
    private UserAccountFacadeService userAccountFacadeService;

    @Autowired
    private ChickenService chickenService;

    @Test
    void newUserGetsGrainAndFeedsTheChicken() {
        Long userId = SequenceHolder.nextLongId();
        BaseUserParam param = new BaseUserParam();
        param.setUserId(userId);
        ChickenStatusDTO before = chickenService.getStatus(param);
        assertFalse(before.getEating());
        assertEquals(0, before.getGrainNum());

        UserAccountOpsParam grant = new UserAccountOpsParam();
        grant.setUserId(userId);
        grant.setOpsType(AccountOpsTypeEnum.ADD_FOOD);
        grant.setNum(300);
        assertTrue(userAccountFacadeService.changeAccount(grant).isSuccess());

        assertTrue(chickenService.execFeed(param).isSuccess());

        ChickenStatusDTO after = chickenService.getStatus(param);
        assertTrue(after.getEating());
        assertEquals(200, after.getGrainNum());
        assertEquals(30.0, after.getEggRate());
    }
}
