/*
 * Holds a user's available and cumulative egg and food counts, coupon count and eggs awaiting
 * collection, as a Lombok data object documented for Swagger.
 */
package com.zennerix.dailyegg.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "用户账号信息")
public class UserAccountDTO {

    /**
     * Each count is a boxed Integer, so it can be null rather than zero.
     */
    @ApiModelProperty("可用的鸡蛋数量")
    private Integer useEggs;

    @ApiModelProperty("可用的粮食数量")
    private Integer useFoods;

    @ApiModelProperty("累计获得粮食数量")
    private Integer totalFoods;

    @ApiModelProperty("累计获得鸡蛋数量")
    private Integer totalEggs;

    @ApiModelProperty("用户可用的加速券数量")
    private Integer totalCoupon;

    @ApiModelProperty("[v1.4.0] 等待领取的鸡蛋数量")
    private Integer waitReceiveEgg;

}
