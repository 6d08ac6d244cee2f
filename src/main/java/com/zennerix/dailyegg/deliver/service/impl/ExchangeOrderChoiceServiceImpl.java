/*
 * Builds the exchange menu a user sees. Each configured order option becomes an item showing its
 * egg cost, the user's balance, and a label saying either that it can be exchanged or how many
 * eggs are missing. getExchangeOrderList loads the account once and converts every option with
 * convert. On Android and iOS it drops the first option when the user can already afford it, then
 * adds the cached exchange-user count. getOrderConfigByType is the shared lookup by order type,
 * which the order service also uses. It returns an empty config when no option matches, and
 * callers detect that by a null egg number.
 */
package com.zennerix.dailyegg.deliver.service.impl;

import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.deliver.model.dto.ExchangeOrderChoiceDTO;
import com.zennerix.dailyegg.deliver.model.dto.ExchangeOrderChoiceItemDTO;
import com.zennerix.dailyegg.deliver.model.param.ExchangeOrderTypeParam;
import com.zennerix.dailyegg.deliver.service.ExchangeOrderChoiceService;
import com.zennerix.dailyegg.deliver.service.cache.ExchangeUserTotalCache;
import com.zennerix.dailyegg.deliver.service.config.DeliverProperties;
import com.zennerix.dailyegg.deliver.service.config.ExchangeOrderItemConfig;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.zennerix.dailyegg.user.facade.UserAccountFacadeService;
import com.zennerix.newidea.component.enums.PlatformEnum;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ExchangeOrderChoiceServiceImpl implements ExchangeOrderChoiceService {
    private static final Logger log = LoggerFactory.getLogger(ExchangeOrderChoiceServiceImpl.class);

    private UserAccountFacadeService userAccountFacadeService;
    private ExchangeUserTotalCache exchangeUserTotalCache;
    private DeliverProperties properties;

    @Override
    public ExchangeOrderChoiceDTO getExchangeOrderList(BaseUserParam param) {
        // The account is loaded once and reused by every convert call and by the returned balance.
        UserAccountDTO userAccountDTO = userAccountFacadeService.loadUserAccount(param.getUserId());
        // The order of this configured list decides which option counts as the first one for the
        // platform rule below.
        List<ExchangeOrderItemConfig> orderItemConfigList = properties.getOrderItemConfigList();
        //获取菜单的所有信息
        List<ExchangeOrderChoiceItemDTO> choiceItemList = orderItemConfigList.stream()
                .map(configItem -> convert(configItem, userAccountDTO)).collect(Collectors.toList());
        //ios、android平台下，如果用户蛋足够兑换第一个选项，则不显示该选项
        if (PlatformEnum.ANDROID.getCode() == param.getPlatform() || PlatformEnum.IOS.getCode() == param.getPlatform()) {
            //第一个选项
            ExchangeOrderChoiceItemDTO choiceItemDTO = choiceItemList.get(0);
            // Needs at least one configured option, since get(0) runs before this check. Example:
            // with 25 eggs and a first option costing 20, that option is removed and the rest
            // shift up one place.
            if (userAccountDTO.getUseEggs() >= choiceItemDTO.getExpectEggNum()) {
                //去除第一个选项的展示
                choiceItemList.remove(0);
            }
        }

        ExchangeOrderChoiceDTO choiceDTO = new ExchangeOrderChoiceDTO();
        choiceDTO.setEggNum(userAccountDTO.getUseEggs());
        // The shared exchange-user count comes from the cache that submit increments for
        // free-postage orders.
        choiceDTO.setExchangeUserNum(exchangeUserTotalCache.get());
        choiceDTO.setChoiceItemList(choiceItemList);
        return choiceDTO;
    }

    /**
     * 转化成选择项DTO
     */
    private ExchangeOrderChoiceItemDTO convert(ExchangeOrderItemConfig configItem, UserAccountDTO userAccountDTO) {
        //配置选项转化层兑换页面的选择项DTO
        ExchangeOrderChoiceItemDTO item = new ExchangeOrderChoiceItemDTO();
        // Display fields are copied straight from the config; only the label depends on the user's
        // balance.
        item.setOrderImgUrl(configItem.getOrderImgUrl());
        item.setGoodsPrice(configItem.getGoodsPrice());
        item.setNewUserFlag(configItem.getNewUserFlag());
        item.setOrderType(configItem.getOrderType());
        item.setOrderTitle(configItem.getOrderTitle());
        item.setFreightCharge(configItem.getFreightCharge());
        // The final amount shown is the freight charge alone; the goods price travels in its own
        // field.
        item.setFinalAmount(configItem.getFreightCharge());
        item.setCurrentEggNum(userAccountDTO.getUseEggs());
        item.setExpectEggNum(configItem.getEggNum());
        // Example: with 7 eggs and an option costing 20, this fails and the label reads 还差13枚可兑换.
        // With 20 or more eggs it reads 可兑换.
        if (userAccountDTO.getUseEggs() >= configItem.getEggNum()) {
            item.setOrderLabel("可兑换");
        } else {
            item.setOrderLabel("还差" + (configItem.getEggNum() - userAccountDTO.getUseEggs()) + "枚可兑换");
        }
        return item;
    }

    @Override
    public ExchangeOrderChoiceItemDTO getOrderChoiceItem(ExchangeOrderTypeParam param) {
        UserAccountDTO userAccountDTO = userAccountFacadeService.loadUserAccount(param.getUserId());
        // Integer.valueOf throws NumberFormatException when the order type is not a number, so
        // this method needs a numeric type string.
        ExchangeOrderItemConfig orderItemConfig = getOrderConfigByType(Integer.valueOf(param.getOrderType()));
        // A null egg number means getOrderConfigByType found no match and handed back its freshly
        // built empty config.
        if (orderItemConfig.getEggNum() == null) {
            //没有该类型的配置,返回空的选择项
            return new ExchangeOrderChoiceItemDTO();
        }
        return convert(orderItemConfig, userAccountDTO);
    }


    @Override
    public ExchangeOrderItemConfig getOrderConfigByType(Integer orderType) {
        List<ExchangeOrderItemConfig> orderItemConfigList = properties.getOrderItemConfigList();
        //orderItem类型过滤获取符合条件的orderItem
        Optional<ExchangeOrderItemConfig> matchConfig = orderItemConfigList.stream().filter(config -> {
            // Config order types are compared as strings, so type 3 matches only the exact text
            // "3". A null type becomes "null" and matches only a config whose type is that text.
            return Objects.equals(config.getOrderType(), orderType + "");
        }).findFirst();
        //返回第一个匹配的配置，没有则返回空配置
        return matchConfig.orElseGet(
                ExchangeOrderItemConfig::new);
    }

    public ExchangeOrderChoiceServiceImpl(UserAccountFacadeService userAccountFacadeService, ExchangeUserTotalCache exchangeUserTotalCache, DeliverProperties properties) {
        this.userAccountFacadeService = userAccountFacadeService;
        this.exchangeUserTotalCache = exchangeUserTotalCache;
        this.properties = properties;
    }
}
