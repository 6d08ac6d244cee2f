/*
 * Holds one row of winner information for management views: campaign and prize IDs and titles, the
 * current phase number, the winner's user ID, phone, nickname and code, the win time, award
 * status, item type and a remark. Jackson reads and writes winnerTime with the same
 * second-precision pattern on both the field and its setter. Equality, hashing and toString all
 * cover the full set of fourteen fields, so a change to any one of them, even the phone or remark,
 * makes two rows unequal.
 */
package com.zennerix.egg.dto.lottery;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel(description = "中奖人员信息")
public class LotteryWinnerManageDTO {
  @ApiModelProperty("活动ID")
  private Long lotteryId;

  @ApiModelProperty("活动标题")
  private String lotteryTitle;

  @ApiModelProperty("中奖奖品ID")
  private Long prizeId;

  @ApiModelProperty("奖品ID")
  private Long awardId;

  @ApiModelProperty("奖品标题")
  private String awardTitle;

  @ApiModelProperty("活动当前期数")
  private Integer currentPhaseNum;

  @ApiModelProperty("中奖人员UID")
  private Long winnerUserId;

  @ApiModelProperty("中奖人员手机号码")
  private String winnerPhone;

  @ApiModelProperty("中奖人员昵称")
  private String winnerNickName;

  @ApiModelProperty("中奖人员券码")
  private String winnerCode;

  /**
   * The pattern drops milliseconds, so a time of 12:00:00.750 is written as 12:00:00. Because no
   * timezone is set here, the mapper's configured default zone applies.
   */
  @ApiModelProperty("中奖时间")
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
  private Date winnerTime;

  /**
   * This is compared as a raw number in equals and hashCode, so rows with status 1 and 2 count as
   * different even though both read as awarded.
   */
  @ApiModelProperty("发奖状态,0未发奖,1,2已发奖,2是已核销,后台展示已发奖")
  private Integer status;

  /**
   * Only the values 1 and 2 are described, and nothing in this class checks the range.
   */
  @ApiModelProperty("是否是商家商品1是商家,2是其他")
  private Integer type;

  @ApiModelProperty("中奖备注信息")
  private String remark;

  public Long getLotteryId() {
    return lotteryId;
  }

  public String getLotteryTitle() {
    return lotteryTitle;
  }

  public Long getPrizeId() {
    return prizeId;
  }

  public Long getAwardId() {
    return awardId;
  }

  public String getAwardTitle() {
    return awardTitle;
  }

  public Integer getCurrentPhaseNum() {
    return currentPhaseNum;
  }

  public Long getWinnerUserId() {
    return winnerUserId;
  }

  public String getWinnerPhone() {
    return winnerPhone;
  }

  public String getWinnerNickName() {
    return winnerNickName;
  }

  public String getWinnerCode() {
    return winnerCode;
  }

  public Date getWinnerTime() {
    return winnerTime;
  }

  public Integer getStatus() {
    return status;
  }

  public Integer getType() {
    return type;
  }

  public String getRemark() {
    return remark;
  }

  public void setLotteryId(Long lotteryId) {
    this.lotteryId = lotteryId;
  }

  public void setLotteryTitle(String lotteryTitle) {
    this.lotteryTitle = lotteryTitle;
  }

  public void setPrizeId(Long prizeId) {
    this.prizeId = prizeId;
  }

  public void setAwardId(Long awardId) {
    this.awardId = awardId;
  }

  public void setAwardTitle(String awardTitle) {
    this.awardTitle = awardTitle;
  }

  public void setCurrentPhaseNum(Integer currentPhaseNum) {
    this.currentPhaseNum = currentPhaseNum;
  }

  public void setWinnerUserId(Long winnerUserId) {
    this.winnerUserId = winnerUserId;
  }

  public void setWinnerPhone(String winnerPhone) {
    this.winnerPhone = winnerPhone;
  }

  public void setWinnerNickName(String winnerNickName) {
    this.winnerNickName = winnerNickName;
  }

  public void setWinnerCode(String winnerCode) {
    this.winnerCode = winnerCode;
  }

  /**
   * Repeats the field's pattern so text parsed through the setter must follow the same layout.
   */
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
  public void setWinnerTime(Date winnerTime) {
    this.winnerTime = winnerTime;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public void setType(Integer type) {
    this.type = type;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  /**
   * Goes through the seven Long and Integer fields first, then the strings and the time. Every
   * pair is compared null-safely, and the first differing field ends the check with false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Null and any object that is not this type return false here, before any field is read.
    if (!(o instanceof LotteryWinnerManageDTO)) {
      return false;
    }
    LotteryWinnerManageDTO other = (LotteryWinnerManageDTO) o;
    // Calling canEqual on the other side keeps a.equals(b) and b.equals(a) in step if a subclass
    // narrows canEqual.
    if (!other.canEqual(this)) {
      return false;
    }
    Object this$lotteryId = getLotteryId();
    Object other$lotteryId = other.getLotteryId();
    if (this$lotteryId == null ? other$lotteryId != null : !this$lotteryId.equals(other$lotteryId)) {
      return false;
    }
    Object this$prizeId = getPrizeId();
    Object other$prizeId = other.getPrizeId();
    if (this$prizeId == null ? other$prizeId != null : !this$prizeId.equals(other$prizeId)) {
      return false;
    }
    Object this$awardId = getAwardId();
    Object other$awardId = other.getAwardId();
    if (this$awardId == null ? other$awardId != null : !this$awardId.equals(other$awardId)) {
      return false;
    }
    Object this$currentPhaseNum = getCurrentPhaseNum();
    Object other$currentPhaseNum = other.getCurrentPhaseNum();
    if (this$currentPhaseNum == null ? other$currentPhaseNum != null : !this$currentPhaseNum.equals(other$currentPhaseNum)) {
      return false;
    }
    Object this$winnerUserId = getWinnerUserId();
    Object other$winnerUserId = other.getWinnerUserId();
    if (this$winnerUserId == null ? other$winnerUserId != null : !this$winnerUserId.equals(other$winnerUserId)) {
      return false;
    }
    Object this$status = getStatus();
    Object other$status = other.getStatus();
    if (this$status == null ? other$status != null : !this$status.equals(other$status)) {
      return false;
    }
    Object this$type = getType();
    Object other$type = other.getType();
    if (this$type == null ? other$type != null : !this$type.equals(other$type)) {
      return false;
    }
    Object this$lotteryTitle = getLotteryTitle();
    Object other$lotteryTitle = other.getLotteryTitle();
    if (this$lotteryTitle == null ? other$lotteryTitle != null : !this$lotteryTitle.equals(other$lotteryTitle)) {
      return false;
    }
    Object this$awardTitle = getAwardTitle();
    Object other$awardTitle = other.getAwardTitle();
    if (this$awardTitle == null ? other$awardTitle != null : !this$awardTitle.equals(other$awardTitle)) {
      return false;
    }
    Object this$winnerPhone = getWinnerPhone();
    Object other$winnerPhone = other.getWinnerPhone();
    if (this$winnerPhone == null ? other$winnerPhone != null : !this$winnerPhone.equals(other$winnerPhone)) {
      return false;
    }
    Object this$winnerNickName = getWinnerNickName();
    Object other$winnerNickName = other.getWinnerNickName();
    if (this$winnerNickName == null ? other$winnerNickName != null : !this$winnerNickName.equals(other$winnerNickName)) {
      return false;
    }
    Object this$winnerCode = getWinnerCode();
    Object other$winnerCode = other.getWinnerCode();
    if (this$winnerCode == null ? other$winnerCode != null : !this$winnerCode.equals(other$winnerCode)) {
      return false;
    }
    Object this$winnerTime = getWinnerTime();
    Object other$winnerTime = other.getWinnerTime();
    // Date.equals compares exact milliseconds, so two times that print the same under the
    // second-precision pattern can still be unequal.
    if (this$winnerTime == null ? other$winnerTime != null : !this$winnerTime.equals(other$winnerTime)) {
      return false;
    }
    Object this$remark = getRemark();
    Object other$remark = other.getRemark();
    return !(this$remark == null ? other$remark != null : !this$remark.equals(other$remark));
  }

  /**
   * This returns true for any instance of this type, subclasses included. A subclass can override
   * it to refuse comparison with plain parent objects.
   */
  protected boolean canEqual(Object other) {
    return other instanceof LotteryWinnerManageDTO;
  }

  /**
   * Folds the fields in the same order as equals: it multiplies the running total by 59 and adds
   * each field's hash, or 43 for null. For example, lotteryId 1 with everything else null starts
   * as 1*59+1 = 60, then becomes 60*59+43 = 3583 after prizeId. On later steps int overflow wraps
   * silently.
   */
  @Override
  public int hashCode() {
    int PRIME = 59;
    int result = 1;
    Object $lotteryId = getLotteryId();
    result = result * PRIME + ($lotteryId == null ? 43 : $lotteryId.hashCode());
    Object $prizeId = getPrizeId();
    result = result * PRIME + ($prizeId == null ? 43 : $prizeId.hashCode());
    Object $awardId = getAwardId();
    result = result * PRIME + ($awardId == null ? 43 : $awardId.hashCode());
    Object $currentPhaseNum = getCurrentPhaseNum();
    result = result * PRIME + ($currentPhaseNum == null ? 43 : $currentPhaseNum.hashCode());
    Object $winnerUserId = getWinnerUserId();
    result = result * PRIME + ($winnerUserId == null ? 43 : $winnerUserId.hashCode());
    Object $status = getStatus();
    result = result * PRIME + ($status == null ? 43 : $status.hashCode());
    Object $type = getType();
    result = result * PRIME + ($type == null ? 43 : $type.hashCode());
    Object $lotteryTitle = getLotteryTitle();
    result = result * PRIME + ($lotteryTitle == null ? 43 : $lotteryTitle.hashCode());
    Object $awardTitle = getAwardTitle();
    result = result * PRIME + ($awardTitle == null ? 43 : $awardTitle.hashCode());
    Object $winnerPhone = getWinnerPhone();
    result = result * PRIME + ($winnerPhone == null ? 43 : $winnerPhone.hashCode());
    Object $winnerNickName = getWinnerNickName();
    result = result * PRIME + ($winnerNickName == null ? 43 : $winnerNickName.hashCode());
    Object $winnerCode = getWinnerCode();
    result = result * PRIME + ($winnerCode == null ? 43 : $winnerCode.hashCode());
    Object $winnerTime = getWinnerTime();
    // Date.hashCode derives from the millisecond time, which matches the exact comparison in
    // equals.
    result = result * PRIME + ($winnerTime == null ? 43 : $winnerTime.hashCode());
    Object $remark = getRemark();
    return result * PRIME + ($remark == null ? 43 : $remark.hashCode());
  }

  /**
   * Writes the phone number and every other field into the text in full, so logging this object
   * prints them as they are.
   */
  @Override
  public String toString() {
    return "LotteryWinnerManageDTO(lotteryId=" + getLotteryId() + ", lotteryTitle=" + getLotteryTitle() + ", prizeId=" + getPrizeId() + ", awardId=" + getAwardId() + ", awardTitle=" + getAwardTitle() + ", currentPhaseNum=" + getCurrentPhaseNum() + ", winnerUserId=" + getWinnerUserId() + ", winnerPhone=" + getWinnerPhone() + ", winnerNickName=" + getWinnerNickName() + ", winnerCode=" + getWinnerCode() + ", winnerTime=" + getWinnerTime() + ", status=" + getStatus() + ", type=" + getType() + ", remark=" + getRemark() + ")";
  }
}
