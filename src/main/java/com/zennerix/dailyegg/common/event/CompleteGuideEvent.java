package com.zennerix.dailyegg.common.event;

import lombok.Builder;
import lombok.Data;

/**
 * 完成引导页事件
 */
@Data
@Builder
public class CompleteGuideEvent {

    /**
     * 用户id
     */
    private Long userId;

    /**
     * unionId
     */
    private String unionId;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 头像
     */
    private String headImg;

    /**
     * 来源app
     */
    private String srcApp;

    /**
     * 设备id
     */
    private Long devcId;

    /**
     * 版本号
     */
    private String curVer;
}
