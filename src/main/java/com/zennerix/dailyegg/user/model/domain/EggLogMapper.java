package com.zennerix.dailyegg.user.model.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.dailyegg.common.model.param.BaseUserPageParam;
import com.zennerix.dailyegg.user.model.entity.EggLogEntity;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 金币记录表 Mapper 接口
 */
@Mapper
public interface EggLogMapper extends BaseMapper<EggLogEntity> {

    /**
     * 分页查询金币记录
     * @param page 分页参数
     * @param param 查询参数
     * @return 金币记录
     */
    IPage<EggLogEntity> queryByPage(@Param("page") Page<EggLogEntity> page, @Param("param") BaseUserPageParam param);

    /**
     * 查询最近的limit条记录
     * @param flowTypeList 类型
     * @param limit 条数
     * @return 金币记录
     */
    List<EggLogEntity> queryRecentLimit(@Param("flowTypeList") List<Integer> flowTypeList, @Param("limit") Integer limit);

    /**
     * 剔除脏数据
     * @param createTime 指定时间前
     * @param limit 限制条数
     * @return 剔除的条数
     */
    int removeDirtyLog(@Param("createTime") Date createTime, @Param("limit") int limit);

    /**
     * 重置碎蛋的来源
     */
    int resetEggFlow(@Param("userId") Long userId, @Param("mixUserId") Long mixUserId);
}
