/*
 * Serializable snapshot of one phase's show, join and fan counts, with Lombok-generated accessors.
 */
package com.zennerix.egg.entity.lottery;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 *  该实体用于记录每个期的三个信息，
 *  入场数量，所有的入场数量
 *  参与数量
 *  粉丝数量
 */
@Data
public class LotteryCounterEntity implements Serializable {
    private Long id;

    private Long lotteryId;

    private Long phaseId;

    /**
     * Boxed Integers, so each count can be null when unset rather than zero.
     */
    private Integer showNum;

    private Integer joinNum;

    private Integer funsNum;

    private Date createTime;

    private static final long serialVersionUID = 1L;

}
