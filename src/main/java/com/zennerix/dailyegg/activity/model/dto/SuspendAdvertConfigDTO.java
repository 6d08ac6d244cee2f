/*
 * Lombok data holder for a floating advert slot, carrying only an icon and the jump address.
 */
package com.zennerix.dailyegg.activity.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 悬浮广告位配置
 */
@Data
@ApiModel(description = "悬浮广告位配置")
public class SuspendAdvertConfigDTO {

    @ApiModelProperty(value = "图标")
    private String icon;

    @ApiModelProperty(value = "跳转地址")
    private String linkUrl;
}
