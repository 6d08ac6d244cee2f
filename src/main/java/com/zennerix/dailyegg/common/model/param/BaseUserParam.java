/*
 * Adds the current user's ID to the shared basic request parameter; equals and hashCode also
 * compare the inherited fields.
 */
package com.zennerix.dailyegg.common.model.param;

import com.zennerix.newidea.component.param.BasicParam;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 带用户id的基础请求参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BaseUserParam extends BasicParam {

    @ApiModelProperty("当前用户ID")
    private Long userId;
}
