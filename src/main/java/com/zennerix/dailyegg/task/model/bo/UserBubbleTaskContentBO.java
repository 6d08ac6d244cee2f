/*
 * Bundles a user's request parameters, the bubble task items and a food total, assembled through
 * the Lombok builder.
 */
package com.zennerix.dailyegg.task.model.bo;

import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.task.model.dto.BubbleTaskItemDTO;
import lombok.Builder;
import lombok.Data;

import java.util.List;

@Builder
@Data
public class UserBubbleTaskContentBO {
    private BaseUserParam originParam;
    private List<BubbleTaskItemDTO> listItemDTOS;
    private Integer totalFoods;

}
