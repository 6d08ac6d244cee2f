/*
 * Works out grain awards for task actions from TaskProperties. An action's award list is scanned
 * for the first range that matches a given value. The user-based variants load the account and use
 * its total foods as that value. getAllTaskAwardNum adds up the awards of every V3-configured
 * task, multiplying by the max count only for actions served by single-reward strategies.
 */
package com.zennerix.dailyegg.task.facade;

import com.zennerix.dailyegg.common.enums.TaskActionEnum;
import com.zennerix.dailyegg.task.config.TaskProperties;
import com.zennerix.dailyegg.task.strategy.AbstractUserTaskStrategy;
import com.zennerix.dailyegg.task.strategy.action.AbstractSingleTaskV3ActionStrategy;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.zennerix.dailyegg.user.facade.UserAccountFacadeService;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.stereotype.Service;

@Service
public class TaskConfigFacadeServiceImpl implements TaskConfigFacadeService {

    private final TaskProperties taskProperties;
    private final UserAccountFacadeService userAccountFacadeService;
    private final ObjectProvider<AbstractSingleTaskV3ActionStrategy> singleTaskStrategies;

    /**
     * An action with no award list gives 0. Otherwise the first config whose range matches wins,
     * so with overlapping ranges the order of the list decides, and no match also gives 0.
     */
    @Override
    public Integer getAwardConfig(Integer userGroup, TaskActionEnum taskAction) {
        List<TaskProperties.TaskAwardConfig> awardConfigs = taskProperties.getConfigMap().get(taskAction.name());
        if (awardConfigs == null) {
            return 0;
        }
        //按用户累计获得的粮食数量匹配奖励区间
        return awardConfigs.stream()
                .filter(config -> config.getRange().match(userGroup))
                .findFirst()
                .map(TaskProperties.TaskAwardConfig::getAwardNum)
                .orElse(0);
    }

    @Override
    public Integer getAwardConfigWithUserId(Long userId, TaskActionEnum taskAction) {
        UserAccountDTO userAccount = userAccountFacadeService.loadUserAccount(userId);
        // The account's total foods is the value matched against the award ranges.
        return getAwardConfig(userAccount.getTotalFoods(), taskAction);
    }

    @Override
    public Integer getAllTaskAwardNum(Long userId) {
        // The account is loaded once and its total foods reused for every configured task.
        UserAccountDTO userAccount = userAccountFacadeService.loadUserAccount(userId);
        //完成今日所有任务可获得的粮食数量：单次奖励任务每次都有奖励，其余任务完成时奖励一次
        Set<String> singleTasks = singleTaskStrategies.stream().map(AbstractUserTaskStrategy::type).collect(Collectors.toSet());
        // The set holds type() of each single-reward strategy bean, which is the action enum name.
        // Example: a single-reward task paying 5 with max 3 adds 15, and a progress task paying 10
        // adds 10 whatever its max. A config key that is not a TaskActionEnum name makes valueOf
        // throw.
        return taskProperties.getTaskConfigV3Map().entrySet().stream()
                .mapToInt(entry -> getAwardConfig(userAccount.getTotalFoods(), TaskActionEnum.valueOf(entry.getKey()))
                        * (singleTasks.contains(entry.getKey()) ? entry.getValue().getMax() : 1))
                .sum();
    }

    public TaskConfigFacadeServiceImpl(TaskProperties taskProperties, UserAccountFacadeService userAccountFacadeService, ObjectProvider<AbstractSingleTaskV3ActionStrategy> singleTaskStrategies) {
        this.taskProperties = taskProperties;
        this.userAccountFacadeService = userAccountFacadeService;
        this.singleTaskStrategies = singleTaskStrategies;
    }
}
