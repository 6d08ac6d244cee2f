/*
 * Input for a user joining a lottery phase, with off-site sharing details and a free-entry flag.
 */
package com.zennerix.egg.param.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "用户参与夺宝活动的参数")
public class LotteryPhaseJoinParam extends LotteryBaseParam {

    /**
     * Marked required only in the API docs; nothing here rejects a null value.
     */
    @ApiModelProperty(value = "活动期数ID", required = true)
    private Long phaseId;

    @ApiModelProperty("分享夺宝活动的用户ID,站外参与特有参数")
    private Long shareUserId;

    @ApiModelProperty("原始活动期数ID（最初从站内分享出去的活动,从其他访问链路进入详情参与时不传递此参数）," +
        "站外参与特有参数")
    private Long sourcePhaseId;

    /**
     * Primitive, so it is false when not sent; Lombok generates isFree() for it.
     */
    @ApiModelProperty("[v1.4.0] 本次是否免费参与(观看激励视频后可以免费参与一次)")
    private boolean free;
}
