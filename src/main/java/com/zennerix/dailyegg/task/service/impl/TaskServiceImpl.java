/*
 * Serves a user's daily and bubble task lists and routes task completion to a strategy chosen by
 * action name. The daily list and the first bubble list are read from Redis and passed, with the
 * request and the user's total foods, to UserTaskHandlerManage before being returned. The V2
 * bubble list is built instead from today's bubble count and the configured maximum. Completion,
 * including the automatic app-visit task, goes through the strategy map that the constructor
 * builds once from every injected AbstractUserTaskStrategy.
 */
package com.zennerix.dailyegg.task.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.zennerix.dailyegg.common.enums.TaskActionEnum;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.task.cache.TaskCacheHolder;
import com.zennerix.dailyegg.task.config.TaskProperties;
import com.zennerix.dailyegg.task.constant.RedisCacheConstant;
import com.zennerix.dailyegg.task.facade.TaskConfigFacadeService;
import com.zennerix.dailyegg.task.handler.UserTaskHandlerManage;
import com.zennerix.dailyegg.task.model.bo.UserBubbleTaskContentBO;
import com.zennerix.dailyegg.task.model.bo.UserTaskContentBO;
import com.zennerix.dailyegg.task.model.dto.BubbleTaskItemDTO;
import com.zennerix.dailyegg.task.model.dto.BubbleTaskItemV2DTO;
import com.zennerix.dailyegg.task.model.dto.TaskListDTO;
import com.zennerix.dailyegg.task.model.dto.TaskListItemDTO;
import com.zennerix.dailyegg.task.model.entity.UserTaskFinishStatisticsEntity;
import com.zennerix.dailyegg.task.model.param.CompleteTaskParam;
import com.zennerix.dailyegg.task.service.TaskService;
import com.zennerix.dailyegg.task.service.UserTaskInfoService;
import com.zennerix.dailyegg.task.strategy.AbstractUserTaskStrategy;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Lists;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class TaskServiceImpl implements TaskService {
    private static final Logger log = LoggerFactory.getLogger(TaskServiceImpl.class);
    private final UserTaskHandlerManage userTaskHandlerManage;
    private final RedisStringAdapter redisStringAdapter;
    private final UserTaskInfoService userTaskInfoService;
    private final TaskProperties taskProperties;
    /**
     * Keyed by each strategy's type(). It is filled only in the constructor and read only by
     * completeTask.
     */
    private final Map<String, AbstractUserTaskStrategy> taskStrategyMap;
    private final TaskCacheHolder taskCacheHolder;
    private final TypeReference<List<TaskListItemDTO>> typeReference = new TypeReference<List<TaskListItemDTO>>() {
    };
    private final TypeReference<List<BubbleTaskItemDTO>> bubbleTypeReference = new TypeReference<List<BubbleTaskItemDTO>>() {
    };

    private final TaskConfigFacadeService taskConfigFacadeService;

    public TaskServiceImpl(UserTaskHandlerManage userTaskHandlerManage, RedisStringAdapter redisStringAdapter, UserTaskInfoService userTaskInfoService, TaskProperties taskProperties, List<AbstractUserTaskStrategy> taskStrategyList, TaskCacheHolder taskCacheHolder, TaskConfigFacadeService taskConfigFacadeService) {
        this.userTaskHandlerManage = userTaskHandlerManage;
        this.redisStringAdapter = redisStringAdapter;
        this.userTaskInfoService = userTaskInfoService;
        this.taskProperties = taskProperties;
        this.taskCacheHolder = taskCacheHolder;
        this.taskConfigFacadeService = taskConfigFacadeService;
        taskStrategyMap = new HashMap<>();
        // If two strategies report the same type(), the one later in the injected list replaces
        // the earlier one, because HashMap.put overwrites.
        for (AbstractUserTaskStrategy taskStrategy : taskStrategyList) {
            taskStrategyMap.put(taskStrategy.type(), taskStrategy);
        }
    }


    @Override
    public List<BubbleTaskItemDTO> fetchBubbleTaskList(BaseUserParam param) {
        KeyGenerator key = builderBubbleTaskKey();
        // No user id is added to the key, so every caller reads the same cached list.
        List<BubbleTaskItemDTO> bubbleTaskItemDTOS = redisStringAdapter.get(key, bubbleTypeReference);
        UserAccountDTO userAccountInfo = userTaskInfoService.getUserAccountInfo(param.getUserId());
        userTaskHandlerManage.bubbleTaskHandler(UserBubbleTaskContentBO.builder()
                .listItemDTOS(bubbleTaskItemDTOS)
                .originParam(param)
                .totalFoods(userAccountInfo.getTotalFoods())
                .build());
        // Returns the same list instance that was given to bubbleTaskHandler, so any changes the
        // handler made to its items appear in the result.
        return bubbleTaskItemDTOS;
    }

    @Override
    public List<BubbleTaskItemV2DTO> fetchBubbleTaskListV2(BaseUserParam param) {
        Integer todayBubbleTaskNum = taskCacheHolder.getTodayBubbleTaskNum(param.getUserId());
        // Once today's count reaches the maximum, an empty list is returned and no account or
        // award lookup is made.
        if (todayBubbleTaskNum >= taskProperties.getMaxBubbleTaskNum()) {
            //无法参与
            return Lists.newArrayList();
        }
        UserAccountDTO userAccountInfo = userTaskInfoService.getUserAccountInfo(param.getUserId());
        //获取用户奖励谷子数量
        Integer userAwardGrainNum = taskConfigFacadeService.getAwardConfig(userAccountInfo.getTotalFoods(), TaskActionEnum.BUBBLE_VIDEO);

        //按剩余次数生成气泡任务，每次最多5个
        List<BubbleTaskItemV2DTO> taskItemList = Lists.newArrayList();
        // The number of items is the remaining allowance capped at five. With a maximum of 10, a
        // count of 7 gives 3 items and a count of 2 gives 5.
        for (int i = 0; i < taskProperties.getMaxBubbleTaskNum() - todayBubbleTaskNum && i < 5; i++) {
            BubbleTaskItemV2DTO taskItem = new BubbleTaskItemV2DTO();
            // Both task ids are -1. Completion is routed by the two action names, which equal the
            // type() values of the direct and multiple bubble strategies.
            taskItem.setTaskId(-1L);
            taskItem.setAction(TaskActionEnum.BUBBLE_VIDEO_DIRECT.name());
            taskItem.setAwardGrainNum(userAwardGrainNum);

            taskItem.setMultipleTaskId(-1L);
            taskItem.setMultipleTaskAction(TaskActionEnum.BUBBLE_VIDEO_MULTIPLE.name());
            // The direct choice shows 1, the fixed amount the direct strategy sends. The multiple
            // choice shows the BUBBLE_VIDEO award for the user's total foods, the same lookup the
            // multiple strategy uses when it sends.
            taskItem.setDirectAwardGrainNum(1);
            taskItem.setMultipleNum(userAwardGrainNum);
            taskItemList.add(taskItem);
        }
        return taskItemList;
    }

    private KeyGenerator builderDailyTaskKey() {
        return RedisCacheConstant.DAILY_TASK_LIST.copy();
    }

    private KeyGenerator builderBubbleTaskKey() {
        return RedisCacheConstant.BUBBLE_TASK_LIST.copy();
    }


    @Override
    public TaskListDTO fetchUserTaskList(BaseUserParam param) {
        TaskListDTO taskListDTO = new TaskListDTO();
        // Reads the same shared key as visitAppTask. The list goes to the daily handler and then
        // to initUserTaskFinishInfo before it is sorted.
        List<TaskListItemDTO> taskListItemDTO = redisStringAdapter.get(builderDailyTaskKey(), new TypeReference<List<TaskListItemDTO>>() {
        });
        UserAccountDTO userAccountInfo = userTaskInfoService.getUserAccountInfo(param.getUserId());
        //进入一些业务判断然后处理具体业务逻辑
        userTaskHandlerManage.dailyTaskHandler(UserTaskContentBO.builder()
                .originParam(param)
                .listItemDTOS(taskListItemDTO)
                .totalFoods(userAccountInfo.getTotalFoods())

                .build());
        userTaskInfoService.initUserTaskFinishInfo(param.getUserId(), taskListItemDTO);
        // Sorts by task status, ascending, into a new list. Stream.sorted is stable on this
        // ordered stream, so items with equal status keep their cached order.
        List<TaskListItemDTO> resultList = taskListItemDTO.stream()
                .sorted(Comparator.comparing(TaskListItemDTO::getTaskStatus))
                .collect(Collectors.toList());

        setExtendEggNum(taskListDTO, param.getUserId());
        taskListDTO.setItemList(resultList);
        return taskListDTO;
    }


    private void setExtendEggNum(TaskListDTO taskListDTO, Long userId) {
        Map<String, Integer> extFinishTaskReward = taskProperties.getExtFinishTaskReward();
        // With no reward map configured, the extra egg number is 0 and the user's statistics are
        // not read.
        if (Objects.isNull(extFinishTaskReward)) {
            taskListDTO.setExtendEggNum(0);
            return;
        }
        UserTaskFinishStatisticsEntity taskFinishStatistics = userTaskInfoService.getUserFinishDailyTaskNum(userId);
        // Looks up the reward for the count the user would reach next: no statistics row gives key
        // "1", and a stored num of 2 gives key "3". A key missing from the map yields 0.
        int num = taskFinishStatistics==null?1:taskFinishStatistics.getNum()+1;
        Integer rewardEggNum = extFinishTaskReward.get(Integer.toString(num));
        taskListDTO.setExtendEggNum(rewardEggNum == null ? 0 : rewardEggNum);

    }

    @Override
    public Message completeTask(CompleteTaskParam param) {
        // An action with no registered strategy gets a failed Message rather than an exception.
        AbstractUserTaskStrategy taskStrategy = taskStrategyMap.get(param.getAction());
        if (taskStrategy == null) {
            return Message.build(false, "不支持的任务行为");
        }
        return taskStrategy.doTask(param);
    }

    @Override
    public void visitAppTask(Long userId) {
        KeyGenerator key = builderDailyTaskKey();
        List<TaskListItemDTO> taskListItems = redisStringAdapter.get(key, typeReference);
        // A null or empty cached list returns silently, as does a list with no OPEN_APP_TWO item.
        if(CollectionUtil.isEmpty(taskListItems)){
            return;
        }
        Optional<TaskListItemDTO> visitTaskInfo = taskListItems.stream().filter(this::match).findFirst();
        if(!visitTaskInfo.isPresent()){
            return ;
        }

        // Builds a request for the first OPEN_APP_TWO item and sends it through completeTask, so
        // the usual strategy lookup applies. The resulting Message is not passed back to the
        // caller.
        CompleteTaskParam completeTaskParam = new CompleteTaskParam();
        completeTaskParam.setAction(TaskActionEnum.OPEN_APP_TWO.name());
        completeTaskParam.setUserId(userId);
        completeTaskParam.setTaskId(visitTaskInfo.get().getTaskId());
        completeTask(completeTaskParam);

    }


    private boolean match(TaskListItemDTO item){
        return TaskActionEnum.OPEN_APP_TWO.name().equals(item.getAction());
    }
}
