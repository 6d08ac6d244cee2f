/*
 * Names the reasons an egg balance changed, pairing each with a numeric code and a display label;
 * getByCode turns a stored code back into its constant.
 */
package com.zennerix.dailyegg.common.enums;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

/**
 * 鸡蛋变更原因
 */
public enum EggFlowTypeEnum {
    ADD_EGG(0,"增加鸡蛋"),
    REDUCE_EGG(1,"扣除鸡蛋"),
    DRAW_EGG(2,"参加夺宝扣除鸡蛋"),
    EXCHANGE_EGG(3,"兑换鸡蛋"),
    INVITE_AWARD_EGG(4,"邀请好友奖励鸡蛋"),
    NEW_USER_AWARD_EGG(5,"新用户注册奖励鸡蛋"),
    NEW_USER_REG_EGG(6,"完成新人引导"),
    FEED_FINISH_EGG(7,"喂养小鸡奖励"),
    RETURNED_EGG(8,"支付失败后退回"),
    PICK_EGG(9,"捡鸡蛋"),
    NONE(999,"无"),
    ;

    /**
     * A linear scan compared with Objects.equals, so a null or an unlisted code such as 10 yields
     * NONE instead of null or an exception.
     */
    public static EggFlowTypeEnum getByCode(final Integer code){
        EggFlowTypeEnum[] values = values();
        for (EggFlowTypeEnum value : values) {
            if (Objects.equals(code,value.getCode())){
                return value;
            }
        }
       return NONE;
    }

    /**
     * Six constants, and no others, go in this list; it is a Guava immutable list, so calling add
     * or remove on it throws UnsupportedOperationException.
     */
    public static List<EggFlowTypeEnum> getAddEggEnumList(){
         return ImmutableList.of(ADD_EGG,INVITE_AWARD_EGG,NEW_USER_AWARD_EGG,NEW_USER_REG_EGG,PICK_EGG,FEED_FINISH_EGG);
    }

    private Integer code;
    private String label;

    EggFlowTypeEnum(Integer code, String label) {
        this.code = code;
        this.label = label;
    }

    public Integer getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
