package com.zennerix.egg.param.lottery;

import java.io.Serializable;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 夺宝活动基础参数
 */
@Data
@ApiModel(description = "夺宝活动基础参数")
public class LotteryBaseParam implements Serializable {
}
