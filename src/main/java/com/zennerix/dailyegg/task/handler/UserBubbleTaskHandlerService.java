package com.zennerix.dailyegg.task.handler;

import com.zennerix.dailyegg.task.model.bo.UserBubbleTaskContentBO;

/**
 * 查询用户任务
 *
 * @see com.zennerix.dailyegg.task.model.bo.UserBubbleTaskContentBO
 */
public interface UserBubbleTaskHandlerService {


    /**
     * 查询泡泡任务
     *
     * @param contentBO 内容bo
     */
    void handler(UserBubbleTaskContentBO contentBO);
}
