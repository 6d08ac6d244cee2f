/*
 * One hook; implementations return nothing and work by changing the passed task content.
 */
package com.zennerix.dailyegg.task.handler;

import com.zennerix.dailyegg.task.model.bo.UserTaskContentBO;

public interface UserDailyTaskHandlerService {


    /**
     * 查询每日任务
     *
     * @param contentBO 内容bo
     */
    void handler(UserTaskContentBO contentBO);
}
