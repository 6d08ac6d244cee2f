/*
 * Describes one row of the invite-friends list: who was invited, when the invite succeeded, and
 * what reward it earned.
 */
package com.zennerix.dailyegg.user.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "邀请好友列表的单项结果")
public class InviteUserListItemDTO {

    @ApiModelProperty(value = "邀请用户的ID")
    private Long inviteUserId;
    @ApiModelProperty(value = "邀请用户的昵称")
    private String inviteUserNickName;
    @ApiModelProperty(value = "邀请用户的头像")
    private String inviteUserHeadImg;
    @ApiModelProperty(value = "邀请成功时间,已格式化")
    private String inviteTime;
    /**
     * The value 1 means grain and 2 means eggs, and awardNum is counted in whichever unit this
     * selects.
     */
    @ApiModelProperty(value = "奖励类型,1：粮食,2：鸡蛋")
    private Integer awardType;
    @ApiModelProperty(value = "奖励数量")
    private Integer awardNum;
}
