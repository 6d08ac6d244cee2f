/*
 * Checks how a task's reward is chosen from the user's accumulated food total. getAwardConfig
 * takes the total and the action directly. getAwardConfigWithUserId and getAllTaskAwardNum read
 * the total from the user's account instead. The expected values come from the reward
 * configuration loaded for tests, in which a total of 5000 marks the switch to the next range.
 */
package com.zennerix.dailyegg.task;

import com.zennerix.dailyegg.DailyEggTestBase;
import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.TaskActionEnum;
import com.zennerix.dailyegg.task.facade.TaskConfigFacadeService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * 任务奖励配置：按用户累计粮食所在区间 [min, max) 取奖励
 */
class TaskConfigFacadeServiceTest extends DailyEggTestBase {

    @Autowired
    private TaskConfigFacadeService taskConfigFacadeService;

    @Test
    void awardOfTheRangeHoldingTheTotalFoods() {
        assertEquals(30, taskConfigFacadeService.getAwardConfig(0, TaskActionEnum.VIDEO));
        assertEquals(30, taskConfigFacadeService.getAwardConfig(4999, TaskActionEnum.VIDEO));
        // The range's max is exclusive, so 4999 is the last total in the first range and 5000
        // opens the next one, where VIDEO pays 20 instead of 30.
        assertEquals(20, taskConfigFacadeService.getAwardConfig(5000, TaskActionEnum.VIDEO));
        // 不在任何区间内、未配置的任务行为
        assertEquals(0, taskConfigFacadeService.getAwardConfig(-1, TaskActionEnum.VIDEO));
        // Both a total below every range and an action with no award configured give 0 rather than
        // an error.
        assertEquals(0, taskConfigFacadeService.getAwardConfig(0, TaskActionEnum.SIGN));
    }

    @Test
    void awardByTheUsersTotalGrain() {
        Long userId = newUser().getUserId();
        assertEquals(20, taskConfigFacadeService.getAwardConfigWithUserId(userId, TaskActionEnum.BUBBLE_VIDEO));
        // 签到50 + 看视频30*10 + 捡鸡蛋30 + 收小麦30 + 加速20 + 夺宝40
        assertEquals(470, taskConfigFacadeService.getAllTaskAwardNum(userId));

        // Adding 5000 food moves the new user's total from 0 to 5000, the start of the second
        // range, so the bubble award drops from 20 to 10.
        changeAccount(userId, AccountOpsTypeEnum.ADD_FOOD, 5000);
        assertEquals(10, taskConfigFacadeService.getAwardConfigWithUserId(userId, TaskActionEnum.BUBBLE_VIDEO));
    }
}
