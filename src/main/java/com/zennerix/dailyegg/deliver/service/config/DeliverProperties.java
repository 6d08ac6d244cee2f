/*
 * Binds settings under the deliver.config prefix into one Spring bean, and the field initialisers
 * act as defaults when a property is not set. It holds the egg count and text used for exchange
 * orders, mock switches, the fallback exchange total read by ExchangeUserTotalCache, and the list
 * of exchangeable items. Entries of orderItemConfigList supplied as strings are turned into
 * ExchangeOrderItemConfig by StringToOrderItemConfigConverter.
 */
package com.zennerix.dailyegg.deliver.service.config;

import com.zennerix.dailyegg.deliver.service.enums.OrderTypeEnum;
import com.google.common.collect.ImmutableList;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@ConfigurationProperties("deliver.config")
@Component
@Data
public class DeliverProperties {

    private Integer exchangeOrderEggNum = 20;

    private String orderTitle = "兑换鸡蛋快递费用";

    private String orderDescription = "快递费用";

    private boolean enableMockAmount = false;

    private boolean enableMockOrder = false;

    /**
     * ExchangeUserTotalCache.load returns this whenever Redis holds no count or zero, so it is the
     * figure shown before any exchange is recorded.
     */
    private int defaultExchangeNum = 1236;

    /**
     * The built-in list is immutable, so add throws UnsupportedOperationException and any change
     * must replace the whole list, as binding through the setter does. orderType is the enum code
     * rendered as a string. Only the six-egg item is limited to new users and carries freight of
     * 6; the ten- and twenty-egg items have zero freight.
     */
    private List<ExchangeOrderItemConfig> orderItemConfigList = ImmutableList.of(
            //新用户专享
            ExchangeOrderItemConfig
                    .builder()
                    .goodsPrice(new BigDecimal("10"))
                    .newUserFlag(true)
                    .orderImgUrl("https://m.eggshop.example/daily-egg/png/6.png")
                    .orderType(OrderTypeEnum.SIX.getCode() +"")
                    .orderTitle("安心农家草鸡蛋6枚")
                    .eggNum(6)
                    .freightCharge(new BigDecimal(6))
                    .build(),
            //十枚鸡蛋，免运费
            ExchangeOrderItemConfig
                    .builder()
                    .goodsPrice(new BigDecimal("15"))
                    .newUserFlag(false)
                    .orderImgUrl("https://m.eggshop.example/daily-egg/png/10.png")
                    .orderType(OrderTypeEnum.TEN.getCode() +"")
                    .orderTitle("安心农家草鸡蛋10枚")
                    .freightCharge(BigDecimal.ZERO)
                    .eggNum(10)
                    .build(),
            //二十枚鸡蛋，免运费
            ExchangeOrderItemConfig
                    .builder()
                    .goodsPrice(new BigDecimal("30"))
                    .newUserFlag(false)
                    .orderImgUrl("https://m.eggshop.example/daily-egg/png/20.png")
                    .orderType(OrderTypeEnum.TWENTY_V2.getCode() +"")
                    .orderTitle("安心农家草鸡蛋20枚")
                    .eggNum(20)
                    .freightCharge(BigDecimal.ZERO)
                    .build()
    );
}
