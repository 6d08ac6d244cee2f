package com.zennerix.dailyegg.task.service.impl;

import com.zennerix.dailyegg.common.enums.TaskActionEnum;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.task.cache.TaskCacheHolder;
import com.zennerix.dailyegg.task.config.TaskProperties;
import com.zennerix.dailyegg.task.facade.TaskConfigFacadeService;
import com.zennerix.dailyegg.task.model.bo.UserTaskItemBO;
import com.zennerix.dailyegg.task.model.dto.BubbleTaskItemV3DTO;
import com.zennerix.dailyegg.task.model.dto.TaskListItemV2DTO;
import com.zennerix.dailyegg.task.service.TaskService;
import com.zennerix.dailyegg.task.service.TaskV3Service;
import com.zennerix.dailyegg.task.service.UserTaskInfoService;
import com.zennerix.dailyegg.task.service.context.UserTaskContext;
import com.zennerix.dailyegg.task.strategy.action.AbstractV3TaskActionHandler;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class TaskV3ServiceImpl implements TaskV3Service {

    private final TaskService taskService;
    private final TaskProperties taskProperties;
    private final TaskCacheHolder taskCacheHolder;
    private final UserTaskInfoService userTaskInfoService;
    private final TaskConfigFacadeService taskConfigFacadeService;

    @Override
    public List<BubbleTaskItemV3DTO> fetchBubbleTaskListV3(BaseUserParam param) {
        //与V2的气泡任务相同，附带气泡图标，最多展示配置的数量
        return taskService.fetchBubbleTaskListV2(param).stream()
                .limit(taskProperties.getBubbleTaskShowNum())
                .map(bubble -> {
                    BubbleTaskItemV3DTO taskItem = new BubbleTaskItemV3DTO();
                    // Copies properties with matching names. iconUrl is set afterwards from
                    // config, so it is not overwritten by the copy.
                    BeanUtils.copyProperties(bubble, taskItem);
                    taskItem.setIconUrl(taskProperties.getVideoBubbleIconUrl());
                    return taskItem;
                })
                .collect(Collectors.toList());
    }

    @Override
    public List<TaskListItemV2DTO> fetchList(BaseUserParam param) {
        // The account and today's task cache are loaded once per request and shared across all
        // configured actions.
        UserTaskContext context = UserTaskContext.builder()
                .param(param)
                .userAccount(userTaskInfoService.getUserAccountInfo(param.getUserId()))
                .configService(taskConfigFacadeService)
                .taskCacheMap(taskCacheHolder.getTodayTaskMap(param.getUserId()))
                .finalTaskList(Lists.newArrayList())
                .build();

        // Every configured key must be a TaskActionEnum name. Otherwise valueOf throws and the
        // whole list fails.
        taskProperties.getTaskConfigV3Map().forEach((action, config) -> {
            TaskActionEnum taskAction = TaskActionEnum.valueOf(action);
            // The cached state for the action, combined with its config by fillConfig, supplies
            // counts, finish state, manual and order.
            UserTaskItemBO cacheTaskItem = AbstractV3TaskActionHandler.fillConfig(context.getCacheTaskItem(taskAction), action, config);

            TaskListItemV2DTO item = TaskListItemV2DTO.build(cacheTaskItem);
            // The award shown comes from the context's config lookup, not from the cached item.
            item.setAwardGrainNum(context.getConfigAwardNum(taskAction));
            context.addItem(item);
        });

        List<TaskListItemV2DTO> finalTaskList = context.getFinalTaskList();
        // Sorted by order through compareTo, so every item needs a non-null order.
        // Collections.sort is stable for equal orders.
        Collections.sort(finalTaskList);
        return finalTaskList;
    }

    public TaskV3ServiceImpl(TaskService taskService, TaskProperties taskProperties, TaskCacheHolder taskCacheHolder, UserTaskInfoService userTaskInfoService, TaskConfigFacadeService taskConfigFacadeService) {
        this.taskService = taskService;
        this.taskProperties = taskProperties;
        this.taskCacheHolder = taskCacheHolder;
        this.userTaskInfoService = userTaskInfoService;
        this.taskConfigFacadeService = taskConfigFacadeService;
    }
}
