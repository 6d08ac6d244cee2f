package com.zennerix.dailyegg.task.facade;

import com.zennerix.dailyegg.common.enums.TaskActionEnum;

/**
 * 任务配置读取
 */
public interface TaskConfigFacadeService {


    /**
     * 任务配置   返回当前任务奖励
     *
     * @param taskAction     任务行为枚举
     */
    Integer getAwardConfig(Integer userGroup, TaskActionEnum taskAction );
    /**
     * 任务配置   返回当前任务奖励
     *
     * @param taskAction     任务行为枚举
     */
    Integer getAwardConfigWithUserId(Long userId, TaskActionEnum taskAction );
    /**
     * 获取完成的所有任务数量
     */
    Integer getAllTaskAwardNum(Long userId);

}
