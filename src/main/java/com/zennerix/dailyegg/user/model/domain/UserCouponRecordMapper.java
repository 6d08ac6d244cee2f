package com.zennerix.dailyegg.user.model.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.dailyegg.user.model.entity.UserCouponRecordEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 代金券记录表 Mapper 接口
 */
@Mapper
public interface UserCouponRecordMapper extends BaseMapper<UserCouponRecordEntity> {
    /**
     * 用户代金券记录数
     * @param userId 用户id
     * @return 记录数
     */
    int hasRecords(Long userId);
}
