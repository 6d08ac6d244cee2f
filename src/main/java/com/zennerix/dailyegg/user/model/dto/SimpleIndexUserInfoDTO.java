/*
 * A lighter home-page payload than IndexUserInfoDTO that keeps the guide flag, nickname, avatar
 * and ad flag but drops egg counts and the invite record.
 */
package com.zennerix.dailyegg.user.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "首页用户信息")
public class SimpleIndexUserInfoDTO {

    /**
     * Boxed, so null until set.
     */
    @ApiModelProperty(value = "用户是否已经完成过新人引导")
    private Boolean guideFlag;
    @ApiModelProperty(value = "用户昵称")
    private String nickName;
    @ApiModelProperty(value = "用户头像")
    private String headImg;
    @ApiModelProperty(value = "是否显示额外插屏")
    private Boolean showAd;
}
