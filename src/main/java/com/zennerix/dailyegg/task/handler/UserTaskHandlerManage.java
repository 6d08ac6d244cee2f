/*
 * Runs every registered daily-task handler, or every bubble-task handler, on one shared content
 * object, in the order Spring derives from @Order or Ordered. The same object goes to each handler
 * in turn, so changes one handler makes to it are visible to the ones after it.
 */
package com.zennerix.dailyegg.task.handler;

import com.zennerix.dailyegg.task.model.bo.UserBubbleTaskContentBO;
import com.zennerix.dailyegg.task.model.bo.UserTaskContentBO;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.stereotype.Component;

/**
 * 用户任务处理器管理，依次执行所有的日常任务、泡泡任务处理器
 */
@Component
public class UserTaskHandlerManage {

    private final ObjectProvider<UserDailyTaskHandlerService> dailyTaskHandlers;
    private final ObjectProvider<UserBubbleTaskHandlerService> bubbleTaskHandlers;

    /**
     * 处理每日任务列表
     *
     * @param contentBO 内容bo
     */
    public void dailyTaskHandler(UserTaskContentBO contentBO) {
        // With no handler beans nothing runs; an exception from one handler stops the handlers
        // after it.
        dailyTaskHandlers.orderedStream().forEach(handler -> handler.handler(contentBO));
    }

    /**
     * 处理泡泡任务列表
     *
     * @param contentBO 内容bo
     */
    public void bubbleTaskHandler(UserBubbleTaskContentBO contentBO) {
        bubbleTaskHandlers.orderedStream().forEach(handler -> handler.handler(contentBO));
    }

    /**
     * ObjectProvider looks the handlers up on each call rather than fixing the list when this
     * class is built.
     */
    public UserTaskHandlerManage(ObjectProvider<UserDailyTaskHandlerService> dailyTaskHandlers, ObjectProvider<UserBubbleTaskHandlerService> bubbleTaskHandlers) {
        this.dailyTaskHandlers = dailyTaskHandlers;
        this.bubbleTaskHandlers = bubbleTaskHandlers;
    }
}
