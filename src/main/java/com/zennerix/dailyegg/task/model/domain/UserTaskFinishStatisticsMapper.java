/*
 * MyBatis-Plus mapper for per-user task completion statistics, adding two custom statements to the
 * inherited BaseMapper CRUD methods.
 */
package com.zennerix.dailyegg.task.model.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.dailyegg.task.model.entity.UserTaskFinishStatisticsEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 用户任务完成统计数据Mapper层
 *
 */
@Mapper
public interface UserTaskFinishStatisticsMapper extends BaseMapper<UserTaskFinishStatisticsEntity> {

    /**
     * Fetches the statistics entity for the given user.
     */
    UserTaskFinishStatisticsEntity getUserTaskFinishInfo(Long userId);

    int updateUserFinishTaskNum(@Param("userId") Long userId, @Param("currNum") Integer currNum);
}
