package com.zennerix.egg.dto.lottery;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 夺宝活动期数基础信息
 */
@Data
@ApiModel(description = "夺宝活动期数基础信息")
public class LotteryPhaseBaseInfoDTO {
}
