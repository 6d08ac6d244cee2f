package com.zennerix.dailyegg.task.service;

import com.zennerix.dailyegg.task.model.dto.TaskListItemDTO;
import com.zennerix.dailyegg.task.model.entity.UserTaskFinishStatisticsEntity;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.zennerix.dailyegg.user.param.UserAccountOpsParam;
import com.zennerix.newidea.component.bo.Message;

import java.util.List;

/**
 * 用户任务
 *
 */
public interface UserTaskInfoService {

    /**
     * 获取每日任务完成次数
     * @param userId userId
     * @param taskId taskId
     * @return 完成次数
     */
    Integer getUserDailyTaskFinishNum(Long userId,Long taskId);

    /**
     * 所有的泡泡任务是否完成
     * @param userId userId
     * @param taskId taskId
     * @return 是否完成
     */
    Boolean bubbleTaskFinish(Long userId,Long taskId);

    /**
     * 所有的日常任务是否完成
     * @param userId userId
     * @param taskId taskId
     * @return 是否完成
     */
    Boolean dailyTaskFinish(Long userId,Long taskId);
    /**
     * 初始化任务
     * @param userId userId
     * @param taskList taskList
     */
    void initUserTaskFinishInfo(Long userId,List<TaskListItemDTO> taskList);

    /**
     * 获取用户已完成任务信息
     * @param userId userId
     * @return 已完成任务信息
     */
    UserTaskFinishStatisticsEntity getUserFinishDailyTaskNum(Long userId);

    /**
     * 更新用户任务&粮食
     * @param param param
     * @return foods
     */
    Message sendFoodsAndLog(UserAccountOpsParam param);
    /**
     * 更新用户消耗任务次数
     * @param userId userId
     * @param newNum newNum
     */
    void updateUserExtFinishNum(Long userId,Integer newNum);

    /**
     * 获取用户账户
     * @param userId userId
     * @return acc
     */
    UserAccountDTO getUserAccountInfo(Long userId);
}
