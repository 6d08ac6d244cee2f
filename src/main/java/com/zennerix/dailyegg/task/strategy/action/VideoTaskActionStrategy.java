/*
 * Runs the daily watch-video task, whose daily limit comes from the cached daily task list rather
 * than a fixed number. beforeUserTaskAuthentication uses findTask to get the cached item whose ID
 * and action both match. It then compares the user's finish count for today with that item's
 * maxTimes. afterUserTaskHandler reads the user's account, sizes the grain award from total foods
 * and sends it. Only if the send succeeds does it add one completion in TaskCacheHolder, the same
 * cache findTask reads. The DTO is then handed to hasAd before it is returned.
 */
package com.zennerix.dailyegg.task.strategy.action;

import com.zennerix.dailyegg.common.enums.TaskActionEnum;
import com.zennerix.dailyegg.task.cache.TaskCacheHolder;
import com.zennerix.dailyegg.task.facade.TaskConfigFacadeService;
import com.zennerix.dailyegg.task.model.dto.CompleteTaskDTO;
import com.zennerix.dailyegg.task.model.dto.TaskListItemDTO;
import com.zennerix.dailyegg.task.model.param.CompleteTaskParam;
import com.zennerix.dailyegg.task.service.UserTaskInfoService;
import com.zennerix.dailyegg.task.strategy.AbstractUserTaskStrategy;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.zennerix.newidea.component.bo.Message;

import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Service;

/**
 * 日常任务：看视频赚粮食，每日最多可做任务列表中配置的次数
 */
@Service
public class VideoTaskActionStrategy extends AbstractUserTaskStrategy {
    private final TaskCacheHolder taskCacheHolder;
    private final UserTaskInfoService userTaskInfoService;
    private final TaskConfigFacadeService taskConfigFacadeService;

    @Override
    protected Message beforeUserTaskAuthentication(CompleteTaskParam completeTaskParam) {
        // A missing cached list and a non-matching item, such as a wrong ID or an ID whose action
        // is not VIDEO, both come back as null and refuse the task.
        TaskListItemDTO taskItem = findTask(completeTaskParam.getTaskId());
        if (taskItem == null) {
            return Message.build(false, "任务不存在");
        }
        Integer finishNum = userTaskInfoService.getUserDailyTaskFinishNum(completeTaskParam.getUserId(), completeTaskParam.getTaskId());
        // With maxTimes 5, counts 0 through 4 pass and the fifth award raises the count to 5,
        // after which every call today is refused.
        if (finishNum >= taskItem.getMaxTimes()) {
            return Message.build(false, "已达到今日任务数量上限");
        }
        return Message.build(Boolean.TRUE);
    }

    @Override
    protected Message afterUserTaskHandler(CompleteTaskParam completeTaskParam) {
        UserAccountDTO userAccountInfo = userTaskInfoService.getUserAccountInfo(completeTaskParam.getUserId());
        // The award depends on the user's total foods from the account, not on the task item, so
        // two users doing the same video can receive different amounts.
        Integer awardGrainNum = taskConfigFacadeService.getAwardConfig(userAccountInfo.getTotalFoods(), TaskActionEnum.VIDEO);

        Message message = sendFoods(completeTaskParam.getUserId(), awardGrainNum, "看视频任务奖励");
        // On a failed send the cache count is not incremented, so the attempt does not use up one
        // of today's times.
        if (!message.isSuccess()) {
            return message;
        }
        //奖励发送成功后记录用户今日完成次数
        taskCacheHolder.addUserDailyTask(completeTaskParam.getUserId(), completeTaskParam.getTaskId());

        CompleteTaskDTO completeTaskDTO = new CompleteTaskDTO();
        completeTaskDTO.setAwardNum(awardGrainNum);
        // hasAd receives the request, the account read above and the DTO after the award amount is
        // already set.
        hasAd(completeTaskParam, userAccountInfo, completeTaskDTO);
        return Message.build().addParam("resultDTO", completeTaskDTO);
    }

    /**
     * Scans the cached daily task list for an item matching both taskId and this strategy's
     * action, so the same ID under another action is skipped; Objects.equals tolerates null
     * values, and null is returned when there is no list or no match.
     */
    private TaskListItemDTO findTask(Long taskId) {
        List<TaskListItemDTO> taskList = taskCacheHolder.getDailyTaskList();
        if (taskList == null) {
            return null;
        }
        return taskList.stream()
                .filter(item -> Objects.equals(item.getTaskId(), taskId) && Objects.equals(item.getAction(), type()))
                .findFirst()
                .orElse(null);
    }

    @Override
    public String type() {
        // Returns "VIDEO", the value findTask also uses to filter task items by action.
        return TaskActionEnum.VIDEO.name();
    }

    public VideoTaskActionStrategy(TaskCacheHolder taskCacheHolder, UserTaskInfoService userTaskInfoService, TaskConfigFacadeService taskConfigFacadeService) {
        this.taskCacheHolder = taskCacheHolder;
        this.userTaskInfoService = userTaskInfoService;
        this.taskConfigFacadeService = taskConfigFacadeService;
    }
}
