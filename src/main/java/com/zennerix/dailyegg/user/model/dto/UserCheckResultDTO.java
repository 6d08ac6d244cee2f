/*
 * Holds the outcome of a user's real-name check as a result code and a message. Lombok supplies
 * accessors and a builder, and the all-argument constructor is package-private, so callers outside
 * this package build instances through the builder or the setters.
 */
package com.zennerix.dailyegg.user.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户真实信息检查结果
 */
@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@ApiModel(description = "用户真实信息检查结果")
public class UserCheckResultDTO {
    @ApiModelProperty("检查结果,SUCCESS：检查成功、FAIL：检查失败,退出登录、ERROR：身份信息不合规,进行提示")
    private String checkResult;
    @ApiModelProperty("实名认证检查结果")
    private String checkMsg;
}
