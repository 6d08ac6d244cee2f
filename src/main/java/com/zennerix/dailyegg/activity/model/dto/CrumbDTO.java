/*
 * Lombok data holder pairing two bread-crumb item configurations: one shared with friends and one
 * used for the lottery.
 */
package com.zennerix.dailyegg.activity.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 面包块的配置信息
 */
@Data
@ApiModel(description = "面包块配置信息")
public class CrumbDTO {

    @ApiModelProperty(value = "分享给好友的面包块")
    private CrumbItemDTO shareItem;

    @ApiModelProperty(value = "夺宝面包块")
    private CrumbItemDTO lotteryItem;

}
