/*
 * Shared helpers for the task tests. They seed Redis with sample task lists the way operators do,
 * build completeTask parameters, and read the awarded amount from a completeTask result Message.
 */
package com.zennerix.dailyegg.task;

import com.zennerix.dailyegg.task.model.dto.CompleteTaskDTO;
import com.zennerix.dailyegg.task.model.param.CompleteTaskParam;
import com.zennerix.newidea.component.bo.Message;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.springframework.core.io.ClassPathResource;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.util.StreamUtils;

/**
 * 任务测试共用：运营放入 Redis 的任务列表、完成任务参数
 */
final class TaskTestSupport {

    /**
     * Tests write to these same keys that the services read, in order to seed, overwrite or delete
     * the task lists.
     */
    static final String DAILY_TASK_KEY = "daily-egg:task:dailyTask";
    static final String BUBBLE_TASK_KEY = "daily-egg:task:bubbleTask";

    private TaskTestSupport() {
    }

    /**
     * 如运营一样把示例列表放入 Redis
     */
    static void loadList(StringRedisTemplate redis, String key, String resource) throws IOException {
        // The classpath file is read as UTF-8 and stored verbatim as one string value, without
        // parsing.
        redis.opsForValue().set(key, StreamUtils.copyToString(new ClassPathResource(resource).getInputStream(), StandardCharsets.UTF_8));
    }

    static CompleteTaskParam param(Long userId, Long taskId, String action) {
        CompleteTaskParam param = new CompleteTaskParam();
        param.setUserId(userId);
        param.setTaskId(taskId);
        param.setAction(action);
        return param;
    }

    static Integer award(Message message) {
        // Reads the CompleteTaskDTO stored under "resultDTO". The tests call this only on
        // completions they expect to succeed.
        return message.<CompleteTaskDTO>getParam("resultDTO").getAwardNum();
    }
}
