package com.zennerix.dailyegg.deliver.facade;

/**
 * 兑换订单运行时信息相关接口
 */
public interface OrderRuntimeFacadeService {

    /**
     * 获取完成兑换鸡蛋的用户数量
     *
     * @return 兑换人数
     */
    int getExchangeNum();
}
