package com.zennerix.dailyegg.user.model.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.dailyegg.common.model.param.BaseUserPageParam;
import com.zennerix.dailyegg.user.model.entity.FoodsLogEntity;

import java.util.Date;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 粮草记录表 Mapper 接口
 */
@Mapper
public interface FoodsLogMapper extends BaseMapper<FoodsLogEntity> {

    /**
     * 分页查询粮草记录
     * @param page 分页参数
     * @param param 查询参数
     * @return 粮草记录
     */
    IPage<FoodsLogEntity> queryByPage(@Param("page") Page<FoodsLogEntity> page, @Param("param") BaseUserPageParam param);

    /**
     * 剔除脏数据
     * @param createTime 指定时间前
     * @param limit 限制条数
     * @return 剔除的条数
     */
    int removeDirtyLog(@Param("createTime") Date createTime, @Param("limit") int limit);

    /**
     * 重置粮草来源
     */
    int resetFoodFlow(@Param("userId") Long userId, @Param("mixUserId") Long mixUserId);
}
