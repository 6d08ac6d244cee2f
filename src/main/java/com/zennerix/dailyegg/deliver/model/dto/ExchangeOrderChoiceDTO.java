/*
 * Response body for the egg exchange list, holding the user's redeemable egg count, the number of
 * users who completed an exchange, and the list of exchange options.
 */
package com.zennerix.dailyegg.deliver.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel(description = "兑换订单列表信息")
public class ExchangeOrderChoiceDTO {

    @ApiModelProperty(value = "当前可兑换的鸡蛋数量")
    private Integer eggNum;

    @ApiModelProperty(value = "完成兑换的用户数量")
    private Integer exchangeUserNum;

    @ApiModelProperty(value = "可兑换的订单列表")
    private List<ExchangeOrderChoiceItemDTO> choiceItemList;

}
