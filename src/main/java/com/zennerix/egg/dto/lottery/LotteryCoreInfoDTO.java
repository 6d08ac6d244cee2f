package com.zennerix.egg.dto.lottery;

import lombok.Data;

/**
 * 查询开奖信息需要的封装实体
 */
@Data
public class LotteryCoreInfoDTO {

    /**
     * 抽奖活动ID
     */
    private Long lotteryId;

    /**
     * 奖品ID
     */
    private Long awardId;

    /**
     * 商家ID
     */
    private Long merchantId;

    /**
     * 商家运营账户ID
     */
    private Long merchantUserId;

    /**
     * 当前抽奖期数
     */
    private Integer currentPhaseNum;

    /**
     * 开奖需要的目标参与人数
     */
    private Integer targetNum;

    /**
     * 活动状态
     */
    private Integer status;

    /**
     * 马甲号是否参加:1：参加，0：不参加
     */
    private Integer virtualFlag;
    
}
