/*
 * Extends the shared paging parameter with the current user's ID; equals and hashCode also compare
 * the inherited paging fields.
 */
package com.zennerix.dailyegg.common.model.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 带用户id的分页请求参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BaseUserPageParam extends PageParam {

    @ApiModelProperty("当前用户ID")
    private Long userId;
}
