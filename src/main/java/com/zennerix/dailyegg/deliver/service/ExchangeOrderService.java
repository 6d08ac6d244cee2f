/*
 * Declares exchange order operations for two audiences: user-facing listing, submission and
 * correction of delivery info, plus paged management queries and detail lookup. Submit and
 * fixDeliverInfo report their outcome through a Message rather than a typed result.
 */
package com.zennerix.dailyegg.deliver.service;

import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.deliver.model.dto.ExchangeOrderDetailDTO;
import com.zennerix.dailyegg.deliver.model.dto.ExchangeOrderItemDTO;
import com.zennerix.dailyegg.deliver.model.dto.ExchangeOrderManageItemDTO;
import com.zennerix.dailyegg.deliver.model.param.CreateExchangeOrderParam;
import com.zennerix.dailyegg.deliver.model.param.ExchangeOrderDetailParam;
import com.zennerix.dailyegg.deliver.model.param.ExchangeOrderPageParam;
import com.zennerix.dailyegg.deliver.model.param.FixDeliveryInfoParam;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.dto.IPageModel;

import java.util.List;

public interface ExchangeOrderService {

    List<ExchangeOrderItemDTO> queryUserOrderList(BaseUserParam param);

    Message submit(CreateExchangeOrderParam param);

    Message fixDeliverInfo(FixDeliveryInfoParam param);

    /**
     * Returns a page model rather than a List, so management callers page through orders instead
     * of loading them all at once.
     */
    IPageModel<ExchangeOrderManageItemDTO> queryByPage(ExchangeOrderPageParam param);

    ExchangeOrderDetailDTO getDetail(ExchangeOrderDetailParam param);
}
