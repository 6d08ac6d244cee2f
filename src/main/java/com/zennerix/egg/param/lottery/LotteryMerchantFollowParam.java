/*
 * Names the participating user, the merchant user to follow, and the phase joined, as input for
 * following a merchant through a lottery activity.
 */
package com.zennerix.egg.param.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * <p>
 * FileName: 因为夺宝活动关注商家入参
 * </p>
 *
 */
@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@ApiModel(description = "因为夺宝活动关注商家")
public class LotteryMerchantFollowParam {

    @ApiModelProperty("参与夺宝活动的用户ID")
    private Long userId;

    @ApiModelProperty("商家用户ID")
    private Long merchantUserId;

    @ApiModelProperty("参与的夺宝活动期数ID")
    private Long phaseId;
}
