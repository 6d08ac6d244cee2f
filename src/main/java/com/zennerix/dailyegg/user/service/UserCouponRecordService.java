package com.zennerix.dailyegg.user.service;

/**
 * 用户加速券使用记录服务
 */
public interface UserCouponRecordService {

    /**
     * 用户是否有加速券使用记录
     *
     * @param userId 用户ID
     * @return true表示有记录
     */
    boolean hasRecord(Long userId);

    /**
     * 添加加速券使用记录
     *
     * @param userId 用户ID
     */
    void addRecord(Long userId);
}
