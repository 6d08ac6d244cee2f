/*
 * Parameters for fetching pop-ups, adding the current scene to the user fields inherited from
 * BaseUserParam.
 */
package com.zennerix.dailyegg.activity.model.param;

import com.zennerix.dailyegg.common.model.param.BaseUserParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 弹窗获取参数
 */
@Data
@ApiModel(description = "弹窗获取参数")
public class PopUpParam extends BaseUserParam {

    /**
     * A plain string rather than an enum, so nothing here checks it against the two listed scenes.
     */
    @ApiModelProperty(value = "当前场景,COLD_BOOT:冷启动进入首页、TRIGGER_HOME_PAGE: 切换应用或tab进入到首页")
    private String scene;
}
