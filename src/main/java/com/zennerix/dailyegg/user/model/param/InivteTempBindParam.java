package com.zennerix.dailyegg.user.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 邀请关系临时绑定请求模型
 */
@ApiModel(description = "邀请关系临时绑定")
@Data
public class InivteTempBindParam {
    /**
     * 邀请人id 必填
     */
    @ApiModelProperty(value = "邀请人",required = true)
    @NotNull
    private Long inviteUserId;
    /**
     * 被邀请人openId
     */
    @ApiModelProperty(value = "被邀请人openID")
    private String openId;
    /**
     * 被邀请人的unionId 必填
     */
    @ApiModelProperty(value = "被邀请人unionID",required = true)
    @NotNull
    private String unionId;

}
