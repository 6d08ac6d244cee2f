/*
 * V3 task queries: a bubble-task list and a task list, each for the user in param.
 */
package com.zennerix.dailyegg.task.service;

import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.task.model.dto.BubbleTaskItemV3DTO;
import com.zennerix.dailyegg.task.model.dto.TaskListItemV2DTO;

import java.util.List;

/**
 * 用户任务V3
 *
 */
public interface TaskV3Service {

    /**
     * 获取用户泡泡任务V3
     *
     * @param param param
     * @return list
     */
    List<BubbleTaskItemV3DTO> fetchBubbleTaskListV3(BaseUserParam param);

    /**
     * Returns TaskListItemV2DTO items, the type UserTaskContext collects in finalTaskList.
     */
    List<TaskListItemV2DTO> fetchList(BaseUserParam param);
}
