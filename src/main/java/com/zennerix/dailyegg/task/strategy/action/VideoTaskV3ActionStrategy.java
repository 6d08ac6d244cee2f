/*
 * Supplies the VIDEO_V3 action and its reward remark to AbstractSingleTaskV3ActionStrategy, and
 * holds no logic of its own.
 */
package com.zennerix.dailyegg.task.strategy.action;

import com.zennerix.dailyegg.common.enums.TaskActionEnum;

import org.springframework.stereotype.Service;

@Service
public class VideoTaskV3ActionStrategy extends AbstractSingleTaskV3ActionStrategy {

    @Override
    protected TaskActionEnum getAction() {
        return TaskActionEnum.VIDEO_V3;
    }

    @Override
    protected String flowRemark() {
        return "完成看视频任务奖励";
    }

}
