/*
 * Runs the daily login red-packet task as a strategy on AbstractUserTaskStrategy, keyed by the
 * OPEN_APP_TWO name that type() returns. beforeUserTaskAuthentication turns the claim away once
 * the user's finish count for this task today reaches 1. afterUserTaskHandler looks up the
 * per-user grain award and sends it through sendFoods. It records the completion in
 * TaskCacheHolder only after a successful send, then returns the amount in a CompleteTaskDTO.
 */
package com.zennerix.dailyegg.task.strategy.action;

import com.zennerix.dailyegg.common.enums.TaskActionEnum;
import com.zennerix.dailyegg.task.cache.TaskCacheHolder;
import com.zennerix.dailyegg.task.facade.TaskConfigFacadeService;
import com.zennerix.dailyegg.task.model.dto.CompleteTaskDTO;
import com.zennerix.dailyegg.task.model.param.CompleteTaskParam;
import com.zennerix.dailyegg.task.service.UserTaskInfoService;
import com.zennerix.dailyegg.task.strategy.AbstractUserTaskStrategy;
import com.zennerix.newidea.component.bo.Message;

import org.springframework.stereotype.Service;

/**
 * 日常任务：登录红包，每日打开应用领取一次
 */
@Service
public class OpenAppTaskActionStrategy extends AbstractUserTaskStrategy {
    private final TaskCacheHolder taskCacheHolder;
    private final UserTaskInfoService userTaskInfoService;
    private final TaskConfigFacadeService taskConfigFacadeService;

    @Override
    protected Message beforeUserTaskAuthentication(CompleteTaskParam completeTaskParam) {
        Integer finishNum = userTaskInfoService.getUserDailyTaskFinishNum(completeTaskParam.getUserId(), completeTaskParam.getTaskId());
        // A count of 0 lets the claim through; 1 or more, such as a second open on the same day,
        // gets the refusal, so each user claims this task once a day.
        if (finishNum >= 1) {
            return Message.build(false, "今日已领取登录红包");
        }
        return Message.build(Boolean.TRUE);
    }

    @Override
    protected Message afterUserTaskHandler(CompleteTaskParam completeTaskParam) {
        // The amount comes from the award config for this user ID and the OPEN_APP_TWO action; the
        // same number is both sent and reported back.
        Integer awardGrainNum = taskConfigFacadeService.getAwardConfigWithUserId(completeTaskParam.getUserId(), TaskActionEnum.OPEN_APP_TWO);

        Message message = sendFoods(completeTaskParam.getUserId(), awardGrainNum, "登录红包奖励");
        // A failed send returns its own message unchanged and skips the cache write, so a failed
        // claim does not use up today's one claim.
        if (!message.isSuccess()) {
            return message;
        }
        //奖励发送成功后记录用户今日已领取
        taskCacheHolder.addUserDailyTask(completeTaskParam.getUserId(), completeTaskParam.getTaskId());

        CompleteTaskDTO completeTaskDTO = new CompleteTaskDTO();
        completeTaskDTO.setAwardNum(awardGrainNum);
        // The DTO is returned as the param named "resultDTO", which is where callers find the
        // award amount.
        return Message.build().addParam("resultDTO", completeTaskDTO);
    }

    @Override
    public String type() {
        // Returns the enum constant's name, "OPEN_APP_TWO", as this strategy's type key.
        return TaskActionEnum.OPEN_APP_TWO.name();
    }

    public OpenAppTaskActionStrategy(TaskCacheHolder taskCacheHolder, UserTaskInfoService userTaskInfoService, TaskConfigFacadeService taskConfigFacadeService) {
        this.taskCacheHolder = taskCacheHolder;
        this.userTaskInfoService = userTaskInfoService;
        this.taskConfigFacadeService = taskConfigFacadeService;
    }
}
