package com.zennerix.egg.entity.lottery;

import lombok.Data;

/**
 *  数量统计的一个计数类
 */
@Data
public class LotteryCountNumEntity {
    /**
     *  入场数量，所有的入场数量
     */
    private Integer showNum;

    /**
     *  参与数量
     */
    private Integer joinNum;

    /**
     *  粉丝数量
     */
    private Integer funsNum;
}
