/*
 * Per-request holder of one user's task state, built with the Lombok builder. Its helpers read
 * through param, userAccount, taskCacheMap and finalTaskList, so those fields must be set before
 * the helpers are used.
 */
package com.zennerix.dailyegg.task.service.context;

import com.zennerix.dailyegg.common.enums.TaskActionEnum;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.task.facade.TaskConfigFacadeService;
import com.zennerix.dailyegg.task.model.bo.UserTaskItemBO;
import com.zennerix.dailyegg.task.model.dto.TaskListItemV2DTO;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;

import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Builder
@Data
@ToString
public class UserTaskContext {

    private BaseUserParam param;
    private Map<String, UserTaskItemBO> taskCacheMap;
    private List<TaskListItemV2DTO> finalTaskList;
    private UserAccountDTO userAccount;
    private TaskConfigFacadeService configService;

    /**
     * The award depends on the account's total foods, so userAccount must be set.
     */
    public Integer getConfigAwardNum(TaskActionEnum action) {
        return configService.getAwardConfig(getTotalFoods(), action);
    }

    public Integer getTotalFoods() {
        return userAccount.getTotalFoods();
    }

    public Long getUserId() {
        return param.getUserId();
    }

    public void addItem(TaskListItemV2DTO item) {
        finalTaskList.add(item);
    }

    public UserTaskItemBO getCacheTaskItem(TaskActionEnum action) {
        // An action missing from the map yields a new empty item, which is not stored in the map.
        return taskCacheMap.getOrDefault(action.name(), new UserTaskItemBO());
    }

}
