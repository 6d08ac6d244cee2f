/*
 * Shared paging filter that carries the caller's area code and user ID alongside PageParam's
 * paging fields.
 */
package com.zennerix.egg.param.lottery;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel(description = "夺宝活动分页查询基础参数")
@Data
@EqualsAndHashCode(callSuper = true)
public class LotteryBasePageParam extends PageParam {

    @ApiModelProperty("当前所在地区")
    private String areaCode;

    /**
     * As a wrapper type it stays null when no user is supplied.
     */
    @ApiModelProperty("当前用户ID")
    private Long userId;
}
