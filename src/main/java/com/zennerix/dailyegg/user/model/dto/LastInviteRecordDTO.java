/*
 * Describes the latest successful invite for display: the invited user's ID, nickname and avatar,
 * and the award given, where awardType 1 is grain and 2 is eggs.
 */
package com.zennerix.dailyegg.user.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "最近一条邀请成功的记录")
public class LastInviteRecordDTO {

    @ApiModelProperty(value = "被邀请用户的ID")
    private Long userId;
    @ApiModelProperty(value = "奖励类型,1：粮食,2：鸡蛋")
    private Integer awardType;
    @ApiModelProperty(value = "奖励数量")
    private Integer awardNum;
    @ApiModelProperty(value = "被邀请用户的昵称")
    private String nickName;
    @ApiModelProperty(value = "被邀请用户的头像")
    private String headImg;
}
