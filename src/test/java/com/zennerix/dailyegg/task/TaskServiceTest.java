/*
 * Exercises TaskService's daily task list, bubble tasks and app-visit reward against a task list
 * read from Redis. Completion goes through completeTask, and each reward is checked both in the
 * returned award and in the account's total foods. loadDailyTaskList rewrites the daily list
 * before every test, so a test that overwrites or deletes the key cannot affect later tests.
 * Bubble completions share one daily cap that counts direct and multiple completions together.
 */
package com.zennerix.dailyegg.task;

import com.zennerix.dailyegg.common.enums.TaskActionEnum;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.task.model.dto.BubbleTaskItemDTO;
import com.zennerix.dailyegg.task.model.dto.BubbleTaskItemV2DTO;
import com.zennerix.dailyegg.task.model.dto.TaskListDTO;
import com.zennerix.dailyegg.task.model.dto.TaskListItemDTO;
import com.zennerix.dailyegg.task.service.TaskService;
import com.zennerix.dailyegg.task.service.UserTaskInfoService;
import com.zennerix.dailyegg.DailyEggTestBase;
import com.zennerix.newidea.component.bo.Message;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

import static com.zennerix.dailyegg.task.TaskTestSupport.award;
import static com.zennerix.dailyegg.task.TaskTestSupport.param;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 日常任务列表、气泡任务、完成任务、登录红包
 */
class TaskServiceTest extends DailyEggTestBase {

    /**
     * Kept as Strings because completeTask parameters and the bubble DTOs carry the action as a
     * String, not as the enum.
     */
    private static final String BUBBLE_DIRECT = TaskActionEnum.BUBBLE_VIDEO_DIRECT.name();
    private static final String BUBBLE_MULTIPLE = TaskActionEnum.BUBBLE_VIDEO_MULTIPLE.name();

    @Autowired
    private TaskService taskService;
    @Autowired
    private UserTaskInfoService userTaskInfoService;
    @Autowired
    private StringRedisTemplate redis;

    /**
     * Runs before each test and restores the daily list key from the classpath sample.
     */
    @BeforeEach
    void loadDailyTaskList() throws Exception {
        TaskTestSupport.loadList(redis, TaskTestSupport.DAILY_TASK_KEY, "data/daily-task-list.json");
    }

    @Test
    void dailyListShowsVideoProgressUpToMaxTimes() {
        BaseUserParam user = newUser();
        TaskListItemDTO video = taskService.fetchUserTaskList(user).getItemList().get(0);
        assertEquals("VIDEO", video.getAction());
        assertEquals(30, video.getAwardGrainNum());
        assertEquals("每看一个视频可获得30克粮食,可做10次,累计可获得300克粮食", video.getSubTitle());
        assertEquals(0, video.getCurrentTimes());
        assertFalse(video.getTaskStatus());

        // Each of the ten completions pays 30, so after the refused eleventh call the total is 10
        // × 30 = 300.
        for (int i = 0; i < 10; i++) {
            assertEquals(30, award(taskService.completeTask(param(user.getUserId(), 1L, "VIDEO"))));
        }
        Message over = taskService.completeTask(param(user.getUserId(), 1L, "VIDEO"));
        assertFalse(over.isSuccess());
        assertEquals(300, account(user).getTotalFoods());

        // 已完成的排在未完成的后面
        List<TaskListItemDTO> items = taskService.fetchUserTaskList(user).getItemList();
        // Once VIDEO reaches its max it is sorted after the unfinished tasks, so OPEN_APP_TWO
        // moves to index 0 and VIDEO to index 1.
        assertEquals("OPEN_APP_TWO", items.get(0).getAction());
        TaskListItemDTO done = items.get(1);
        assertEquals("VIDEO", done.getAction());
        assertEquals(10, done.getCurrentTimes());
        assertTrue(done.getTaskStatus());
    }

    @Test
    void extendEggNumIsTheRewardOfTheNextFullCompletion() {
        BaseUserParam user = newUser();
        TaskListDTO first = taskService.fetchUserTaskList(user);
        // extendEggNum is the reward for the next full completion: 2 with no extra finishes
        // recorded, 3 after one, and 0 after two.
        assertEquals(2, first.getExtendEggNum());

        userTaskInfoService.updateUserExtFinishNum(user.getUserId(), 1);
        assertEquals(3, taskService.fetchUserTaskList(user).getExtendEggNum());
        userTaskInfoService.updateUserExtFinishNum(user.getUserId(), 2);
        assertEquals(0, taskService.fetchUserTaskList(user).getExtendEggNum());
    }

    @Test
    void bubbleListV1IsTheOperatorsList() throws Exception {
        // Only this test loads the V1 bubble list, because fetchBubbleTaskList returns the stored
        // list in its stored order.
        TaskTestSupport.loadList(redis, TaskTestSupport.BUBBLE_TASK_KEY, "data/bubble-task-list.json");
        List<BubbleTaskItemDTO> bubbles = taskService.fetchBubbleTaskList(newUser());
        assertEquals(2, bubbles.size());
        assertEquals(BUBBLE_DIRECT, bubbles.get(0).getAction());
        assertEquals(BUBBLE_MULTIPLE, bubbles.get(1).getAction());
    }

    @Test
    void bubblesAwardAndStopAtTheDailyCap() {
        BaseUserParam user = newUser();
        List<BubbleTaskItemV2DTO> bubbles = taskService.fetchBubbleTaskListV2(user);
        // A new user gets 5 V2 bubbles whether or not a bubble list is in Redis. Each bubble pairs
        // a direct action worth 1 with a multiple action worth 20.
        assertEquals(5, bubbles.size());
        BubbleTaskItemV2DTO bubble = bubbles.get(0);
        assertEquals(BUBBLE_DIRECT, bubble.getAction());
        assertEquals(BUBBLE_MULTIPLE, bubble.getMultipleTaskAction());
        assertEquals(1, bubble.getDirectAwardGrainNum());
        assertEquals(20, bubble.getMultipleNum());

        // Bubbles are completed with taskId -1. One direct completion (1) plus one multiple
        // completion (20) gives the 21 checked below.
        assertEquals(1, award(taskService.completeTask(param(user.getUserId(), -1L, BUBBLE_DIRECT))));
        assertEquals(20, award(taskService.completeTask(param(user.getUserId(), -1L, BUBBLE_MULTIPLE))));
        assertEquals(21, account(user).getTotalFoods());

        // The loop runs for i = 2 to 12, which is 11 more direct completions. That makes 13 bubble
        // completions so far, and 2 bubbles are left in the list.
        for (int i = 2; i < 13; i++) {
            assertTrue(taskService.completeTask(param(user.getUserId(), -1L, BUBBLE_DIRECT)).isSuccess());
        }
        assertEquals(2, taskService.fetchBubbleTaskListV2(user).size());
        // Two more completions bring the count to 15, after which the V2 list is empty and both
        // actions are refused with the cap message.
        taskService.completeTask(param(user.getUserId(), -1L, BUBBLE_DIRECT));
        taskService.completeTask(param(user.getUserId(), -1L, BUBBLE_DIRECT));

        assertTrue(taskService.fetchBubbleTaskListV2(user).isEmpty());
        Message direct = taskService.completeTask(param(user.getUserId(), -1L, BUBBLE_DIRECT));
        Message multiple = taskService.completeTask(param(user.getUserId(), -1L, BUBBLE_MULTIPLE));
        assertFalse(direct.isSuccess());
        assertEquals("已达到今日任务数量上限", direct.getMessage());
        assertFalse(multiple.isSuccess());
        assertEquals("已达到今日任务数量上限", multiple.getMessage());
        // The 21 from the first pair plus 13 extra direct completions at 1 each. The refused calls
        // add nothing.
        assertEquals(21 + 13, account(user).getTotalFoods());
    }

    @Test
    void visitingTheAppAwardsOnceADay() {
        BaseUserParam user = newUser();
        taskService.visitAppTask(user.getUserId());
        taskService.visitAppTask(user.getUserId());
        // A second visit on the same day pays nothing, so two visits leave exactly one 50 award.
        assertEquals(50, account(user).getTotalFoods());
    }

    @Test
    void visitingTheAppWithoutTheTaskGivesNothing() throws Exception {
        BaseUserParam user = newUser();
        try {
            // A list without the visit task, and then no list at all, must both leave visitAppTask
            // paying nothing. The finally block rewrites the key even if a call throws.
            redis.opsForValue().set(TaskTestSupport.DAILY_TASK_KEY, "[{\"taskId\":1,\"action\":\"VIDEO\",\"maxTimes\":10}]");
            taskService.visitAppTask(user.getUserId());
            redis.delete(TaskTestSupport.DAILY_TASK_KEY);
            taskService.visitAppTask(user.getUserId());
        } finally {
            loadDailyTaskList();
        }
        assertEquals(0, account(user).getTotalFoods());
    }
}
