/*
 * Extends its parent's phase information with the details of one win: record ID, award status,
 * winning code, win time and image. Equality and hashing first defer to the parent and then add
 * these five fields, so two views match only if the parent's comparison and every own field agree.
 * toString prints only the five own fields, so inherited values do not appear in its output.
 */
package com.zennerix.egg.dto.lottery;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * 中奖信息列表视图
 */
@ApiModel("中奖信息列表视图")
public class LotteryWinnerOverviewDTO extends LotteryPhaseBaseInfoDTO {

  @ApiModelProperty("中奖记录ID")
  private Long winnerRecordId;

  /**
   * This is kept as a raw number, so equals treats 1 and 2 as different values even though both
   * mean the award went out.
   */
  @ApiModelProperty("发奖的状态,0未发奖,1,2已发奖(2这里表示的是商家商品已核销,做一下兼容处理)")
  private Integer prizeStatus;

  @ApiModelProperty("中奖号码")
  private String code;

  /**
   * Output drops milliseconds, but equals and hashCode still use the full Date, so two times that
   * print alike may differ.
   */
  @ApiModelProperty("开奖时间（中奖时间）(已格式化)")
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
  private Date winnerTime;

  @ApiModelProperty("奖品头图")
  private String img;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LotteryWinnerOverviewDTO)) {
      return false;
    }
    LotteryWinnerOverviewDTO other = (LotteryWinnerOverviewDTO) o;
    if (!other.canEqual(this)) {
      return false;
    }
    // The parent's result must hold before this type's own fields are compared, which keeps
    // inherited state part of equality.
    if (!super.equals(o)) {
      return false;
    }
    Object this$winnerRecordId = getWinnerRecordId();
    Object other$winnerRecordId = other.getWinnerRecordId();
    if (this$winnerRecordId == null ? other$winnerRecordId != null : !this$winnerRecordId.equals(other$winnerRecordId)) {
      return false;
    }
    Object this$prizeStatus = getPrizeStatus();
    Object other$prizeStatus = other.getPrizeStatus();
    if (this$prizeStatus == null ? other$prizeStatus != null : !this$prizeStatus.equals(other$prizeStatus)) {
      return false;
    }
    Object this$code = getCode();
    Object other$code = other.getCode();
    if (this$code == null ? other$code != null : !this$code.equals(other$code)) {
      return false;
    }
    Object this$winnerTime = getWinnerTime();
    Object other$winnerTime = other.getWinnerTime();
    if (this$winnerTime == null ? other$winnerTime != null : !this$winnerTime.equals(other$winnerTime)) {
      return false;
    }
    Object this$img = getImg();
    Object other$img = other.getImg();
    return !(this$img == null ? other$img != null : !this$img.equals(other$img));
  }

  /**
   * Narrowed to this type, so any comparison that asks this object's canEqual refuses plain parent
   * instances.
   */
  @Override
  protected boolean canEqual(Object other) {
    return other instanceof LotteryWinnerOverviewDTO;
  }

  @Override
  public int hashCode() {
    int PRIME = 59;
    // Seeding with the parent's hash instead of 1 keeps inherited fields in the hash, matching the
    // super.equals step.
    int result = super.hashCode();
    Object $winnerRecordId = getWinnerRecordId();
    result = result * PRIME + ($winnerRecordId == null ? 43 : $winnerRecordId.hashCode());
    Object $prizeStatus = getPrizeStatus();
    result = result * PRIME + ($prizeStatus == null ? 43 : $prizeStatus.hashCode());
    Object $code = getCode();
    result = result * PRIME + ($code == null ? 43 : $code.hashCode());
    Object $winnerTime = getWinnerTime();
    result = result * PRIME + ($winnerTime == null ? 43 : $winnerTime.hashCode());
    Object $img = getImg();
    return result * PRIME + ($img == null ? 43 : $img.hashCode());
  }

  public Long getWinnerRecordId() {
    return winnerRecordId;
  }

  public Integer getPrizeStatus() {
    return prizeStatus;
  }

  public String getCode() {
    return code;
  }

  public Date getWinnerTime() {
    return winnerTime;
  }

  public String getImg() {
    return img;
  }

  public void setWinnerRecordId(Long winnerRecordId) {
    this.winnerRecordId = winnerRecordId;
  }

  public void setPrizeStatus(Integer prizeStatus) {
    this.prizeStatus = prizeStatus;
  }

  public void setCode(String code) {
    this.code = code;
  }

  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
  public void setWinnerTime(Date winnerTime) {
    this.winnerTime = winnerTime;
  }

  public void setImg(String img) {
    this.img = img;
  }

  @Override
  public String toString() {
    return "LotteryWinnerOverviewDTO(winnerRecordId=" + getWinnerRecordId() + ", prizeStatus=" + getPrizeStatus() + ", code=" + getCode() + ", winnerTime=" + getWinnerTime() + ", img=" + getImg() + ")";
  }
}
