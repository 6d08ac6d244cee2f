/*
 * Base for V3 task actions. A user's item for today is read from the Redis hash keyed by action
 * name, and its max, manual and order values are refreshed from the V3 task config. The check
 * rejects an item already marked finished. The handler adds one step of progress. An automatic
 * task is paid when it reaches its max; a manual task is paid on the first call after that.
 */
package com.zennerix.dailyegg.task.strategy.action;

import com.zennerix.dailyegg.common.enums.TaskActionEnum;
import com.zennerix.dailyegg.task.cache.TaskCacheHolder;
import com.zennerix.dailyegg.task.config.TaskProperties;
import com.zennerix.dailyegg.task.facade.TaskConfigFacadeService;
import com.zennerix.dailyegg.task.model.bo.UserTaskItemBO;
import com.zennerix.dailyegg.task.model.dto.CompleteTaskDTO;
import com.zennerix.dailyegg.task.model.param.CompleteTaskParam;
import com.zennerix.dailyegg.task.service.UserTaskInfoService;
import com.zennerix.dailyegg.task.service.context.UserTaskContext;
import com.zennerix.dailyegg.task.strategy.AbstractUserTaskStrategy;
import com.zennerix.newidea.component.bo.Message;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 3.0版本的进度类任务：每次行为累计一次进度，达到最多次数后发放奖励并完成任务；
 * 需要手动领取的任务达到最多次数后等待用户领取（任务列表的RECEIVE），下一次调用时发放奖励
 */
public abstract class AbstractV3TaskActionHandler extends AbstractUserTaskStrategy {

    @Autowired
    protected TaskProperties taskProperties;

    @Autowired
    protected TaskCacheHolder taskCacheHolder;

    @Autowired
    protected UserTaskInfoService userTaskInfoService;

    @Autowired
    protected TaskConfigFacadeService taskConfigFacadeService;

    /**
     * 任务行为
     */
    protected abstract TaskActionEnum getAction();

    /**
     * 奖励流水备注
     */
    protected abstract String flowRemark();

    @Override
    public String type() {
        // The enum name is also the hash field in the task cache and the key into the V3 config
        // map.
        return getAction().name();
    }

    @Override
    protected Message beforeUserTaskAuthentication(CompleteTaskParam completeTaskParam) {
        UserTaskItemBO taskItem = taskCacheHolder.getTodayTaskMap(completeTaskParam.getUserId()).get(getAction().name());
        // A missing item means no progress today and passes; only an item already marked finished
        // is blocked.
        if (taskItem != null && taskItem.getFinish()) {
            return Message.build(false, "今日任务已完成");
        }
        return Message.build(Boolean.TRUE);
    }

    @Override
    protected Message afterUserTaskHandler(CompleteTaskParam completeTaskParam) {
        UserTaskContext context = buildContext(completeTaskParam);
        UserTaskItemBO taskItem = getTaskItem(context);

        boolean award;
        // With max 3 on an automatic task, calls 1 and 2 only count and call 3 pays. On a manual
        // task call 3 reaches the max without paying, and call 4 takes the else branch and pays.
        if (taskItem.getCurrent() < taskItem.getMax()) {
            taskItem.setCurrent(taskItem.getCurrent() + 1);
            // Progress is saved before any grant, so it is kept even if the grant fails; a manual
            // task whose grant fails stays at its max and unfinished, so a later call retries the
            // grant.
            taskCacheHolder.saveTodayTask(context.getUserId(), taskItem);
            // Boolean.TRUE.equals treats a null manual setting as automatic.
            award = taskItem.getCurrent() >= taskItem.getMax() && !Boolean.TRUE.equals(taskItem.getManual());
        } else {
            //次数已达上限，用户手动领取奖励
            award = true;
        }

        CompleteTaskDTO completeTaskDTO = new CompleteTaskDTO();
        // Defaults to 0, so a progress-only call reports no award.
        completeTaskDTO.setAwardNum(0);
        if (award) {
            Integer awardNum = context.getConfigAwardNum(getAction());
            Message message = sendFoods(context.getUserId(), awardNum, flowRemark());
            if (!message.isSuccess()) {
                // On a failed grant the item is not marked finished.
                return message;
            }
            // Marking it finished and saving is what makes the check reject later calls today.
            taskItem.setFinish(true);
            taskCacheHolder.saveTodayTask(context.getUserId(), taskItem);
            completeTaskDTO.setAwardNum(awardNum);
        }
        return Message.build().addParam("resultDTO", completeTaskDTO);
    }

    /**
     * 构建用户任务上下文
     */
    protected UserTaskContext buildContext(CompleteTaskParam completeTaskParam) {
        // Built on every call; it reads the account and today's task map again, apart from the
        // read made in the check.
        return UserTaskContext.builder()
                .param(completeTaskParam)
                .userAccount(userTaskInfoService.getUserAccountInfo(completeTaskParam.getUserId()))
                .configService(taskConfigFacadeService)
                .taskCacheMap(taskCacheHolder.getTodayTaskMap(completeTaskParam.getUserId()))
                .build();
    }

    /**
     * 用户今日的任务项目，最多次数、是否手动领取、排序取自任务配置
     */
    protected UserTaskItemBO getTaskItem(UserTaskContext context) {
        // The config is looked up by action name and applied on every call, so config changes take
        // effect mid-day on items already cached.
        return fillConfig(context.getCacheTaskItem(getAction()), getAction().name(),
                taskProperties.getTaskConfigV3Map().get(getAction().name()));
    }

    /**
     * 以任务配置填充任务项目
     */
    public static UserTaskItemBO fillConfig(UserTaskItemBO taskItem, String action, TaskProperties.TaskConfigV3 config) {
        // Changes the given item in place and returns it; the action must have a V3 config entry,
        // because its fields are read without a null check. The action set here becomes the hash
        // field that saveTodayTask uses.
        taskItem.setTaskAction(action);
        taskItem.setMax(config.getMax());
        taskItem.setManual(config.getManual());
        taskItem.setOrder(config.getOrder());
        return taskItem;
    }
}
