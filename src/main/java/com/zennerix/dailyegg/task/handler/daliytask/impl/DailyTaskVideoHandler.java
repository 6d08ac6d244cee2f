/*
 * Fills in the VIDEO items of a daily task list in place. For each such item it reads the user's
 * finish count for that task and the per-video award, which config derives from the user's total
 * foods. From these it sets award, progress, subtitle and done status. All other items are left
 * untouched.
 */
package com.zennerix.dailyegg.task.handler.daliytask.impl;

import com.zennerix.dailyegg.common.enums.TaskActionEnum;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.task.facade.TaskConfigFacadeService;
import com.zennerix.dailyegg.task.handler.UserDailyTaskHandlerService;
import com.zennerix.dailyegg.task.model.bo.UserTaskContentBO;
import com.zennerix.dailyegg.task.model.dto.TaskListItemDTO;
import com.zennerix.dailyegg.task.service.UserTaskInfoService;

import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class DailyTaskVideoHandler implements UserDailyTaskHandlerService {

    private final UserTaskInfoService userTaskInfoService;
    private final TaskConfigFacadeService taskConfigFacadeService;

    /**
     * First %s is the per-video award and the second is the total across maxTimes.
     */
    private static String SUB_TITLE = "每看一个视频可获得%s克粮食,可做10次,累计可获得%s克粮食";

    @Override
    public void handler(UserTaskContentBO userTaskContentBO) {
        BaseUserParam originParam = userTaskContentBO.getOriginParam();
        List<TaskListItemDTO> listItemDTOS = userTaskContentBO.getListItemDTOS();
        listItemDTOS.forEach(taskListItemDTO -> {
            if (Objects.equals(taskListItemDTO.getAction(), TaskActionEnum.VIDEO.name())) {
                // The finish count is looked up per user and per task id.
                int currentTimes = userTaskInfoService.getUserDailyTaskFinishNum(originParam.getUserId(), taskListItemDTO.getTaskId());
                Integer awardGrainNum = taskConfigFacadeService.getAwardConfig(userTaskContentBO.getTotalFoods(), TaskActionEnum.VIDEO);
                taskListItemDTO.setAwardGrainNum(awardGrainNum);
                taskListItemDTO.setCurrentTimes(currentTimes);
                // With an award of 50 and maxTimes 10, the subtitle shows 50 and 500.
                taskListItemDTO.setSubTitle(String.format(SUB_TITLE, awardGrainNum, awardGrainNum * taskListItemDTO.getMaxTimes()));
                // Done once the count reaches the cap: 10 of 10 gives true, 9 gives false.
                taskListItemDTO.setTaskStatus(currentTimes >= taskListItemDTO.getMaxTimes());
            }
        });
        // The items were changed in place, so this stores the same list back.
        userTaskContentBO.setListItemDTOS(listItemDTOS);
    }
}
