package com.zennerix.egg.dto.lottery;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 抽奖计算因子
 */
@Data
@ApiModel(description = "抽奖计算因子")
public class LotteryPhaseCalculatePartDTO {
}
