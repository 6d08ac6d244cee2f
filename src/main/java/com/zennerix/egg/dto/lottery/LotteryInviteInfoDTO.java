/*
 * Swagger-documented Lombok data holder pairing the count of users the current user invited
 * through a lottery activity with the list of those helper users.
 */
package com.zennerix.egg.dto.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel(description = "夺宝活动邀请用户信息")
public class LotteryInviteInfoDTO {

    @ApiModelProperty("当前用户邀请成功的人员数量")
    private Integer inviteNum;

    @ApiModelProperty("助力好友列表（通过夺宝活动邀请成功的用户）")
    private List<LotteryParticipatorDTO> inviteUsers;

}
