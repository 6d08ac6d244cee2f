/*
 * Paged query for the participants of one activity phase, with equality that also compares the
 * inherited paging fields.
 */
package com.zennerix.egg.param.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * FileName: 参与人员分页信息获取
 */
@Data
@ApiModel(description = "参与人员分页信息获取")
@EqualsAndHashCode(callSuper = true)
public class LotteryParticipatorPageParam extends LotteryBasePageParam {

	@ApiModelProperty("活动期数ID")
	private Long phaseId;

}
