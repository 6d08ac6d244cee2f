/*
 * Records how a phase's winning number was derived from the summed factors, participant count and
 * per-entry factor list; the all-args constructor is package-private, so other code builds it
 * through the builder or the no-arg constructor.
 */
package com.zennerix.egg.dto.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * @desc 抽奖计算过程
 */
@ApiModel(description = "抽奖计算过程")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class LotteryPhaseCalculateDTO {

    @ApiModelProperty(value = "计算因子的汇总结果")
    private Long total;
    @ApiModelProperty(value = "参与人员总数")
    private Integer totalNum;
    /**
     * The winning number is kept as a String.
     */
    @ApiModelProperty(value = "计算结果（中奖号码）")
    private String result;
    @ApiModelProperty(value = "计算因子（参与夺宝时间列表）")
    private List<LotteryPhaseCalculatePartDTO> partList;
}
