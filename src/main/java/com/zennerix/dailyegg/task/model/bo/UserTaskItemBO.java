package com.zennerix.dailyegg.task.model.bo;

import lombok.Data;

/**
 * 用户今日任务项目（缓存）
 */
@Data
public class UserTaskItemBO {

    /**
     * 任务ID
     */
    private Long taskId = -1L;

    /**
     * 任务行为
     */
    private String taskAction;

    /**
     * 当前已做次数
     */
    private Integer current = 0;

    /**
     * 最多可做次数
     */
    private Integer max;

    /**
     * 是否已完成（已发放奖励）
     */
    private Boolean finish = Boolean.FALSE;

    /**
     * 是否需要手动领取奖励
     */
    private Boolean manual;

    /**
     * 排序
     */
    private Integer order;
}
