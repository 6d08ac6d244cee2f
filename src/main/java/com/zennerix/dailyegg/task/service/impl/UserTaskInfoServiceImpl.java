/*
 * Answers task progress questions from the daily Redis data in TaskCacheHolder, keeps the
 * finish-all counter in the database through a mapper, and sends account reads and grain grants to
 * UserAccountFacadeService. Daily completion is judged only over the tasks recorded by
 * initUserTaskFinishInfo, so that method has to run for the day before dailyTaskFinish can return
 * true.
 */
package com.zennerix.dailyegg.task.service.impl;

import com.zennerix.dailyegg.task.cache.TaskCacheHolder;
import com.zennerix.dailyegg.task.config.TaskProperties;
import com.zennerix.dailyegg.task.model.domain.UserTaskFinishStatisticsMapper;
import com.zennerix.dailyegg.task.model.dto.TaskListItemDTO;
import com.zennerix.dailyegg.task.model.entity.UserTaskFinishStatisticsEntity;
import com.zennerix.dailyegg.task.service.UserTaskInfoService;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.zennerix.dailyegg.user.facade.UserAccountFacadeService;
import com.zennerix.dailyegg.user.param.UserAccountOpsParam;
import com.zennerix.newidea.component.bo.Message;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class UserTaskInfoServiceImpl implements UserTaskInfoService {

    private final TaskCacheHolder taskCacheHolder;
    private final TaskProperties taskProperties;
    private final UserTaskFinishStatisticsMapper userTaskFinishStatisticsMapper;
    private final UserAccountFacadeService userAccountFacadeService;

    @Override
    public Integer getUserDailyTaskFinishNum(Long userId, Long taskId) {
        return taskCacheHolder.getTodayDailyTaskNum(userId, taskId);
    }

    @Override
    public Boolean bubbleTaskFinish(Long userId, Long taskId) {
        // The taskId argument is ignored: one counter covers all bubble tasks and is compared with
        // a single configured maximum, so with a max of 5 a count of 5 means finished.
        return taskCacheHolder.getTodayBubbleTaskNum(userId) >= taskProperties.getMaxBubbleTaskNum();
    }

    @Override
    public Boolean dailyTaskFinish(Long userId, Long taskId) {
        Map<String, Integer> todayTaskInfo = taskCacheHolder.getTodayDailyTaskInfo(userId);
        // An empty map returns false, because allMatch over an empty stream gives true and would
        // report a user with no recorded tasks as finished.
        if (todayTaskInfo.isEmpty()) {
            return false;
        }
        // Each task's count today must reach its recorded max; with {"11": 3, "12": 1} and counts
        // 3 and 0 the result is false. taskId is ignored.
        return todayTaskInfo.entrySet().stream()
                .allMatch(entry -> taskCacheHolder.getTodayDailyTaskNum(userId, Long.valueOf(entry.getKey())) >= entry.getValue());
    }

    @Override
    public void initUserTaskFinishInfo(Long userId, List<TaskListItemDTO> taskList) {
        // One hash write per item, each renewing the expiry; running it again overwrites the same
        // fields, and an empty list writes nothing.
        for (TaskListItemDTO taskItem : taskList) {
            taskCacheHolder.setTodayDailyTaskInfo(userId, taskItem.getTaskId(), taskItem.getMaxTimes());
        }
    }

    @Override
    public UserTaskFinishStatisticsEntity getUserFinishDailyTaskNum(Long userId) {
        return userTaskFinishStatisticsMapper.getUserTaskFinishInfo(userId);
    }

    @Override
    public Message sendFoodsAndLog(UserAccountOpsParam param) {
        //账户变更时同时记录粮食流水
        return userAccountFacadeService.changeAccount(param);
    }

    @Override
    public void updateUserExtFinishNum(Long userId, Integer newNum) {
        // Update first; zero updated rows means the user has no row yet, so one is inserted. For a
        // first-time user with newNum 1, the update hits 0 rows and a row with num 1 is inserted.
        if (userTaskFinishStatisticsMapper.updateUserFinishTaskNum(userId, newNum) == 0) {
            UserTaskFinishStatisticsEntity entity = new UserTaskFinishStatisticsEntity();
            entity.setUserId(userId);
            entity.setNum(newNum);
            userTaskFinishStatisticsMapper.insert(entity);
        }
    }

    @Override
    public UserAccountDTO getUserAccountInfo(Long userId) {
        return userAccountFacadeService.loadUserAccount(userId);
    }

    public UserTaskInfoServiceImpl(TaskCacheHolder taskCacheHolder, TaskProperties taskProperties, UserTaskFinishStatisticsMapper userTaskFinishStatisticsMapper, UserAccountFacadeService userAccountFacadeService) {
        this.taskCacheHolder = taskCacheHolder;
        this.taskProperties = taskProperties;
        this.userTaskFinishStatisticsMapper = userTaskFinishStatisticsMapper;
        this.userAccountFacadeService = userAccountFacadeService;
    }
}
