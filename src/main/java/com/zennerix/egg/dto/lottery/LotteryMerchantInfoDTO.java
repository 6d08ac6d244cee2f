/*
 * Carries a lottery sponsor's shop details, the shop owner's user profile and the viewer's follow
 * state as a Swagger-documented response model; Lombok's @Data generates its accessors, equals,
 * hashCode and toString.
 */
package com.zennerix.egg.dto.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @desc 活动赞助商家信息
 */
@ApiModel(description = "活动赞助商家信息")
@Data
public class LotteryMerchantInfoDTO {

    @ApiModelProperty(value = "商家ID")
    private Long merchantId;
    @ApiModelProperty(value = "商家名称")
    private String merchantName;
    @ApiModelProperty(value = "商家地址")
    private String address;
    @ApiModelProperty(value = "商家头图")
    private String logoImg;
    @ApiModelProperty(value = "商家一句话简介")
    private String description;
    @ApiModelProperty(value = "商家用户ID")
    private Long merchantUserId;
    @ApiModelProperty(value = "商家用户昵称")
    private String merchantUserName;
    @ApiModelProperty(value = "商家用户头像")
    private String merchantUserHeadImg;
    /**
     * Latitude and longitude are BigDecimal, so coordinates keep their exact decimal digits
     * instead of binary floating-point approximations.
     */
    @ApiModelProperty(value = "纬度")
    private BigDecimal lat;
    @ApiModelProperty(value = "经度")
    private BigDecimal lng;
    /**
     * Depends on the requesting user rather than the merchant; as a boxed Boolean it stays null
     * until set.
     */
    @ApiModelProperty(value = "当前用户是否已经关注商家,true表示已关注")
    private Boolean follow;
}
