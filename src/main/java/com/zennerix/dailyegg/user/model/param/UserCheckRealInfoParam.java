/*
 * Request for real-name verification with name and ID-card number, both marked required; userId is
 * hidden from the generated API docs.
 */
package com.zennerix.dailyegg.user.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 用户实名认证请求模型
 */
@ApiModel(description = "用户实名认证")
@Data
public class UserCheckRealInfoParam {

    @ApiModelProperty(value = "用户ID", hidden = true)
    private Long userId;

    @ApiModelProperty(value = "真实姓名", required = true)
    private String realName;

    @ApiModelProperty(value = "身份证号码", required = true)
    private String idCard;
}
