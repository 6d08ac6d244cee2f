package com.zennerix.dailyegg.user.model.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.dailyegg.common.model.param.BaseUserPageParam;
import com.zennerix.dailyegg.user.model.entity.UserInviteRecordEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 邀请关系表 Mapper 接口
 */
@Mapper
public interface UserInviteRecordMapper extends BaseMapper<UserInviteRecordEntity> {

    /**
     * 分页查询
     * @param page 分页对象
     * @param param 查询参数
     * @return 邀请关系
     */
    IPage<UserInviteRecordEntity> queryByPage(@Param("page") Page<UserInviteRecordEntity> page, @Param("param")BaseUserPageParam param);
}
