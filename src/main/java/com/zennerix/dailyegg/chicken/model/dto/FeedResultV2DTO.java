/*
 * Adds to the chicken status a feed outcome code, a message, an optional extra task and the number
 * of coupons still obtainable.
 */
package com.zennerix.dailyegg.chicken.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "V2版本的喂食结果")
public class FeedResultV2DTO extends ChickenStatusDTO{

    /**
     * This is a plain String, not an enum, so nothing here enforces the listed outcome codes.
     */
    @ApiModelProperty("喂食结果,可选值为：SUCCESS: 喂食成功,GRANT_COUPON: 获得免费的加速卡,提示用户可使用加速卡,REMAIN_COUPON: 可额外获得加速卡,提示用户看视频后获得加速卡,视频完播后调用立即加速,GRANT_GIFT： 可获得额外神秘礼物,提示用户看视频后获得额外礼物,GRANT_GRAIN： 可额外获得粮食,提示用户看视频后获得额外粮食,FAIL： 喂粮失败")
    private String feedResult;
    @ApiModelProperty("喂粮后的返回消息（错误消息、描述消息）")
    private String feedMessage;
    @ApiModelProperty("额外任务,当喂粮返回获得神秘礼物或额外粮食是返回")
    private ExtraTaskDTO extraTask;
    /**
     * 可获得的剩余加速卡数量
     */
    @ApiModelProperty("可获得的剩余加速卡数量")
    private Integer remainCoupon;
}
