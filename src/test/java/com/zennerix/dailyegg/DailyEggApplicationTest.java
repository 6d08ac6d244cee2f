/*
 * Runs one end-to-end flow on the full application context from DailyEggTestBase. A fresh user
 * starts with an idle chicken and no grain, then gets 300 grain through the account facade. After
 * one feed, the chicken is eating with 200 grain left and egg progress at 30.0.
 */
package com.zennerix.dailyegg;

import com.zennerix.dailyegg.chicken.model.dto.ChickenStatusDTO;
import com.zennerix.dailyegg.chicken.service.ChickenService;
import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 启动整个应用，新用户领取粮食后喂养小鸡
 */
class DailyEggApplicationTest extends DailyEggTestBase {

    @Autowired
    private ChickenService chickenService;

    @Test
    void newUserGetsGrainAndFeedsTheChicken() {
        BaseUserParam param = newUser();
        ChickenStatusDTO before = chickenService.getStatus(param);
        assertFalse(before.getEating());
        assertEquals(0, before.getGrainNum());

        assertTrue(changeAccount(param.getUserId(), AccountOpsTypeEnum.ADD_FOOD, 300).isSuccess());
        assertTrue(chickenService.execFeed(param).isSuccess());

        ChickenStatusDTO after = chickenService.getStatus(param);
        assertTrue(after.getEating());
        // 300 grain minus the 100 eaten per feed leaves 200, and one feed moves progress from 0.0
        // to 30.0.
        assertEquals(200, after.getGrainNum());
        assertEquals(30.0, after.getEggRate());
    }
}
