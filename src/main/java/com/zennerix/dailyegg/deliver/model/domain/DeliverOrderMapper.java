/*
 * MyBatis mapper for delivery order rows: it inherits generic CRUD from MyBatis-Plus BaseMapper
 * and adds a per-user order list and a paged, filtered order query.
 */
package com.zennerix.dailyegg.deliver.model.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.dailyegg.deliver.model.model.entity.DeliverOrderEntity;
import com.zennerix.dailyegg.deliver.model.param.ExchangeOrderPageParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DeliverOrderMapper extends BaseMapper<DeliverOrderEntity> {
    /**
     * 查询用户所有订单
     * @param userId 用户id
     * @return List<DeliverOrderEntity>
     */
    List<DeliverOrderEntity> queryOrderListByUserId(Long userId);

    /**
     * 分页查询订单
     * @param page 分页实体
     * @param exchangeOrderPageParam 查询参数
     * @return IPage<DeliverOrderEntity>
     */
    IPage<DeliverOrderEntity> queryByPage(@Param("page") Page<DeliverOrderEntity> page, @Param("param") ExchangeOrderPageParam exchangeOrderPageParam);
}
