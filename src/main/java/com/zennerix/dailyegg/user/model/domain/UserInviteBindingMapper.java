package com.zennerix.dailyegg.user.model.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.dailyegg.user.model.entity.UserInviteBindingEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 邀请绑定表 Mapper 接口
 */
@Mapper
public interface UserInviteBindingMapper extends BaseMapper<UserInviteBindingEntity> {
    /**
     * 取消绑定
     * @param unionId 微信unionId
     * @return 更新 0 / 1
     */
    int removeBind(String unionId);

    /**
     * 根据微信unionId查询
     * @param unionId 微信unionId
     * @return 邀请绑定的信息
     */
    UserInviteBindingEntity queryByUnionId(String unionId);
}
