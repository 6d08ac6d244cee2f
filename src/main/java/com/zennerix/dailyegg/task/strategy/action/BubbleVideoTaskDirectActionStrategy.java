/*
 * Completes the direct bubble-video task, registered under BUBBLE_VIDEO_DIRECT. It refuses once
 * today's bubble count for the user has reached the configured maximum. Otherwise it sends a fixed
 * award of 1 food and then adds one to that count. The same count and limit decide how many bubble
 * items the task service offers.
 */
package com.zennerix.dailyegg.task.strategy.action;

import com.zennerix.dailyegg.common.enums.TaskActionEnum;
import com.zennerix.dailyegg.task.cache.TaskCacheHolder;
import com.zennerix.dailyegg.task.config.TaskProperties;
import com.zennerix.dailyegg.task.model.dto.CompleteTaskDTO;
import com.zennerix.dailyegg.task.model.param.CompleteTaskParam;
import com.zennerix.dailyegg.task.strategy.AbstractUserTaskStrategy;
import com.zennerix.newidea.component.bo.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class BubbleVideoTaskDirectActionStrategy extends AbstractUserTaskStrategy {
    private static final Logger log = LoggerFactory.getLogger(BubbleVideoTaskDirectActionStrategy.class);
    private final TaskCacheHolder taskCacheHolder;
    private final TaskProperties taskProperties;

    @Override
    protected Message beforeUserTaskAuthentication(CompleteTaskParam completeTaskParam) {

        Integer todayBubbleTaskNum = taskCacheHolder.getTodayBubbleTaskNum(completeTaskParam.getUserId());
        // Uses >=, so with a maximum of 10 a count of 9 is still allowed and a count of 10 is
        // refused. The list service offers no items at this count, which is why this case is
        // logged as an error.
        if (todayBubbleTaskNum >= taskProperties.getMaxBubbleTaskNum()) {
            log.error("用户[{}]完成了超出数量的气泡任务,请检查是否有逻辑问题", completeTaskParam.getUserId());
            return Message.build(false, "已达到今日任务数量上限");
        }
        return Message.build(Boolean.TRUE);
    }

    @Override
    protected Message afterUserTaskHandler(CompleteTaskParam completeTaskParam) {
        Message message = sendFoods(completeTaskParam.getUserId(), 1, "气泡任务奖励");
        // When sending the food fails, its Message is returned and today's count is not increased,
        // so a failed award uses none of the allowance.
        if (!message.isSuccess()) {
            return message;
        }
        //奖励发送成功后记录用户今日完成气泡次数
        taskCacheHolder.addUserBubbleTask(completeTaskParam.getUserId());

        CompleteTaskDTO completeTaskDTO = new CompleteTaskDTO();
        completeTaskDTO.setAwardNum(1);
        // Unlike the multiple strategy, this one passes no account to hasAd.
        hasAd(completeTaskParam, null, completeTaskDTO);
        return Message.build().addParam("resultDTO", completeTaskDTO);

    }

    @Override
    public String type() {
        return TaskActionEnum.BUBBLE_VIDEO_DIRECT.name();
    }

    public BubbleVideoTaskDirectActionStrategy(TaskCacheHolder taskCacheHolder, TaskProperties taskProperties) {
        this.taskCacheHolder = taskCacheHolder;
        this.taskProperties = taskProperties;
    }
}
