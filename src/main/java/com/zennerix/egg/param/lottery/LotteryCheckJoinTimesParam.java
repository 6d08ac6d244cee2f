/*
 * Holds the inputs for checking how often a user may join one phase; since the all-args
 * constructor is package-private, code outside this package builds it through builder() or the
 * no-args constructor with setters.
 */
package com.zennerix.egg.param.lottery;

import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 校验参与次数参数
 * 
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class LotteryCheckJoinTimesParam {

    private Integer platform;

    private Long userId;

    private Long phaseId;

    private Integer maxTimes;

    private Integer maxType;

    private Date userCreateTime;

}
