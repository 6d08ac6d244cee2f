/*
 * Redis key generators for the daily-egg module, each built from BASE_KEY by copy() and then given
 * a group ("task" or "user") and a key.
 */
package com.zennerix.dailyegg.task.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

public class RedisCacheConstant {

    /**
     * Module-level root that every constant below starts from. Each constant calls copy() on it
     * before setting its own group and key.
     */
    private static KeyGenerator BASE_KEY = DefaultKeyGenerator.build().setModule("daily-egg");

    /**
     * 日常任务list
     */
    public static KeyGenerator DAILY_TASK_LIST = BASE_KEY.copy().setGroup("task").setKey("dailyTask");
    /**
     * 泡泡任务list
     */
    public static KeyGenerator BUBBLE_TASK_LIST = BASE_KEY.copy().setGroup("task").setKey("bubbleTask");
    /**
     * 用户每日已完成日常任务次数
     */
    public static KeyGenerator USER_DAILY_TASK_NUM = BASE_KEY.copy().setGroup("user").setKey("dailyTaskNum");
    /**
     * 用户每日已完成泡泡任务次数
     */
    public static KeyGenerator USER_BUBBLE_TASK_NUM = BASE_KEY.copy().setGroup("user").setKey("bubbleTaskNum");
    /**
     * 用户每日已完成任务
     */
    public static KeyGenerator USER_DAILY_TASK_FINISH_INFO = BASE_KEY.copy().setGroup("user").setKey("dailyTaskFinishInfo");

    /**
     * 用户每日额外奖励次数
     */
    public static KeyGenerator USER_EXT_REWARD_NUM = BASE_KEY.copy().setGroup("user").setKey("extRewardNum");

    /**
     * 用户当前签到信息
     */
    public static KeyGenerator USER_CURR_SIGN_INFO = BASE_KEY.copy().setGroup("user").setKey("currSign");
    /**
     * 用户打开app时间
     */
    public static KeyGenerator USER_OPEN_APP_TIME = BASE_KEY.copy().setGroup("user").setKey("openAppTime");

    /**
     * 用户新手任务奖励信息
     */
    public static KeyGenerator USER_GUIDE_AWARD_CACHE = BASE_KEY.copy().setGroup("task").setKey("cache").appendKey("guide");

    /**
     * 用户泡泡任务缓存
     */
    public static KeyGenerator USER_BUBBLE_TASK_CACHE = BASE_KEY.copy().setGroup("task").setKey("cache").appendKey("bubble");
    /**
     * 新版泡泡任务缓存
     */
    public static KeyGenerator BUBBLE_TASK_V3_CACHE = BASE_KEY.copy().setGroup("task").setKey("cache").appendKey("bubble_v3");
    /**
     * 今日用户任务缓存
     */
    public static KeyGenerator TODAY_USER_TASK_CACHE = BASE_KEY.copy().setGroup("task").setKey("cache").appendKey("today_task");

}
