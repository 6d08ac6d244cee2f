/*
 * Holds the user data shown on the home page: guide status, profile, egg counts and an ad flag,
 * plus the user's latest successful invite nested as its own DTO.
 */
package com.zennerix.dailyegg.user.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "首页用户信息")
public class IndexUserInfoDTO {

    @ApiModelProperty(value = "用户是否完成新人引导")
    private Boolean guideFlag;
    @ApiModelProperty(value = "用户昵称")
    private String nickName;
    @ApiModelProperty(value = "用户头像")
    private String headImg;
    @ApiModelProperty(value = "用户当前可兑换的鸡蛋数量")
    private Integer eggNum;
    @ApiModelProperty(value = "[V1.4.0] 用户可兑换鸡蛋的数量")
    private Integer nextExchangeNum;
    /**
     * Boxed Boolean, so it stays null until a caller sets it.
     */
    @ApiModelProperty(value = "[V1.4.0] 是否显示额外插屏")
    private Boolean showAd;
    @ApiModelProperty(value = "当前用户邀请成功的最后一条记录")
    private LastInviteRecordDTO inviteRecordDTO;
}
