/*
 * WeChat login request built on BasicParam in which only unionId is marked required.
 * @EqualsAndHashCode(callSuper = true) makes equality cover the inherited BasicParam fields along
 * with the four declared here.
 */
package com.zennerix.dailyegg.user.model.param;

import com.zennerix.newidea.component.param.BasicParam;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 微信登录请求模型
 */
@ApiModel(description = "微信登录")
@Data
@EqualsAndHashCode(callSuper = true)
public class WechatLoginParam extends BasicParam {

    @ApiModelProperty(value = "微信openId")
    private String openId;

    @ApiModelProperty(value = "微信unionId", required = true)
    private String unionId;

    @ApiModelProperty(value = "微信昵称")
    private String nickName;

    @ApiModelProperty(value = "微信头像地址")
    private String headImageUrl;
}
