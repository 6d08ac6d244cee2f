package com.zennerix.dailyegg.task.model.dto;

import lombok.Data;

/**
 * 任务行为对应的粮食奖励
 */
@Data
public class TaskActionFoodsDTO {

    /**
     * 任务行为
     */
    private String action;

    /**
     * 奖励粮食数量
     */
    private Integer foods;
}
