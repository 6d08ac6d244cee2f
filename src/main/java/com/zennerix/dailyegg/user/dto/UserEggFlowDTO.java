/*
 * Carries one egg balance change for display: the user, the change amount and its time, plus that
 * user's avatar and nickname; Lombok generates the accessors.
 */
package com.zennerix.dailyegg.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
@ApiModel(description = "用户鸡蛋流水信息")
public class UserEggFlowDTO {

    @ApiModelProperty("用户ID")
    private Long userId;

    @ApiModelProperty("鸡蛋变动数量")
    private Integer num;

    @ApiModelProperty("流水产生时间")
    private Date createTime;

    @ApiModelProperty("用户头像")
    private String headImg;

    @ApiModelProperty("用户昵称")
    private String nickName;

}
