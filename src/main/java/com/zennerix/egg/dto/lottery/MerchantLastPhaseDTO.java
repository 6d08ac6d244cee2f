/*
 * Pairs a lottery ID with a phase ID. Both are compared and hashed by value, so the pair can serve
 * as a map key or be matched against another pair.
 */
package com.zennerix.egg.dto.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "商户最新一期夺宝活动信息")
public class MerchantLastPhaseDTO {

  @ApiModelProperty(value = "活动id")
  private Long lotteryId;

  @ApiModelProperty(value = "期数id")
  private Long phaseId;

  public Long getLotteryId() {
    return lotteryId;
  }

  public Long getPhaseId() {
    return phaseId;
  }

  public void setLotteryId(Long lotteryId) {
    this.lotteryId = lotteryId;
  }

  public void setPhaseId(Long phaseId) {
    this.phaseId = phaseId;
  }

  /**
   * Both IDs must match null-safely, so two instances whose IDs are both null are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MerchantLastPhaseDTO)) {
      return false;
    }
    MerchantLastPhaseDTO other = (MerchantLastPhaseDTO) o;
    if (!other.canEqual(this)) {
      return false;
    }
    Object this$lotteryId = getLotteryId();
    Object other$lotteryId = other.getLotteryId();
    if (this$lotteryId == null ? other$lotteryId != null : !this$lotteryId.equals(other$lotteryId)) {
      return false;
    }
    Object this$phaseId = getPhaseId();
    Object other$phaseId = other.getPhaseId();
    return !(this$phaseId == null ? other$phaseId != null : !this$phaseId.equals(other$phaseId));
  }

  /**
   * Any instance of this type passes, subclasses included.
   */
  protected boolean canEqual(Object other) {
    return other instanceof MerchantLastPhaseDTO;
  }

  /**
   * Two null IDs hash to 1*59+43 = 102 and then 102*59+43 = 6061. With lotteryId 1 and phaseId 2,
   * the steps give 60 and then 60*59+2 = 3542.
   */
  @Override
  public int hashCode() {
    int PRIME = 59;
    int result = 1;
    Object $lotteryId = getLotteryId();
    result = result * PRIME + ($lotteryId == null ? 43 : $lotteryId.hashCode());
    Object $phaseId = getPhaseId();
    return result * PRIME + ($phaseId == null ? 43 : $phaseId.hashCode());
  }

  @Override
  public String toString() {
    return "MerchantLastPhaseDTO(lotteryId=" + getLotteryId() + ", phaseId=" + getPhaseId() + ")";
  }
}
