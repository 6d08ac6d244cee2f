package com.zennerix.dailyegg.user.model.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.dailyegg.user.model.entity.UserInfoEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 用户信息表 Mapper 接口
 */
@Mapper
public interface UserInfoMapper extends BaseMapper<UserInfoEntity> {
    /**
     * 根据微信unionId查询用户
     * @param unionId 微信unionId
     * @return 用户
     */
    UserInfoEntity queryByUnionId(String unionId);
}
