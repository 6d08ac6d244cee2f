/*
 * Carries the data for a win pop-up: the campaign title and image plus the win record, phase and
 * lottery IDs, all set and read through plain getters and setters. Equality and hashing cover all
 * five fields, so two instances match only when every field matches, with null counting as equal
 * to null.
 */
package com.zennerix.egg.dto.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "中奖弹窗相关信息")
public class LotteryWinnerDialogDTO {

  @ApiModelProperty("活动标题")
  private String title;

  @ApiModelProperty("活动图片")
  private String img;

  @ApiModelProperty("中奖记录ID")
  private Long winnerRecordId;

  @ApiModelProperty("中奖活动期数ID")
  private Long phaseId;

  @ApiModelProperty("参与活动的ID")
  private Long lotteryId;

  public String getTitle() {
    return title;
  }

  public String getImg() {
    return img;
  }

  public Long getWinnerRecordId() {
    return winnerRecordId;
  }

  public Long getPhaseId() {
    return phaseId;
  }

  public Long getLotteryId() {
    return lotteryId;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setImg(String img) {
    this.img = img;
  }

  public void setWinnerRecordId(Long winnerRecordId) {
    this.winnerRecordId = winnerRecordId;
  }

  public void setPhaseId(Long phaseId) {
    this.phaseId = phaseId;
  }

  public void setLotteryId(Long lotteryId) {
    this.lotteryId = lotteryId;
  }

  /**
   * Checks the three Long IDs before the two strings. Each pair is compared null-safely, so both
   * null counts as a match and one null as a mismatch; the first differing field returns false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LotteryWinnerDialogDTO)) {
      return false;
    }
    LotteryWinnerDialogDTO other = (LotteryWinnerDialogDTO) o;
    // Asking the other object's canEqual, not this one's, keeps equality symmetric if a subclass
    // overrides canEqual to reject this type.
    if (!other.canEqual(this)) {
      return false;
    }
    Object this$winnerRecordId = getWinnerRecordId();
    Object other$winnerRecordId = other.getWinnerRecordId();
    if (this$winnerRecordId == null ? other$winnerRecordId != null : !this$winnerRecordId.equals(other$winnerRecordId)) {
      return false;
    }
    Object this$phaseId = getPhaseId();
    Object other$phaseId = other.getPhaseId();
    if (this$phaseId == null ? other$phaseId != null : !this$phaseId.equals(other$phaseId)) {
      return false;
    }
    Object this$lotteryId = getLotteryId();
    Object other$lotteryId = other.getLotteryId();
    if (this$lotteryId == null ? other$lotteryId != null : !this$lotteryId.equals(other$lotteryId)) {
      return false;
    }
    Object this$title = getTitle();
    Object other$title = other.getTitle();
    if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
      return false;
    }
    Object this$img = getImg();
    Object other$img = other.getImg();
    return !(this$img == null ? other$img != null : !this$img.equals(other$img));
  }

  protected boolean canEqual(Object other) {
    return other instanceof LotteryWinnerDialogDTO;
  }

  /**
   * Mixes the same fields equals compares, so equal objects hash alike; a null field adds 43. With
   * all fields null, the first two steps give 1*59+43 = 102, then 102*59+43 = 6061. On later steps
   * int overflow just wraps silently.
   */
  @Override
  public int hashCode() {
    int PRIME = 59;
    int result = 1;
    Object $winnerRecordId = getWinnerRecordId();
    result = result * PRIME + ($winnerRecordId == null ? 43 : $winnerRecordId.hashCode());
    Object $phaseId = getPhaseId();
    result = result * PRIME + ($phaseId == null ? 43 : $phaseId.hashCode());
    Object $lotteryId = getLotteryId();
    result = result * PRIME + ($lotteryId == null ? 43 : $lotteryId.hashCode());
    Object $title = getTitle();
    result = result * PRIME + ($title == null ? 43 : $title.hashCode());
    Object $img = getImg();
    return result * PRIME + ($img == null ? 43 : $img.hashCode());
  }

  /**
   * Prints every field through its getter, and null ones appear as the text null.
   */
  @Override
  public String toString() {
    return "LotteryWinnerDialogDTO(title=" + getTitle() + ", img=" + getImg() + ", winnerRecordId=" + getWinnerRecordId() + ", phaseId=" + getPhaseId() + ", lotteryId=" + getLotteryId() + ")";
  }
}
