/*
 * Reports a chicken's feeding state to API clients: whether it is eating, egg progress, the user's
 * grain, coupon and egg counts, and the time left to eat.
 */
package com.zennerix.dailyegg.chicken.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
@ApiModel(description = "小鸡状态")
public class ChickenStatusDTO {

    @ApiModelProperty("是否正在进食状态")
    private Boolean eating;
    /**
     * Holds a bare percentage, so 30.0 means 30 percent, not 0.3.
     */
    @ApiModelProperty("鸡蛋生成比例,不包含百分号,eg:30/60/99")
    private Double eggRate;
    @ApiModelProperty("当前用户可喂粮数量")
    private Integer grainNum;
    @ApiModelProperty("[V1.1.0] 当前用户可使用的加速券数量")
    private Integer couponNum;
    @ApiModelProperty("[V1.1.0] 用户当前可兑换的鸡蛋数量")
    private Integer eggNum;
    @ApiModelProperty("当前进食状态剩余秒数")
    private Integer remindSeconds;
    /**
     * Hidden only hides this field from the Swagger docs; this class does nothing to keep it out
     * of the serialized response.
     */
    @ApiModelProperty(value = "进食完成时间", hidden = true)
    private Date finishDate;
    @ApiModelProperty(value = "最后一次喂食进度的ID", hidden = true)
    private Long lastFeedId;
    @ApiModelProperty(value = "[V1.4.0] 待领取的鸡蛋数量")
    private Integer waitReceiveEggNum;
}
