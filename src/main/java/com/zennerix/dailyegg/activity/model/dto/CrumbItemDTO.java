package com.zennerix.dailyegg.activity.model.dto;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 面包块配置项
 */
@Data
@ApiModel(description = "面包块配置项")
public class CrumbItemDTO {
}
