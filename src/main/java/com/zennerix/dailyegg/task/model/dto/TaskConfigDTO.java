/*
 * Pairs a configuration key with its list of per-action food settings.
 */
package com.zennerix.dailyegg.task.model.dto;

import lombok.Data;

import java.util.List;

/**
 * 任务配置
 */
@Data
public class TaskConfigDTO {

    private String key;

    private List<TaskActionFoodsDTO> taskActionFoodsDTO;
}
