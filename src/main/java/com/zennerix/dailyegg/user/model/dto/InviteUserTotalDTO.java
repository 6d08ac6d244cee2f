/*
 * Sums up a user's invites, giving how many succeeded and the total eggs and grain awarded, plus
 * whether to show an extra ad.
 */
package com.zennerix.dailyegg.user.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "邀请好友结果汇总")
public class InviteUserTotalDTO {

    @ApiModelProperty(value = "邀请用户总数")
    private Integer inviteNum;
    @ApiModelProperty(value = "奖励的鸡蛋总数")
    private Integer awardEggNum;
    @ApiModelProperty(value = "奖励的粮食总数")
    private Integer awardGrainNum;
    /**
     * Boxed Boolean, so it may be null when unset.
     */
    @ApiModelProperty(value = "[V1.4.0] 是否额外显示广告信息（当前默认是插屏广告）")
    private Boolean showAd;
}
