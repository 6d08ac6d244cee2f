package com.zennerix.dailyegg.task.strategy;

import com.zennerix.dailyegg.task.model.param.CompleteTaskParam;
import com.zennerix.newidea.component.bo.Message;

/**
 * 用户任务执行策略
 */
public interface IUserTaskStrategy {

    /**
     * 任务完成后奖励发放
     */
    Message doTask(CompleteTaskParam completeTaskParam);
}
