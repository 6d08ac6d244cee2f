/*
 * Task list response holding the items plus the extra egg reward granted for finishing all of
 * them; Lombok generates the accessors.
 */
package com.zennerix.dailyegg.task.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel(description = "任务列表")
@Data
public class TaskListDTO {
    @ApiModelProperty("完成所有任务额外获得的奖励")
    private Integer extendEggNum;
    @ApiModelProperty("任务列表子项")
    private List<TaskListItemDTO> itemList;
}
