/*
 * Request to put one lottery activity on or off the shelf.
 */
package com.zennerix.egg.param.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "变更活动上下架状态")
@Data
public class LotteryChangeStatusParam {

    @ApiModelProperty("活动ID")
    private Long lotteryId;

    /**
     * As a Boolean wrapper this may be null when omitted, and null means neither state was sent.
     */
    @ApiModelProperty("是否启用活动,true：上架,false：下架")
    private Boolean enable;

}
