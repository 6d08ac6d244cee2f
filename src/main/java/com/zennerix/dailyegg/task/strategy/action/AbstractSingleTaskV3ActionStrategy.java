/*
 * Reworks the V3 handler for tasks that pay on every completion: each call grants the configured
 * award, then counts one step and marks the task finished when the max is reached. The inherited
 * check then rejects further calls for the day.
 */
package com.zennerix.dailyegg.task.strategy.action;

import com.zennerix.dailyegg.task.model.bo.UserTaskItemBO;
import com.zennerix.dailyegg.task.model.dto.CompleteTaskDTO;
import com.zennerix.dailyegg.task.model.param.CompleteTaskParam;
import com.zennerix.dailyegg.task.service.context.UserTaskContext;
import com.zennerix.newidea.component.bo.Message;

/**
 * 3.0版本的单次奖励任务：每次完成立即发放奖励并累计一次，达到最多次数后任务完成
 */
public abstract class AbstractSingleTaskV3ActionStrategy extends AbstractV3TaskActionHandler {

    @Override
    protected Message afterUserTaskHandler(CompleteTaskParam completeTaskParam) {
        UserTaskContext context = buildContext(completeTaskParam);
        UserTaskItemBO taskItem = getTaskItem(context);

        Integer awardNum = context.getConfigAwardNum(getAction());
        // Grain is granted before progress changes; if the grant fails, the method returns and no
        // attempt is counted.
        Message message = sendFoods(context.getUserId(), awardNum, flowRemark());
        if (!message.isSuccess()) {
            return message;
        }
        // With max 3, calls 1 and 2 leave finish false and call 3 sets it true; a fourth call is
        // rejected by beforeUserTaskAuthentication.
        taskItem.setCurrent(taskItem.getCurrent() + 1);
        taskItem.setFinish(taskItem.getCurrent() >= taskItem.getMax());
        // The whole item is saved under its action field, replacing the stored one.
        taskCacheHolder.saveTodayTask(context.getUserId(), taskItem);

        CompleteTaskDTO completeTaskDTO = new CompleteTaskDTO();
        completeTaskDTO.setAwardNum(awardNum);
        // The result carries only the award amount.
        return Message.build().addParam("resultDTO", completeTaskDTO);
    }
}
