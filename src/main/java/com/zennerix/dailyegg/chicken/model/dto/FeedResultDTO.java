/*
 * Adds two flags to the chicken status that tell the client whether a feed used a speed-up coupon
 * or earned one.
 */
package com.zennerix.dailyegg.chicken.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "喂食结果")
public class FeedResultDTO extends ChickenStatusDTO{

    @ApiModelProperty("[V1.1.0] 喂食是否使用了加速券,如果是,客户端需要显示加速卡对应的特效")
    private Boolean usedCoupon;
    @ApiModelProperty("[V1.1.0] 本次喂食是否触发优惠券获取,如果是,则客户端需要显示弹窗")
    private Boolean grantCoupon;
}
