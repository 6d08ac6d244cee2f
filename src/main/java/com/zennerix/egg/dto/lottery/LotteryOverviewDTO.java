/*
 * Summarises one lottery for list views: its ID, sort position, current phase, status flags and
 * optional sponsoring merchant, with Lombok @Data supplying accessors.
 */
package com.zennerix.egg.dto.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @desc 抽奖活动信息列表概述
 */
@ApiModel(description = "抽奖活动信息列表概述")
@Data
public class LotteryOverviewDTO {

    @ApiModelProperty(value = "活动ID")
    private Long lotteryId;
    @ApiModelProperty(value = "活动排序")
    private Integer order;
    @ApiModelProperty(value = "活动标题")
    private String title;
    @ApiModelProperty(value = "活动当前期数")
    private Integer currentPhaseNum;
    /**
     * The three flags are boxed Booleans, so each can be null when never set, besides true or
     * false.
     */
    @ApiModelProperty(value = "活动是否为真实用户中奖（true：真实用户)")
    private Boolean actualFlag;
    @ApiModelProperty(value = "活动上下架状态,true:上架")
    private Boolean enable;
    @ApiModelProperty(value = "是否全国投放,true：全国投放,false：地区投放（显示投放地区）")
    private Boolean globalFlag;
    /**
     * Going by the descriptions, merchantId and merchantName are both empty when no merchant
     * sponsors the lottery.
     */
    @ApiModelProperty(value = "所属商家id,可能为空说明没有商家赞助")
    private Long merchantId;
    @ApiModelProperty(value = "店铺名称,可能为空说明没有商家赞助")
    private String merchantName;
}
