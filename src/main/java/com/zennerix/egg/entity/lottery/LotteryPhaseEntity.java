/*
 * Serializable record of one lottery phase, chained back to its predecessor through lastPhaseId,
 * with Lombok-generated accessors and equality.
 */
package com.zennerix.egg.entity.lottery;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 *  每一期抽奖
 *  该类主要记录抽奖得每一期得信息
 */
@Data
public class LotteryPhaseEntity implements Serializable {
    /**
     * Identifier that a later phase stores in its lastPhaseId to point back at this one.
     */
    private Long id;

    /**
     *  关联的抽奖活动
     */
    private Long lotteryId;

    /**
     *  该期奖品
     */
    private Long awardId;

    /**
     *  第几期
     */
    private Integer phaseNum;

    /**
     *  上一期的id
     */
    private Long lastPhaseId;

    /**
     *  创建时间
     */
    private Date createTime;

    /**
     *  状态 未开始/进行中/已停止/已结束/已颁奖
     */
    private Integer status;

    /**
     *  目标人数（中奖人数）
     */
    private Integer targetNum;

    /**
     *  当前入场人数
     */
    private Integer currentNum;

    /**
     * Explicit serialization version, checked when serialized instances are read back.
     */
    private static final long serialVersionUID = 1L;

}
