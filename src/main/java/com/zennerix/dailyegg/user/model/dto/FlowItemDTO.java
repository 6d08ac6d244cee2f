/*
 * Carries one grain ledger entry for an API response, with Lombok generating the accessors and
 * Swagger describing each field.
 */
package com.zennerix.dailyegg.user.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "流水单项信息")
public class FlowItemDTO {

    @ApiModelProperty(value = "行为发生的时间点,已格式化为字符串")
    private String createTime;
    @ApiModelProperty(value = "粮食变动的行为")
    private String actionLabel;
    /**
     * Signed, so a negative value records grain taken away rather than added.
     */
    @ApiModelProperty(value = "变动数量,存在负数")
    private Integer grainNum;
}
