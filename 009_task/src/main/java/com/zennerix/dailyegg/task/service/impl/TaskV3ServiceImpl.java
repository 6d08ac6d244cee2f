package com.zennerix.dailyegg.task.service.impl;

import com.zennerix.dailyegg.common.enums.TaskActionEnum;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.task.cache.TaskCacheHolder;
import com.zennerix.dailyegg.task.config.TaskProperties;
import com.zennerix.dailyegg.task.facade.TaskConfigFacadeService;
import com.zennerix.dailyegg.task.model.bo.UserTaskItemBO;
import com.zennerix.dailyegg.task.model.dto.BubbleTaskItemV3DTO;
import com.zennerix.dailyegg.task.model.dto.TaskListItemV2DTO;
import com.zennerix.dailyegg.task.service.TaskV3Service;
import com.zennerix.dailyegg.task.service.UserTaskInfoService;
import com.zennerix.dailyegg.task.service.context.UserTaskContext;
import com.zennerix.dailyegg.task.strategy.action.AbstractV3TaskActionHandler;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class TaskV3ServiceImpl implements TaskV3Service {

    /**
     * 单次奖励任务未完成时的点击行为：签到直接领取奖励，看视频播放激励视频后回调
     */
    private static final Map<String, String> SINGLE_TASK_CLICK_ACTION = ImmutableMap.of(
            TaskActionEnum.SIGN_V3.name(), "RECEIVE",
            TaskActionEnum.VIDEO_V3.name(), "VIDEO");

    private final TaskProperties taskProperties;
    private final TaskCacheHolder taskCacheHolder;
    private final UserTaskInfoService userTaskInfoService;
    private final TaskConfigFacadeService taskConfigFacadeService;

    @Override
    public List<BubbleTaskItemV3DTO> fetchBubbleTaskListV3(BaseUserParam param) {
        Integer todayBubbleTaskNum = taskCacheHolder.getTodayBubbleTaskNum(param.getUserId());
        if (todayBubbleTaskNum >= taskProperties.getMaxBubbleTaskNum()) {
            //无法参与
            return Lists.newArrayList();
        }
        UserAccountDTO userAccountInfo = userTaskInfoService.getUserAccountInfo(param.getUserId());
        //获取用户奖励谷子数量
        Integer userAwardGrainNum = taskConfigFacadeService.getAwardConfig(userAccountInfo.getTotalFoods(), TaskActionEnum.BUBBLE_VIDEO);

        //按剩余次数生成气泡任务，每次最多展示配置的数量
        List<BubbleTaskItemV3DTO> taskItemList = Lists.newArrayList();
        for (int i = 0; i < taskProperties.getMaxBubbleTaskNum() - todayBubbleTaskNum && i < taskProperties.getBubbleTaskShowNum(); i++) {
            BubbleTaskItemV3DTO taskItem = new BubbleTaskItemV3DTO();
            taskItem.setTaskId(-1L);
            taskItem.setAction(TaskActionEnum.BUBBLE_VIDEO_DIRECT.name());
            taskItem.setAwardGrainNum(userAwardGrainNum);

            taskItem.setMultipleTaskId(-1L);
            taskItem.setMultipleTaskAction(TaskActionEnum.BUBBLE_VIDEO_MULTIPLE.name());
            taskItem.setDirectAwardGrainNum(1);
            taskItem.setMultipleNum(userAwardGrainNum);
            taskItem.setIconUrl(taskProperties.getVideoBubbleIconUrl());
            taskItemList.add(taskItem);
        }
        return taskItemList;
    }

    @Override
    public List<TaskListItemV2DTO> fetchList(BaseUserParam param) {
        UserTaskContext context = UserTaskContext.builder()
                .param(param)
                .userAccount(userTaskInfoService.getUserAccountInfo(param.getUserId()))
                .configService(taskConfigFacadeService)
                .taskCacheMap(taskCacheHolder.getTodayTaskMap(param.getUserId()))
                .finalTaskList(Lists.newArrayList())
                .build();

        taskProperties.getTaskConfigV3Map().forEach((action, config) -> {
            TaskActionEnum taskAction = TaskActionEnum.valueOf(action);
            UserTaskItemBO cacheTaskItem = AbstractV3TaskActionHandler.fillConfig(context.getCacheTaskItem(taskAction), action, config);

            TaskListItemV2DTO item = TaskListItemV2DTO.build(cacheTaskItem);
            item.setAwardGrainNum(context.getConfigAwardNum(taskAction));
            if (cacheTaskItem.getFinish()) {
                item.setTaskClickAction("NONE");
            } else if (!"RECEIVE".equals(item.getTaskClickAction()) && SINGLE_TASK_CLICK_ACTION.containsKey(action)) {
                item.setTaskClickAction(SINGLE_TASK_CLICK_ACTION.get(action));
            }
            context.addItem(item);
        });

        List<TaskListItemV2DTO> finalTaskList = context.getFinalTaskList();
        Collections.sort(finalTaskList);
        return finalTaskList;
    }

    public TaskV3ServiceImpl(TaskProperties taskProperties, TaskCacheHolder taskCacheHolder, UserTaskInfoService userTaskInfoService, TaskConfigFacadeService taskConfigFacadeService) {
        this.taskProperties = taskProperties;
        this.taskCacheHolder = taskCacheHolder;
        this.userTaskInfoService = userTaskInfoService;
        this.taskConfigFacadeService = taskConfigFacadeService;
    }
}
