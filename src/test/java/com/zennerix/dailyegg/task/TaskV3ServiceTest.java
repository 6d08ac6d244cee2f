/*
 * Tests TaskV3Service's 3.0 task list and bubbles, while completing tasks through
 * TaskService.completeTask with taskId -1 and the V3 action names. Three payout modes are covered.
 * Single tasks pay on each completion up to maxTimes. Manual tasks pay nothing until maxTimes is
 * reached and then pay on one extra receive call. Automatic tasks pay on the completion that
 * reaches maxTimes. The automatic case is produced by flipping the shared TaskProperties entry and
 * restoring it in finally.
 */
package com.zennerix.dailyegg.task;

import com.zennerix.dailyegg.DailyEggTestBase;
import com.zennerix.dailyegg.common.enums.TaskActionEnum;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.task.config.TaskProperties;
import com.zennerix.dailyegg.task.model.dto.BubbleTaskItemV3DTO;
import com.zennerix.dailyegg.task.model.dto.TaskListItemV2DTO;
import com.zennerix.dailyegg.task.service.TaskService;
import com.zennerix.dailyegg.task.service.TaskV3Service;
import com.zennerix.newidea.component.bo.Message;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static com.zennerix.dailyegg.task.TaskTestSupport.award;
import static com.zennerix.dailyegg.task.TaskTestSupport.param;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 3.0任务列表、任务完成与气泡
 */
class TaskV3ServiceTest extends DailyEggTestBase {

    @Autowired
    private TaskV3Service taskV3Service;
    @Autowired
    private TaskService taskService;
    @Autowired
    private TaskProperties taskProperties;

    @Test
    void listHasEachConfiguredTaskInOrder() {
        List<TaskListItemV2DTO> items = taskV3Service.fetchList(newUser());
        // Order, awards and max counts are checked position by position, e.g. VIDEO_V3 sits at
        // index 1 and pays 30 up to 10 times.
        assertEquals(List.of("SIGN_V3", "VIDEO_V3", "PICK_EGG_V3", "PICK_GRAIN_V3", "SPEED_UP_V3", "JOIN_LOTTERY_V3"),
                items.stream().map(TaskListItemV2DTO::getAction).collect(Collectors.toList()));
        assertEquals(List.of(50, 30, 30, 30, 20, 40),
                items.stream().map(TaskListItemV2DTO::getAwardGrainNum).collect(Collectors.toList()));
        assertEquals(List.of(1, 10, 3, 3, 1, 1),
                items.stream().map(TaskListItemV2DTO::getMaxTimes).collect(Collectors.toList()));
        TaskListItemV2DTO video = items.get(1);
        assertEquals(0, video.getCurrentTimes());
        assertFalse(video.getFinish());
        // An unfinished video task reports PROTOCOL as its click action. Compare RECEIVE for a
        // manual task that has reached its max.
        assertEquals("PROTOCOL", video.getTaskClickAction());
    }

    @Test
    void singleTasksAwardAtEachCompletionUpToMax() {
        BaseUserParam user = newUser();
        // SIGN_V3 allows one completion, so the second call is refused.
        assertEquals(50, award(complete(user, TaskActionEnum.SIGN_V3)));
        assertFalse(complete(user, TaskActionEnum.SIGN_V3).isSuccess());
        for (int i = 0; i < 10; i++) {
            assertEquals(30, award(complete(user, TaskActionEnum.VIDEO_V3)));
        }
        assertFalse(complete(user, TaskActionEnum.VIDEO_V3).isSuccess());
        // 50 for signing plus 10 × 30 for videos gives 350.
        assertEquals(350, account(user).getTotalFoods());

        List<TaskListItemV2DTO> items = taskV3Service.fetchList(user);
        assertTrue(items.get(0).getFinish());
        assertEquals(10, items.get(1).getCurrentTimes());
        assertTrue(items.get(1).getFinish());
    }

    @Test
    void manualTaskAwardsOnTheReceiveAfterMax() {
        BaseUserParam user = newUser();
        // The three pick-egg completions pay 0 each. The task reaches its max of 3 but is not
        // marked finished, and its click action switches to RECEIVE.
        for (int i = 0; i < 3; i++) {
            assertEquals(0, award(complete(user, TaskActionEnum.PICK_EGG_V3)));
        }
        TaskListItemV2DTO full = taskV3Service.fetchList(user).get(2);
        assertEquals(3, full.getCurrentTimes());
        assertFalse(full.getFinish());
        assertEquals("RECEIVE", full.getTaskClickAction());

        // The fourth call acts as the receive: it pays 30 and finishes the task. A fifth call is
        // refused, so the account holds exactly 30.
        assertEquals(30, award(complete(user, TaskActionEnum.PICK_EGG_V3)));
        assertTrue(taskV3Service.fetchList(user).get(2).getFinish());
        assertFalse(complete(user, TaskActionEnum.PICK_EGG_V3).isSuccess());
        assertEquals(30, account(user).getTotalFoods());
    }

    @Test
    void automaticTaskAwardsAtMax() {
        BaseUserParam user = newUser();
        // The config object is the one held by the shared properties bean, so changing it is
        // visible to every test in the context. That is why it is reset to manual in finally.
        TaskProperties.TaskConfigV3 config = taskProperties.getTaskConfigV3Map().get(TaskActionEnum.PICK_GRAIN_V3.name());
        try {
            config.setManual(false);
            assertEquals(0, award(complete(user, TaskActionEnum.PICK_GRAIN_V3)));
            assertEquals(0, award(complete(user, TaskActionEnum.PICK_GRAIN_V3)));
            // With manual off, the third completion reaches the max of 3 and pays 30 directly,
            // with no separate receive step.
            assertEquals(30, award(complete(user, TaskActionEnum.PICK_GRAIN_V3)));
            assertFalse(complete(user, TaskActionEnum.PICK_GRAIN_V3).isSuccess());
        } finally {
            config.setManual(true);
        }
        assertEquals(30, account(user).getTotalFoods());
    }

    @Test
    void bubblesV3AreTheV2BubblesWithIcon() {
        BaseUserParam user = newUser();
        List<BubbleTaskItemV3DTO> bubbles = taskV3Service.fetchBubbleTaskListV3(user);
        assertEquals(4, bubbles.size());
        BubbleTaskItemV3DTO bubble = bubbles.get(0);
        assertEquals(TaskActionEnum.BUBBLE_VIDEO_DIRECT.name(), bubble.getAction());
        assertEquals(20, bubble.getMultipleNum());
        // Each V3 bubble carries the configured video bubble icon.
        assertEquals(taskProperties.getVideoBubbleIconUrl(), bubble.getIconUrl());

        // Fifteen direct completions use up the daily bubble cap, after which the V3 list is
        // empty, as in the V2 list.
        for (int i = 0; i < 15; i++) {
            taskService.completeTask(param(user.getUserId(), -1L, TaskActionEnum.BUBBLE_VIDEO_DIRECT.name()));
        }
        assertTrue(taskV3Service.fetchBubbleTaskListV3(user).isEmpty());
    }

    /**
     * Completes a V3 task for the user, always with taskId -1.
     */
    private Message complete(BaseUserParam user, TaskActionEnum action) {
        return taskService.completeTask(param(user.getUserId(), -1L, action.name()));
    }
}
