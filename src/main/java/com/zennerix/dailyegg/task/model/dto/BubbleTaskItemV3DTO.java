/*
 * V3 bubble task item: all fields of BubbleTaskItemV2DTO plus an icon URL, with equals and
 * hashCode covering the inherited fields too.
 */
package com.zennerix.dailyegg.task.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel(description = "气泡任务项目信息V3")
@Data
@EqualsAndHashCode(callSuper = true)
public class BubbleTaskItemV3DTO extends BubbleTaskItemV2DTO {

    @ApiModelProperty("气泡图标地址")
    private String iconUrl;
}
