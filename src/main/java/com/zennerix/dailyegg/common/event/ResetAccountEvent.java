package com.zennerix.dailyegg.common.event;

import lombok.Builder;
import lombok.Data;

/**
 * 重置账户事件
 */
@Data
@Builder
public class ResetAccountEvent {

    /**
     * 用户id
     */
    private Long userId;
}
