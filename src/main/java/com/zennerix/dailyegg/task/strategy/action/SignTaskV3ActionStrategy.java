/*
 * Supplies the SIGN_V3 action and its reward remark to AbstractSingleTaskV3ActionStrategy, and
 * holds no logic of its own.
 */
package com.zennerix.dailyegg.task.strategy.action;

import com.zennerix.dailyegg.common.enums.TaskActionEnum;

import org.springframework.stereotype.Service;

@Service
public class SignTaskV3ActionStrategy extends AbstractSingleTaskV3ActionStrategy {

    @Override
    protected TaskActionEnum getAction() {
        return TaskActionEnum.SIGN_V3;
    }

    @Override
    protected String flowRemark() {
        return "签到领粮食奖励";
    }

}
