package com.zennerix.egg.dto.lottery;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 夺宝活动参与用户
 */
@Data
@ApiModel(description = "夺宝活动参与用户")
public class LotteryParticipatorDTO {
}
