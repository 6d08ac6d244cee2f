/*
 * Keeps each user's daily task state in Redis: the bubble task count, per-task completion counts,
 * each task's maximum times, and per-action progress items. It also reads the operator-configured
 * daily task list. Each per-user key has today's compact date and the user ID appended to a
 * constant prefix, so a new day reads fresh keys. Each write sets the key's expiry again from
 * DateUtils.getCurSeconds(). Counters are plain string keys changed by increment; the max-times
 * and progress data are hash keys.
 */
package com.zennerix.dailyegg.task.cache;

import com.zennerix.dailyegg.task.constant.RedisCacheConstant;
import com.zennerix.dailyegg.task.model.bo.UserTaskItemBO;
import com.zennerix.dailyegg.task.model.dto.TaskListItemDTO;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 任务缓存持有器，用户每日的任务数据按天存储，当天结束后过期
 */
@Component
public class TaskCacheHolder {

    private final RedisStringAdapter redisStringAdapter;
    private final RedisHashMapAdapter redisHashMapAdapter;

    /**
     * The TypeReference keeps the generic element type, so the cached JSON list is read as
     * TaskListItemDTO objects rather than plain maps.
     */
    private final TypeReference<List<TaskListItemDTO>> typeReference = new TypeReference<List<TaskListItemDTO>>() {
    };

    /**
     * 获取用户今日已完成的气泡任务次数
     */
    public Integer getTodayBubbleTaskNum(Long userId) {
        // Reads only today's key, so counts from earlier days are never seen.
        return redisStringAdapter.getInt(buildBubbleTaskNumKey(userId));
    }

    /**
     * 增加一次用户今日完成气泡任务的记录
     */
    public void addUserBubbleTask(Long userId) {
        KeyGenerator key = buildBubbleTaskNumKey(userId);
        // The counter is incremented first and its expiry set afterwards, so the first write of
        // the day also gives the new key its lifetime; each later increment renews it.
        redisStringAdapter.increment(key);
        redisStringAdapter.expire(key, DateUtils.getCurSeconds());
    }

    /**
     * 运营配置的日常任务列表
     */
    public List<TaskListItemDTO> getDailyTaskList() {
        // This list is neither per user nor per day; every user reads the same key.
        return redisStringAdapter.get(RedisCacheConstant.DAILY_TASK_LIST.copy(), typeReference);
    }

    /**
     * 获取用户今日完成某个日常任务的次数
     */
    public Integer getTodayDailyTaskNum(Long userId, Long taskId) {
        return redisStringAdapter.getInt(buildDailyTaskNumKey(userId, taskId));
    }

    /**
     * 增加一次用户今日完成日常任务的记录
     */
    public void addUserDailyTask(Long userId, Long taskId) {
        KeyGenerator key = buildDailyTaskNumKey(userId, taskId);
        redisStringAdapter.increment(key);
        redisStringAdapter.expire(key, DateUtils.getCurSeconds());
    }

    /**
     * 用户今日的日常任务及其最多可做次数，key为任务ID
     */
    public Map<String, Integer> getTodayDailyTaskInfo(Long userId) {
        // Hash fields are task IDs as text and values are max times, for example {"11": 3, "12":
        // 1}.
        return redisHashMapAdapter.entries(buildDailyTaskInfoKey(userId), Integer.class);
    }

    /**
     * 记录用户今日的日常任务及其最多可做次数
     */
    public void setTodayDailyTaskInfo(Long userId, Long taskId, Integer maxTimes) {
        KeyGenerator key = buildDailyTaskInfoKey(userId);
        // The task ID becomes a text field here; dailyTaskFinish parses it back with Long.valueOf.
        redisHashMapAdapter.put(key, String.valueOf(taskId), maxTimes);
        // Expiry is per key in Redis whatever the value type, so the string adapter can set it on
        // this hash key.
        redisStringAdapter.expire(key, DateUtils.getCurSeconds());
    }

    /**
     * 用户今日的任务缓存，key为任务行为
     */
    public Map<String, UserTaskItemBO> getTodayTaskMap(Long userId) {
        // Fields are task action names, which gives at most one progress item per action per day.
        return redisHashMapAdapter.entries(buildTodayTaskKey(userId), UserTaskItemBO.class);
    }

    /**
     * 保存用户今日的任务缓存
     */
    public void saveTodayTask(Long userId, UserTaskItemBO taskItem) {
        KeyGenerator key = buildTodayTaskKey(userId);
        // The action is the hash field, so saving an item with an action already stored replaces
        // the earlier item.
        redisHashMapAdapter.put(key, taskItem.getTaskAction(), taskItem);
        redisStringAdapter.expire(key, DateUtils.getCurSeconds());
    }

    /**
     * The date comes from the server clock at each call, so a call just after midnight reads and
     * writes the next day's keys.
     */
    private String today() {
        return DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date());
    }

    /**
     * Each builder appends to a copy of the constant key, so the shared prefix is never changed;
     * this one gives prefix, date, user.
     */
    private KeyGenerator buildBubbleTaskNumKey(Long userId) {
        return RedisCacheConstant.USER_BUBBLE_TASK_NUM.copy().appendKey(today()).appendKey(userId);
    }

    private KeyGenerator buildDailyTaskNumKey(Long userId, Long taskId) {
        // The task ID is appended last, so each task has its own counter per user per day.
        return RedisCacheConstant.USER_DAILY_TASK_NUM.copy().appendKey(today()).appendKey(userId).appendKey(taskId);
    }

    private KeyGenerator buildDailyTaskInfoKey(Long userId) {
        // One hash per user per day, holding every task's max times.
        return RedisCacheConstant.USER_DAILY_TASK_FINISH_INFO.copy().appendKey(today()).appendKey(userId);
    }

    private KeyGenerator buildTodayTaskKey(Long userId) {
        return RedisCacheConstant.TODAY_USER_TASK_CACHE.copy().appendKey(today()).appendKey(userId);
    }

    public TaskCacheHolder(RedisStringAdapter redisStringAdapter, RedisHashMapAdapter redisHashMapAdapter) {
        this.redisStringAdapter = redisStringAdapter;
        this.redisHashMapAdapter = redisHashMapAdapter;
    }
}
