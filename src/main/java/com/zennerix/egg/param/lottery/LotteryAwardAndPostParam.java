/*
 * Request body for claiming a won prize and publishing a post, identified by winner record and
 * phase, and also carrying the inherited BasicParam fields.
 */
package com.zennerix.egg.param.lottery;

import com.zennerix.newidea.component.param.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 领奖并发帖入参
 * 
 */
@ApiModel(description = "领奖并发帖入参")
@Data
public class LotteryAwardAndPostParam extends BasicParam {

    @ApiModelProperty("中奖记录ID")
    private Long winnerRecordId;

    @ApiModelProperty("活动期数ID")
    private Long phaseId;
	
    @ApiModelProperty("炫耀海报地址")
    private String posterUrl;
    
    @ApiModelProperty("区域编码")
    private String areaCode;
}
