/*
 * Prize and winner details for an activity, with a Lombok builder and a no-args constructor; the
 * all-args constructor is package-private, so code outside this package uses the builder.
 */
package com.zennerix.egg.dto.lottery;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import java.util.Date;

/**
 * 活动奖品信息
 */
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@ToString
@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
@ApiModel(description = "活动奖品信息")
public class ActivityPrizeInfoDTO {

    @ApiModelProperty(value = "奖品头图")
    String img;

    @ApiModelProperty(value = "奖品标题")
    String title;

    /**
     * Jackson writes this to minute precision, so any seconds are dropped in the JSON output.
     */
    @ApiModelProperty("中奖时间（已格式化）")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm")
    Date winnerTime;

    @ApiModelProperty("中奖人ID")
    Long winnerUserId;

    @ApiModelProperty("中奖人昵称")
    String winnerUserNickName;

    @ApiModelProperty("中奖人手机号码")
    String winnerUserPhone;

    @ApiModelProperty("中奖人是否VIP")
    Boolean winnerUserVipFlag;

    @ApiModelProperty("中奖纪录id")
    Long winnerRecordId;

    @ApiModelProperty("核销奖品ID")
    Long prizeId;

    /**
     * A plain Integer: the four codes are only described and not enforced, and the value may be
     * null.
     */
    @ApiModelProperty("奖品核销状态,0未发奖,1已发奖,2已核销, 3核销码错误")
    Integer status;

    /**
     * Jackson never writes this to JSON or reads it from JSON, and Swagger hides it, so it is only
     * set and read in Java code.
     */
    @JsonIgnore
    @ApiModelProperty(value = "核销奖品所属商家ID", hidden = true)
    Long merchantId;
}
