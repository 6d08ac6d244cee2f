/*
 * Bundles one account operation's inputs and outcome: type, quantity, remark, feed and egg flow
 * types, plus the account before and after the update, built through the Lombok builder.
 */
package com.zennerix.dailyegg.user.service.impl.context;

import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.EggFlowTypeEnum;
import com.zennerix.dailyegg.common.enums.FoodsFlowTypeEnum;
import com.zennerix.dailyegg.user.model.entity.UserAccountEntity;
import lombok.Builder;
import lombok.Data;

/**
 * 账户操作
 */
@Data
@Builder
public class AccountOpsContext {

    /**
     * The builder leaves any field that is not set as null, including this owner id.
     */
    private Long userId;
    //操作类型
    private AccountOpsTypeEnum opsType;
    //备注信息
    private String remark;
    //操作数量
    private Integer num;
    //饲料流水类型
    private FoodsFlowTypeEnum flowTypeEnum;
    //鸡蛋流水类型
    private EggFlowTypeEnum eggFlowTypeEnum;

    //当前账户
    private UserAccountEntity currentAccount;

    //更新后的账户
    private UserAccountEntity updateAccount;
}
