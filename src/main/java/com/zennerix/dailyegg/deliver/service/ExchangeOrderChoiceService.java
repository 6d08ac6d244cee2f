/*
 * Declares the catalogue side of exchange orders: listing a user's choices, looking up one item's
 * configuration, and building one choice entry.
 */
package com.zennerix.dailyegg.deliver.service;

import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.deliver.model.dto.ExchangeOrderChoiceDTO;
import com.zennerix.dailyegg.deliver.model.dto.ExchangeOrderChoiceItemDTO;
import com.zennerix.dailyegg.deliver.model.param.ExchangeOrderTypeParam;
import com.zennerix.dailyegg.deliver.service.config.ExchangeOrderItemConfig;

public interface ExchangeOrderChoiceService {

    ExchangeOrderChoiceDTO getExchangeOrderList(BaseUserParam param);

    /**
     * Takes an Integer, while ExchangeOrderItemConfig stores orderType as a decimal string, as
     * DeliverProperties builds it with code + "".
     */
    ExchangeOrderItemConfig getOrderConfigByType(Integer orderType);

    ExchangeOrderChoiceItemDTO getOrderChoiceItem(ExchangeOrderTypeParam param);
}
