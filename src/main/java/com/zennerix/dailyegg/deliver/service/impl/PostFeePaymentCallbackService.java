/*
 * Handles payment callbacks for delivery orders whose postage is paid online, where the business
 * id is the order's numeric id parsed with Long.valueOf. A pre-payment check either flags an
 * already paid order as a repeat or returns its postage amount together with the configured title,
 * description and mock flags. A success callback marks the order paid and adds one to the shared
 * exchange-user counter. A failure callback returns the order's eggs to the user and only then
 * marks the order failed.
 */
package com.zennerix.dailyegg.deliver.service.impl;

import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.EggFlowTypeEnum;
import com.zennerix.dailyegg.deliver.model.domain.DeliverOrderMapper;
import com.zennerix.dailyegg.deliver.model.model.entity.DeliverOrderEntity;
import com.zennerix.dailyegg.deliver.service.cache.ExchangeUserTotalCache;
import com.zennerix.dailyegg.deliver.service.config.DeliverProperties;
import com.zennerix.dailyegg.deliver.service.enums.OrderPaymentStatusEnum;
import com.zennerix.dailyegg.user.facade.UserAccountFacadeService;
import com.zennerix.dailyegg.user.param.UserAccountOpsParam;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.thirdparty.payment.bo.PreCheckResultBO;
import com.zennerix.thirdparty.payment.callback.PaymentCallbackService;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class PostFeePaymentCallbackService implements PaymentCallbackService {

    private static final Logger log = LoggerFactory.getLogger(PostFeePaymentCallbackService.class);

    private DeliverOrderMapper deliverOrderMapper;

    private UserAccountFacadeService userAccountFacadeService;

    private DeliverProperties deliverProperties;

    private ExchangeUserTotalCache exchangeUserTotalCache;

    @Override
    public PreCheckResultBO checkRepeat(String bizId) {
        log.info("收到[{}]的信息检查回调", bizId);
        DeliverOrderEntity entity = deliverOrderMapper.selectById(Long.valueOf(bizId));
        PreCheckResultBO resultBO = new PreCheckResultBO();
        // An order already at the SUCCESS payment status is reported as a repeat, so the returned
        // object carries only that flag and no amount or title.
        if (null != entity && Objects.equals(entity.getPaymentStatus(), OrderPaymentStatusEnum.SUCCESS.getCode())) {
            //是重复订单
            resultBO.setRepeat(true);
            return resultBO;
        }
        // The amount to charge is the order's stored postage fee, while the title, description and
        // mock switches come from DeliverProperties.
        resultBO.setAmount(entity.getPostFeeAmount());
        resultBO.setTitle(deliverProperties.getOrderTitle());
        resultBO.setDescription(deliverProperties.getOrderDescription());
        resultBO.setMockAmount(deliverProperties.isEnableMockAmount());
        resultBO.setMockOrder(deliverProperties.isEnableMockOrder());
        return resultBO;
    }

    @Override
    public void paymentSuccess(String bizId) {
        log.info("收到[{}]的支付成功回调", bizId);
        // The fresh entity carries only the id and the new status, so no other order fields are
        // read or set here.
        DeliverOrderEntity updateOrder = new DeliverOrderEntity();
        updateOrder.setPaymentStatus(OrderPaymentStatusEnum.SUCCESS.getCode());
        updateOrder.setId(Long.valueOf(bizId));
        deliverOrderMapper.updateById(updateOrder);
        // Each success callback adds exactly one to the same counter that the hourly timer also
        // raises.
        exchangeUserTotalCache.addNum(1);
    }

    @Override
    public void paymentFail(String bizId, String errorMessage) {
        log.info("收到[{}]的支付失败回调,错误消息：{}", bizId, errorMessage);
        DeliverOrderEntity entity = deliverOrderMapper.selectById(Long.valueOf(bizId));
        // Builds an ADD_EGG operation for the order's user and egg count, tagged as a RETURNED_EGG
        // flow, so the eggs spent on the order go back to the account.
        UserAccountOpsParam context = new UserAccountOpsParam();
        context.setUserId(entity.getUserId());
        context.setOpsType(AccountOpsTypeEnum.ADD_EGG);
        context.setNum(entity.getEggNum());
        context.setEggFlowTypeEnum(EggFlowTypeEnum.RETURNED_EGG);
        context.setRemark("支付失败,退回下单鸡蛋");
        Message message = userAccountFacadeService.changeAccount(context);
        // The order becomes FAIL and stores the error text only when the refund reports success,
        // so a failed refund leaves the payment status as it was.
        if(message.isSuccess()) {
            DeliverOrderEntity updateOrder = new DeliverOrderEntity();
            updateOrder.setPaymentStatus(OrderPaymentStatusEnum.FAIL.getCode());
            updateOrder.setPaymentRemark(errorMessage);
            updateOrder.setId(Long.valueOf(bizId));
            deliverOrderMapper.updateById(updateOrder);
        }
    }

    @Override
    public String support() {
        // Fixed type string reported by this callback implementation.
        return "DAILY_EGG_DELIVER_ORDER";
    }

    public PostFeePaymentCallbackService(DeliverOrderMapper deliverOrderMapper, UserAccountFacadeService userAccountFacadeService, DeliverProperties deliverProperties, ExchangeUserTotalCache exchangeUserTotalCache) {
        this.deliverOrderMapper = deliverOrderMapper;
        this.userAccountFacadeService = userAccountFacadeService;
        this.deliverProperties = deliverProperties;
        this.exchangeUserTotalCache = exchangeUserTotalCache;
    }
}
