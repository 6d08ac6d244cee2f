/*
 * Paged query for one activity's basic information by its ID; equality compares the inherited
 * paging fields as well.
 */
package com.zennerix.egg.param.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 根据活动ID获取活动基本信息查询参数
 */
@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(description = "活动查询参数")
public class LotteryParam extends LotteryBasePageParam {

	private static final long serialVersionUID = 7987071455708070311L;

	@ApiModelProperty("活动ID")
	private Long lotteryId;
}
