/*
 * Filters for paging through lottery awards by ID, title, merchant or type, on top of the paging
 * fields inherited from PageParam.
 */
package com.zennerix.egg.param.lottery;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper, equals and hashCode include the inherited paging fields, so two queries that
 * differ only by page are unequal.
 */
@ApiModel(description = "活动奖品管理分页查询参数")
@Data
@EqualsAndHashCode(callSuper = true)
public class LotteryAwardManagePageParam extends PageParam {

    private static final long serialVersionUID = 7619788157106516716L;

    @ApiModelProperty("奖品ID")
    private Long awardId;

    @ApiModelProperty("奖品标题")
    private String awardTitle;

    @ApiModelProperty("商家ID")
    private Long merchantId;

    @ApiModelProperty("商家店铺名称")
    private String merchantName;

    @ApiModelProperty("奖品类型,1：商品,2：其他（待定）,3：开仓放粮的粮食")
    private Integer awardType;
}
