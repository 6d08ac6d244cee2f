/*
 * Names the reasons a grain balance changed, each paired with a numeric code and a label, and
 * resolves stored codes back to constants.
 */
package com.zennerix.dailyegg.common.enums;

import java.util.Objects;

/**
 * 粮食变更操作
 */
public enum FoodsFlowTypeEnum {
    /**
     * 粮食操作
     */
    ADD_FOODS(0,"增加粮食"),
    FEED(1,"喂小鸡"),
    INVITE_AWARD_FOOD(2,"邀请奖励粮食"),
    NEW_USER_AWARD_FOOD(3,"新用户注册奖励"),
    LOTTERY_AWARD_FOOD(4,"参与夺宝活动中奖"),
    GROUND_PLANT(5,"收获小麦获得粮食"),
    NONE(999,"无");


    /**
     * Compares codes with Objects.equals, so null or an unlisted code such as 6 falls through the
     * loop and returns NONE.
     */
    public static FoodsFlowTypeEnum getByCode(final Integer code){
        FoodsFlowTypeEnum[] values = values();
        for (FoodsFlowTypeEnum value : values) {
            if (Objects.equals(code,value.getCode())){
                return value;
            }
        }
        return NONE;
    }
    private Integer code;
    private String label;

    FoodsFlowTypeEnum(Integer code, String label) {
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
