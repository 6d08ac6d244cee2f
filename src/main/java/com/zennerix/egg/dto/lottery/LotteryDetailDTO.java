/*
 * Holds the details of one lottery activity as a Lombok data bean, so its getters, setters,
 * equals, hashCode and toString are generated from the fields below.
 */
package com.zennerix.egg.dto.lottery;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 活动详情实体
 */
@ApiModel(description = "活动详情实体")
@Data
public class LotteryDetailDTO {
    
    @ApiModelProperty("活动ID")
    private Long lotteryId;

    @ApiModelProperty("活动标题")
    private String title;

    @ApiModelProperty("奖品ID")
    private Long awardId;

    @ApiModelProperty("奖品标题")
    private String awardTitle;

    @ApiModelProperty("开奖需要的目标人数,最少50")
    private Integer targetNum;

    @ApiModelProperty("参与次数限制类型 0: 整个活动生命周期的次数限制（默认） 1: 每日参与次数限制")
    private Integer maxType;

    /**
     * Read together with maxType, which decides whether this limit counts per day or over the
     * whole activity.
     */
    @ApiModelProperty("每日参与次数上限")
    private Integer maxTimes;

    @ApiModelProperty("单次参与消耗的鸡蛋数量")
    private Integer expendGold;

    @ApiModelProperty("是否全国投放,1：全国,0：地区")
    private Integer globalFlag;

    @ApiModelProperty("areaCode字符串【管理后台用】")
    private String areaCodeStr;

    /**
     * Jackson writes and parses this field as a pattern string rather than a numeric timestamp, so
     * clients must send the same layout.
     */
    @ApiModelProperty("活动投放时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startTime;

    @ApiModelProperty("分享海报图片")
    private String sharePoster;

    @ApiModelProperty("当前活动的排序")
    private Integer order;

    @ApiModelProperty("是否真实用户中奖,1：真实用户中奖,0：马甲号中奖")
    private Integer actualFlag;

    @ApiModelProperty("马甲号是否参加,1：参加,0：不参加")
    private Integer virtualFlag;

    @ApiModelProperty("奖品库存数量")
    private Integer stock;

    /**
     * Marked hidden, so this and the three fields after it are left out of the generated Swagger
     * docs, though Jackson still binds them.
     */
    @ApiModelProperty(value = "当前操作的运营用户ID,网关层附加",hidden = true)
    private Long currentUserId;

    @ApiModelProperty(value = "当前最新一期的ID",hidden = true)
    private Long currentPhaseId;

    @ApiModelProperty(value = "当前期数",hidden = true)
    private Integer currentPhaseNum;

    @ApiModelProperty(value = "活动状态",hidden = true)
    private Integer status;

}
