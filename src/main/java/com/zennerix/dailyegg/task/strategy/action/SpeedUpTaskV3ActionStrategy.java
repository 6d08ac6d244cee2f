/*
 * Supplies the SPEED_UP_V3 action and its reward remark text to AbstractV3TaskActionHandler. This
 * class adds no logic of its own beyond those two values.
 */
package com.zennerix.dailyegg.task.strategy.action;

import com.zennerix.dailyegg.common.enums.TaskActionEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class SpeedUpTaskV3ActionStrategy extends AbstractV3TaskActionHandler {
    private static final Logger log = LoggerFactory.getLogger(SpeedUpTaskV3ActionStrategy.class);

    @Override
    protected TaskActionEnum getAction() {
        return TaskActionEnum.SPEED_UP_V3;
    }

    @Override
    protected String flowRemark() {
        return "完成使用加速卡任务奖励";
    }
}
