/*
 * Request parameters for deleting a lottery activity, naming the activity and the operator
 * carrying out the deletion.
 */
package com.zennerix.egg.param.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @description 删除活动参数
 */
@Data
@ApiModel(description = "删除活动参数")
public class LotteryRemoveParam {

    @ApiModelProperty("活动ID")
    private Long lotteryId;

    @ApiModelProperty("当前操作的运营ID")
    private Long currentUserId;

}
