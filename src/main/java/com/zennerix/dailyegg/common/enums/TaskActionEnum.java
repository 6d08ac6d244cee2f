/*
 * Enumerates the kinds of task actions, such as sign-in, video, bubble, lottery and planting
 * actions, including the V3 variants; getAction checks whether a given string is exactly one of
 * their names.
 */
package com.zennerix.dailyegg.common.enums;

import java.util.Objects;

/**
 * 任务action状态
 */
public enum TaskActionEnum {
    /**
     * 签到
     */
    SIGN,
    /**
     * 登录红包
     */
    OPEN_APP_TWO,
    /**
     * 看视频、抽饲料
     */
    VIDEO,
    /**
     * 福袋
     */
    WELFARE_VIDEO,
    /**
     * 新手引导，看视频赚粮食
     */
    GUIDE_VIDEO,

    /**
     * 捡鸡蛋气泡 看完视频进入结果界面获取鸡蛋
     */
    BUBBLE_VIDEO,

    /**
     * 气泡直接看视频
     */
    BUBBLE_VIDEO_DIRECT,
    /**
     * 捡鸡蛋气泡多重视频
     */
    BUBBLE_VIDEO_MULTIPLE,

    /**
     * 视频增强气泡
     */
    EXT_VIDEO_REWARD,


    /**
     * 视频增强气泡粮食翻倍
     */
    EXT_GRANT_GRAIN_REWARD,
    /**
     * 视频增强气泡礼品翻倍
     */
    EXT_GRANT_GIFT_REWARD,

    /**
     * 签到任务3.0版本
     */
    SIGN_V3,

    /**
     * 看视频任务3.0版本
     */
    VIDEO_V3,

    /**
     * 捡鸡蛋气泡3.0
     */
    PICK_EGG_V3,

    /**
     * 引流气泡 捡粮食
     */
    PICK_GRAIN_V3,


    /**
     * 加速气泡，增加游戏速度
     */
    SPEED_UP_V3,

    /**
     * 加入夺宝3.0版本
     */
    JOIN_LOTTERY_V3,

    /**
     * 增强视频气泡3.0 现金（礼品卡）
     */
    EXT_GRANT_GIFT_REWARD_V3,

    /**
     * 增强视频气泡3.0 粮食
     */
    EXT_GRANT_GRAIN_REWARD_V3,

    /**
     * 喂小鸡气泡可直接看视频
     */
    BUBBLE_VIDEO_DIRECT_V3,

    /**
     * 气泡领取气泡看视频
     */
    BUBBLE_VIDEO_V3,

    /**
     * 果园气泡收获小麦
     */
    GROUND_PLANT_V3;


    /**
     * Matches the exact, case-sensitive constant name and returns that name: "VIDEO" returns
     * "VIDEO", while "video", an unknown name or null returns null. Unlike valueOf, it never
     * throws on a bad name.
     */
    public static String getAction(String action) {

        TaskActionEnum[] values = values();
        for (TaskActionEnum value : values) {
            if (Objects.equals(action, value.name())) {
                return value.name();
            }
        }
        return null;
    }
}
