package com.zennerix.dailyegg.task.facade;

import com.zennerix.dailyegg.common.enums.TaskActionEnum;
import com.zennerix.dailyegg.task.config.TaskProperties;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.zennerix.dailyegg.user.facade.UserAccountFacadeService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class TaskConfigFacadeServiceImpl implements TaskConfigFacadeService {

    private final TaskProperties taskProperties;
    private final UserAccountFacadeService userAccountFacadeService;

    @Override
    public Integer getAwardConfig(Integer userGroup, TaskActionEnum taskAction) {
        List<TaskProperties.TaskAwardConfig> awardConfigs = taskProperties.getConfigMap().get(taskAction.name());
        if (awardConfigs == null) {
            return 0;
        }
        //按用户累计获得的粮食数量匹配奖励区间，未配置区间的对所有用户生效
        return awardConfigs.stream()
                .filter(config -> config.getRange() == null || config.getRange().match(userGroup))
                .findFirst()
                .map(TaskProperties.TaskAwardConfig::getAwardNum)
                .orElse(0);
    }

    @Override
    public Integer getAwardConfigWithUserId(Long userId, TaskActionEnum taskAction) {
        UserAccountDTO userAccount = userAccountFacadeService.loadUserAccount(userId);
        return getAwardConfig(userAccount.getTotalFoods(), taskAction);
    }

    @Override
    public Integer getAllTaskAwardNum(Long userId) {
        UserAccountDTO userAccount = userAccountFacadeService.loadUserAccount(userId);
        //完成今日所有任务可获得的粮食数量
        return taskProperties.getTaskConfigV3Map().entrySet().stream()
                .mapToInt(entry -> getAwardConfig(userAccount.getTotalFoods(), TaskActionEnum.valueOf(entry.getKey())) * entry.getValue().getMax())
                .sum();
    }

    public TaskConfigFacadeServiceImpl(TaskProperties taskProperties, UserAccountFacadeService userAccountFacadeService) {
        this.taskProperties = taskProperties;
        this.userAccountFacadeService = userAccountFacadeService;
    }
}
