/*
 * Paged request for more lottery phases shown off-site, narrowed to one merchant.
 */
package com.zennerix.egg.param.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * <p>
 * FileName: 站外跟多夺宝接口入参
 * </p>
 *
 */
@Data
@ApiModel(value = "站外更多夺宝接口入参")
public class LotteryMorePhaseParam extends LotteryBasePageParam {

    private static final long serialVersionUID = 6050587722910836579L;

    @ApiModelProperty("商户id")
    private Long merchantId;

    /**
     * Hidden from the generated API docs, so clients are not shown this current-page phase ID.
     */
    @ApiModelProperty(value = "当前详情页的期数id",hidden = true)
    private Long phaseId;
}
