/*
 * Stores and checks speed-up coupon use records through UserCouponRecordMapper. hasRecord asks the
 * mapper for a count for the user, and addRecord inserts a new row stamped with the current time.
 */
package com.zennerix.dailyegg.user.service.impl;

import com.zennerix.dailyegg.user.model.domain.UserCouponRecordMapper;
import com.zennerix.dailyegg.user.model.entity.UserCouponRecordEntity;
import com.zennerix.dailyegg.user.service.UserCouponRecordService;

import java.util.Date;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class UserCouponRecordServiceImpl implements UserCouponRecordService {

    private UserCouponRecordMapper userCouponRecordMapper;

    @Override
    public boolean hasRecord(Long userId) {
        // Any positive count gives true; 0 gives false.
        return userCouponRecordMapper.hasRecords(userId) > 0;
    }

    @Override
    public void addRecord(Long userId) {
        UserCouponRecordEntity entity = new UserCouponRecordEntity();
        entity.setUserId(userId);
        entity.setCreateTime(new Date());
        // Each call inserts a separate row, so two calls record two uses.
        userCouponRecordMapper.insert(entity);
    }
}
