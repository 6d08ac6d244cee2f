package com.zennerix.egg.dto.lottery;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 夺宝活动参与状态
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class LotteryJoinStateDTO {
    /**
     * 当前用户已经参与的次数
     */
    private Integer joinTimes;

    /**
     * 是否已经可以免费参与
     */
    private Boolean free;

    /**
     * 是否为新人
     */
    private Boolean newbie;
}
