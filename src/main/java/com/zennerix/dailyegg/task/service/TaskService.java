package com.zennerix.dailyegg.task.service;

import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.task.model.dto.BubbleTaskItemDTO;
import com.zennerix.dailyegg.task.model.dto.BubbleTaskItemV2DTO;
import com.zennerix.dailyegg.task.model.dto.TaskListDTO;
import com.zennerix.dailyegg.task.model.param.CompleteTaskParam;
import com.zennerix.newidea.component.bo.Message;

import java.util.List;

/**
 * 用户任务
 *
 */
public interface TaskService {

    /**
     * 获取用户泡泡任务
     *
     * @param param param
     * @return list
     */
    List<BubbleTaskItemDTO> fetchBubbleTaskList(BaseUserParam param);

    /**
     * 获取用户泡泡任务v2
     *
     * @param param param
     * @return list
     */
    List<BubbleTaskItemV2DTO> fetchBubbleTaskListV2(BaseUserParam param);

    /**
     * 获取用户任务
     *
     * @param param param
     * @return return
     */
    TaskListDTO fetchUserTaskList(BaseUserParam param);

    /**
     * 完成任务
     * @param param param
     * @return msg
     */
    Message completeTask(CompleteTaskParam param);

    /**
     * 首次访问
     * @param userId userId
     */
    void visitAppTask(Long userId);
}
