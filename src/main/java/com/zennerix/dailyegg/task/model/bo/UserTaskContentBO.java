/*
 * Same three-field shape as the bubble variant, but carrying task list items instead of bubble
 * items; Lombok supplies the builder and accessors.
 */
package com.zennerix.dailyegg.task.model.bo;

import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.task.model.dto.TaskListItemDTO;
import lombok.Builder;
import lombok.Data;

import java.util.List;

@Builder
@Data
public class UserTaskContentBO {
    private BaseUserParam originParam;
    private List<TaskListItemDTO> listItemDTOS;
    private Integer totalFoods;

}
