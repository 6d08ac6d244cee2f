package com.zennerix.dailyegg.user.model.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.dailyegg.user.model.entity.UserLoginHistoryEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 用户登录历史表 Mapper 接口
 */
@Mapper
public interface UserLoginHistoryMapper extends BaseMapper<UserLoginHistoryEntity> {

}
