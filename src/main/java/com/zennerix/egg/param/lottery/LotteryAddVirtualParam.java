/*
 * Carries the request for adding a given number of virtual users to one lottery phase.
 */
package com.zennerix.egg.param.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 添加虚拟用户的参数
 * 
 */
@ApiModel(description = "添加虚拟用户的参数")
@Data
public class LotteryAddVirtualParam {

    @ApiModelProperty("活动期数ID")
    private Long phaseId;

    @ApiModelProperty("添加虚拟用户的数量")
    private Integer num;

    /**
     * Defaults to 5 when the request omits it, and hidden keeps it out of the generated Swagger
     * docs.
     */
    @ApiModelProperty(value = "参与虚拟用户的递增秒数,从1到seconds之间随机", hidden = true)
    private Integer seconds = 5;
}
