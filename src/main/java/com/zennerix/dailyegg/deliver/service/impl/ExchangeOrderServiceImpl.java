package com.zennerix.dailyegg.deliver.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.component.mybatis.dto.PlusPageModelDTO;
import com.zennerix.dailyegg.common.config.CommonConfigProperties;
import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.EggFlowTypeEnum;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.deliver.model.domain.DeliverOrderMapper;
import com.zennerix.dailyegg.deliver.model.dto.ExchangeOrderDetailDTO;
import com.zennerix.dailyegg.deliver.model.dto.ExchangeOrderItemDTO;
import com.zennerix.dailyegg.deliver.model.dto.ExchangeOrderManageItemDTO;
import com.zennerix.dailyegg.deliver.model.model.entity.DeliverOrderEntity;
import com.zennerix.dailyegg.deliver.model.param.CreateExchangeOrderParam;
import com.zennerix.dailyegg.deliver.model.param.ExchangeOrderDetailParam;
import com.zennerix.dailyegg.deliver.model.param.ExchangeOrderPageParam;
import com.zennerix.dailyegg.deliver.model.param.FixDeliveryInfoParam;
import com.zennerix.dailyegg.deliver.service.ExchangeOrderChoiceService;
import com.zennerix.dailyegg.deliver.service.ExchangeOrderService;
import com.zennerix.dailyegg.deliver.service.cache.ExchangeUserTotalCache;
import com.zennerix.dailyegg.deliver.service.config.DeliverProperties;
import com.zennerix.dailyegg.deliver.service.config.ExchangeOrderItemConfig;
import com.zennerix.dailyegg.deliver.service.constant.DeliverConstant;
import com.zennerix.dailyegg.deliver.service.enums.DeliverOrderStatusEnum;
import com.zennerix.dailyegg.deliver.service.enums.OrderPaymentStatusEnum;
import com.zennerix.dailyegg.deliver.service.enums.OrderTypeEnum;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.zennerix.dailyegg.user.facade.UserAccountFacadeService;
import com.zennerix.dailyegg.user.param.UserAccountOpsParam;
import com.zennerix.newidea.component.JSON;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.dto.IPageModel;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ExchangeOrderServiceImpl implements ExchangeOrderService {

    private static final Logger log = LoggerFactory.getLogger(ExchangeOrderServiceImpl.class);

    private DeliverOrderMapper deliverOrderMapper;
    private UserAccountFacadeService userAccountFacadeService;
    private DeliverProperties deliverProperties;
    /**
     * Serialises submissions per user through the lock key built in submit.
     */
    private DistributedLock distributedLock;
    private CommonConfigProperties commonConfigProperties;
    private ExchangeUserTotalCache exchangeUserTotalCache;
    private ExchangeOrderChoiceService exchangeOrderChoiceService;

    @Override
    public List<ExchangeOrderItemDTO> queryUserOrderList(BaseUserParam param) {
        // getOrderConfigByType runs once per row, scanning the configured list each time.
        List<DeliverOrderEntity> deliverOrderEntities = deliverOrderMapper.queryOrderListByUserId(param.getUserId());
        return deliverOrderEntities.stream().map(record -> {
            // An order whose type is no longer configured gets the empty config, leaving its title
            // and image null.
            ExchangeOrderItemConfig orderItemConfig = exchangeOrderChoiceService.getOrderConfigByType(record.getOrderType());
            ExchangeOrderItemDTO orderItemDTO = new ExchangeOrderItemDTO();
            orderItemDTO.setOrderType(record.getOrderType());
            orderItemDTO.setExchangeTime(record.getExchangeTime());
            orderItemDTO.setName(record.getName());
            orderItemDTO.setPhone(record.getPhone());
            orderItemDTO.setDeliveryStatus(record.getDeliveryStatus());
            orderItemDTO.setDeliveryCompany(record.getDeliveryCompany());
            orderItemDTO.setDeliveryOrderNo(record.getDeliveryOrderNo());
            orderItemDTO.setPaymentStatus(record.getPaymentStatus());
            orderItemDTO.setPostFeeAmount(record.getPostFeeAmount());
            orderItemDTO.setOrderTitle(orderItemConfig.getOrderTitle());
            orderItemDTO.setOrderImgUrl(orderItemConfig.getOrderImgUrl());
            // The two address parts are joined with no separator. A null part appears as the text
            // "null" under Java string concatenation.
            orderItemDTO.setDeliverAddress(record.getAddress() + record.getDetailAddress());
            return orderItemDTO;
        }).collect(Collectors.toList());
    }

    @Override
    public Message submit(CreateExchangeOrderParam param) {
        // Each user has their own lock key, so different users can submit at the same time, but a
        // second submit from the same user is refused while the first holds the lock.
        String lockKey = "exchange_order_" + param.getUserId();
        // This return sits before the try, so a refused call never reaches the finally block and
        // cannot release a lock held by the other submission.
        if (!distributedLock.lock(lockKey)) {
            return Message.build(false, "请勿重复提交订单");
        }
        try {
            //获取到兑换订单类型
            int orderType = param.getOrderType() == null ? OrderTypeEnum.TWENTY_V1.getCode() : Integer.parseInt(param.getOrderType());
            //订单类型为null时默认为TWENTY_V1
            ExchangeOrderItemConfig orderConfig = exchangeOrderChoiceService.getOrderConfigByType(orderType);
            //目的，用户的彩蛋余额不足，会返回判断
            UserAccountOpsParam accountOpsParam = new UserAccountOpsParam();
            accountOpsParam.setOpsType(AccountOpsTypeEnum.EXCHANGE_EGG);
            accountOpsParam.setUserId(param.getUserId());
            accountOpsParam.setEggFlowTypeEnum(EggFlowTypeEnum.EXCHANGE_EGG);
            // Example: a request without a type costs deliverProperties' exchange egg number,
            // while type "3" costs whatever the config for type 3 sets.
            if (param.getOrderType() == null) {
                //订单类型没有传配置,则需要使用默认的兑换彩蛋数量
                accountOpsParam.setNum(deliverProperties.getExchangeOrderEggNum());
            } else {
                //使用订单类型配置的兑换彩蛋数量
                accountOpsParam.setNum(orderConfig.getEggNum());
            }
            // A null here means the given type matched no config, or that the default egg number
            // is unset. Nothing has been deducted yet at this point.
            if (accountOpsParam.getNum() == null) {
                //没有该订单类型的配置
                return Message.build(false, "兑换订单类型不存在");
            }
            // Eggs are deducted before the order row is written. A failed change, such as a short
            // balance, is returned to the caller unchanged.
            Message message = userAccountFacadeService.changeAccount(accountOpsParam);
            if (!message.isSuccess()) {
                return message;
            }
            //构建兑换订单
            DeliverOrderEntity entity = new DeliverOrderEntity();
            // The id is taken from SequenceHolder before insert, so it can be returned to the
            // caller right away.
            entity.setId(SequenceHolder.nextLongId());
            entity.setUserId(param.getUserId());
            entity.setAddress(param.getAddress());
            entity.setDetailAddress(param.getDetailAddress());
            entity.setCreateTime(new Date());
            entity.setDeliveryStatus(DeliverOrderStatusEnum.WAIT.getCode());
            entity.setName(param.getName());
            entity.setPhone(param.getPhone());
            entity.setExchangeTime(new Date());
            entity.setPaymentStatus(OrderPaymentStatusEnum.WAIT.getCode());
            entity.setOrderType(orderType);
            // Records the egg count that was actually deducted, whether it came from the default
            // or from the type config.
            entity.setEggNum(accountOpsParam.getNum());
            //兑换的邮寄费用
            if (param.getOrderType() == null) {
                // Requests without a type take postage from the common POST_FEE setting rather
                // than from any order config.
                entity.setPostFeeAmount(getPostFeeAmount());
            } else {
                entity.setPostFeeAmount(orderConfig.getFreightCharge());
            }
            //累加兑换人数
            if (BigDecimal.ZERO.compareTo(entity.getPostFeeAmount()) >= 0) {
                // The shared counter is raised before the row is inserted.
                exchangeUserTotalCache.addNum(1);
            }
            // Wraps the insert result in a Message and attaches the new order id under
            // ORDER_ID_RESULT for the caller.
            return Message.build(deliverOrderMapper.insert(entity)).addParam(DeliverConstant.ORDER_ID_RESULT, entity.getId());
        } finally {
            // Runs on every path after the lock is taken, including the early returns and any
            // thrown exception.
            distributedLock.unlock(lockKey);
        }
    }

    /**
     * Reads POST_FEE from the common config map. A blank or missing value gives zero, while a
     * non-numeric value makes the BigDecimal constructor throw NumberFormatException. Example:
     * "8.5" gives 8.5.
     */
    private BigDecimal getPostFeeAmount() {
        String value = commonConfigProperties.getMap().get("POST_FEE");
        if (StringUtils.isBlank(value)) {
            return BigDecimal.ZERO;
        } else {
            return new BigDecimal(value);
        }
    }

    @Override
    public Message fixDeliverInfo(FixDeliveryInfoParam param) {
        // Only the id, the delivery fields and the status are set. MyBatis-Plus updateById by
        // default skips null fields, so the other columns of the order keep their values.
        DeliverOrderEntity entity = new DeliverOrderEntity();
        entity.setId(param.getOrderId());
        entity.setDeliveryCompany(param.getDeliveryCompany());
        entity.setDeliveryOrderNo(param.getDeliveryOrderNo());
        // Saving shipment data always moves the order to DELIVER (1), whatever its previous
        // status.
        entity.setDeliveryStatus(DeliverOrderStatusEnum.DELIVER.getCode());
        return Message.build(deliverOrderMapper.updateById(entity));
    }

    @Override
    public IPageModel<ExchangeOrderManageItemDTO> queryByPage(ExchangeOrderPageParam param) {
        // MyBatis-Plus Page takes the current page and the page size. Both parameters must be
        // non-null because intValue is called on them.
        Page<DeliverOrderEntity> page = new Page<>(param.getPageNum().intValue(), param.getPageSize().intValue());
        IPage<DeliverOrderEntity> result = deliverOrderMapper.queryByPage(page, param);
        List<ExchangeOrderManageItemDTO> itemList = result.getRecords().stream().map(record -> {
            ExchangeOrderManageItemDTO item = new ExchangeOrderManageItemDTO();
            item.setOrderId(record.getId());
            item.setExchangeTime(record.getExchangeTime());
            item.setUserId(record.getUserId());
            item.setName(record.getName());
            item.setPhone(record.getPhone());
            item.setDeliveryOrderNo(record.getDeliveryOrderNo());
            item.setDeliveryCompany(record.getDeliveryCompany());
            item.setDeliveryStatus(record.getDeliveryStatus());
            item.setFullAddress(record.getAddress() + record.getDetailAddress());
            item.setPostFeeAmount(record.getPostFeeAmount());
            item.setPaymentStatus(record.getPaymentStatus());
            item.setOrderType(record.getOrderType());
            return item;
        }).collect(Collectors.toList());
        // The page model is built from the query result, and its record list is replaced with the
        // mapped manage DTOs.
        return PlusPageModelDTO.build(result).changeList(itemList);
    }

    @Override
    public ExchangeOrderDetailDTO getDetail(ExchangeOrderDetailParam param) {
        //查询订单对应的信息
        DeliverOrderEntity orderEntity = deliverOrderMapper.selectById(param.getOrderId());
        //由于是用户id接口，所以验证改订单属于当前用户，保安全性
        if (orderEntity == null || !Objects.equals(orderEntity.getUserId(), param.getUserId())) {
            log.error("查询非当前用户的订单,请求参数：{}", JSON.toJSONString(param));
            return new ExchangeOrderDetailDTO();
        }
        UserAccountDTO userAccountDTO = userAccountFacadeService.loadUserAccount(param.getUserId());
        //订单对应的配置信息
        ExchangeOrderItemConfig orderConfig = exchangeOrderChoiceService.getOrderConfigByType(orderEntity.getOrderType());
        ExchangeOrderDetailDTO detailDTO = new ExchangeOrderDetailDTO();
        detailDTO.setOrderId(orderEntity.getId());
        // The stored integer type is turned into a string to match the string order types used in
        // the config.
        detailDTO.setOrderType(String.valueOf(orderEntity.getOrderType()));
        detailDTO.setDeliverAddress(orderEntity.getAddress() + orderEntity.getDetailAddress());
        detailDTO.setPhone(orderEntity.getPhone());
        detailDTO.setName(orderEntity.getName());
        detailDTO.setFreightCharge(orderConfig.getFreightCharge());
        detailDTO.setExpectEggNum(orderConfig.getEggNum());
        detailDTO.setGoodsPrice(orderConfig.getGoodsPrice());
        detailDTO.setOrderImgUrl(orderConfig.getOrderImgUrl());
        detailDTO.setOrderTitle(orderConfig.getOrderTitle());
        // Shows the user's current balance at the time of the call, not the balance when the order
        // was exchanged.
        detailDTO.setCurrentEggNum(userAccountDTO.getUseEggs());
        // As in the choice menu, the final amount equals the freight charge from the config.
        detailDTO.setFinalAmount(orderConfig.getFreightCharge());
        return detailDTO;
    }

    public ExchangeOrderServiceImpl(DeliverOrderMapper deliverOrderMapper, UserAccountFacadeService userAccountFacadeService, DeliverProperties deliverProperties, DistributedLock distributedLock, CommonConfigProperties commonConfigProperties, ExchangeUserTotalCache exchangeUserTotalCache, ExchangeOrderChoiceService exchangeOrderChoiceService) {
        this.deliverOrderMapper = deliverOrderMapper;
        this.userAccountFacadeService = userAccountFacadeService;
        this.deliverProperties = deliverProperties;
        this.distributedLock = distributedLock;
        this.commonConfigProperties = commonConfigProperties;
        this.exchangeUserTotalCache = exchangeUserTotalCache;
        this.exchangeOrderChoiceService = exchangeOrderChoiceService;
    }
}
