package com.zennerix.dailyegg.user.param;

import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.EggFlowTypeEnum;
import com.zennerix.dailyegg.common.enums.FoodsFlowTypeEnum;
import lombok.Data;

/**
 * 用户操作账号参数
 */
@Data
public class UserAccountOpsParam {

    /***
     * 操作的用户id
     */
    private Long userId;

    /***
     * 用户账号操作类型
     */
    private AccountOpsTypeEnum opsType;

    /***
     * 操作备注
     */
    private String remark;

    /**
     * 操作数量
     */
    private Integer num;

    /**
     * 流水类型（粮食流水）
     */
    private FoodsFlowTypeEnum flowTypeEnum;

    /**
     * 流水类型（鸡蛋流水）
     */
    private EggFlowTypeEnum eggFlowTypeEnum;
}
