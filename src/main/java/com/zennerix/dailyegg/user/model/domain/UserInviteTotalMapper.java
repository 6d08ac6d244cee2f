package com.zennerix.dailyegg.user.model.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.dailyegg.user.model.entity.UserInviteTotalEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 用户邀请总计 Mapper 接口
 */
@Mapper
public interface UserInviteTotalMapper extends BaseMapper<UserInviteTotalEntity> {

    /**
     * 根据用户id查询
     * @param userId 用户id
     * @return 邀请总计
     */
    UserInviteTotalEntity queryByUserId(Long userId);

    /**
     * 添加邀请总计
     * @param userInviteTotal 邀请总计
     * @return 添加条数
     */
    int addTotal(UserInviteTotalEntity userInviteTotal);

    /**
     * 分页查询没有邀请信息的用户id
     * @param longPage 分页对象
     * @return 用户id
     */
    IPage<Long> queryWithoutInviteUserByPage(Page<Long> longPage);
}
