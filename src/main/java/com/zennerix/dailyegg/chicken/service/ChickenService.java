package com.zennerix.dailyegg.chicken.service;

import com.zennerix.dailyegg.chicken.model.dto.ChickenStatusDTO;
import com.zennerix.dailyegg.chicken.model.dto.FeedResultV2DTO;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.newidea.component.bo.Message;

/**
 * 小鸡服务类
 */
public interface ChickenService {

    /**
     * 查询小鸡状态
     */
    ChickenStatusDTO getStatus(BaseUserParam param);

    /**
     * 执行喂养
     */
    Message execFeed(BaseUserParam param);

    /**
     * 执行喂食v2
     */
    FeedResultV2DTO execFeedV2(BaseUserParam param);

    /**
     * 判断小鸡当前的状态并立即执行喂养
     */
    Message execFeedNow(BaseUserParam param);

    /**
     * 颁发奖励并重置小鸡状态
     * @param userId 用户ID
     * @param curVer 当前执行的版本
     * @param status 当前小鸡的状态
     */
    void sendAwardAndResetChickenStatus(Long userId, String curVer, ChickenStatusDTO status);

    /**
     * 喂养完成
     */
    void setFeedFinish(Long userId);

    /**
     * 小鸡捡蛋
     */
    Integer execPick(BaseUserParam param);
}
