/*
 * Stand-in for the third-party payment component's API: the callback a business implements for its orders.
 */
package com.zennerix.thirdparty.payment.callback;

import com.zennerix.thirdparty.payment.bo.PreCheckResultBO;

/**
 * 支付回调
 */
public interface PaymentCallbackService {

    /**
     * 支付前检查订单
     * @param bizId 业务订单id
     * @return 检查结果
     */
    PreCheckResultBO checkRepeat(String bizId);

    /**
     * 支付成功
     * @param bizId 业务订单id
     */
    void paymentSuccess(String bizId);

    /**
     * 支付失败
     * @param bizId 业务订单id
     * @param errorMessage 错误消息
     */
    void paymentFail(String bizId, String errorMessage);

    /**
     * 支持的业务类型
     * @return 业务类型
     */
    String support();
}
