package com.zennerix.dailyegg.user.model.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.dailyegg.user.model.entity.UserAccountEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 用户账户表 Mapper 接口
 */
@Mapper
public interface UserAccountMapper extends BaseMapper<UserAccountEntity> {

    /**
     * 根据用户id查询
     * @param userId 用户id
     * @return 用户账户
     */
    UserAccountEntity queryByUserId(Long userId);

    /**
     * 带version的更新
     * @param userAccount 用户账户
     * @return 更新数目
     */
    int updateWithVersion(UserAccountEntity userAccount);
}
