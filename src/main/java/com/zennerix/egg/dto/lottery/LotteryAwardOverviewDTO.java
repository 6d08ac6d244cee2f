/*
 * Carries a short summary of one lottery award, including the sponsoring merchant's name, as a
 * mutable bean for Jackson and Swagger. There is no explicit constructor and no Jackson
 * annotation, so JSON binding uses the implicit no-argument constructor and property names taken
 * from the getters and setters. equals, canEqual and hashCode cover all nine fields in the same
 * order, and toString prints them in declaration order.
 */
package com.zennerix.egg.dto.lottery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * 奖品信息
 */
@ApiModel(description = "活动奖品信息视图")
public class LotteryAwardOverviewDTO {

    @ApiModelProperty(value = "奖品ID")
    private Long awardId;
    @ApiModelProperty(value = "奖品标题")
    private String awardTitle;
    /**
     * merchantId and merchantName are set separately; nothing here checks that both are null or
     * both present.
     */
    @ApiModelProperty(value = "商家ID,可能为空说明没有商家赞助")
    private Long merchantId;
    @ApiModelProperty(value = "商家名称,可能为空说明没有商家赞助")
    private String merchantName;
    @ApiModelProperty(value = "奖品类型,1：商品,2：其他（待定）,3：开仓放粮的粮食")
    private Integer awardType;
    @ApiModelProperty(value = "奖品价值")
    private BigDecimal price;
    @ApiModelProperty(value = "奖品对应的粮食数量")
    private Integer grainNum;
    /**
     * stock and useStock are independent Integers; no code here derives the remaining stock or
     * checks that useStock stays within stock.
     */
    @ApiModelProperty(value = "库存数量")
    private Integer stock;
    @ApiModelProperty(value = "使用数量（已发放数量）")
    private Integer useStock;

    public Long getAwardId() {
        return awardId;
    }

    public String getAwardTitle() {
        return awardTitle;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public Integer getAwardType() {
        return awardType;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public Integer getGrainNum() {
        return grainNum;
    }

    public Integer getStock() {
        return stock;
    }

    public Integer getUseStock() {
        return useStock;
    }

    public void setAwardId(Long awardId) {
        this.awardId = awardId;
    }

    public void setAwardTitle(String awardTitle) {
        this.awardTitle = awardTitle;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setAwardType(Integer awardType) {
        this.awardType = awardType;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setGrainNum(Integer grainNum) {
        this.grainNum = grainNum;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public void setUseStock(Integer useStock) {
        this.useStock = useStock;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails the instanceof check and returns false.
        if (o == this) return true;
        if (!(o instanceof LotteryAwardOverviewDTO)) return false;
        LotteryAwardOverviewDTO other = (LotteryAwardOverviewDTO) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to refuse plain LotteryAwardOverviewDTO instances.
        if (!other.canEqual(this)) return false;
        Object this$awardId = this.getAwardId();
        Object other$awardId = other.getAwardId();
        // Two nulls compare equal and a null against a value unequal; otherwise the field's own
        // equals decides, and the first mismatch returns false.
        if (this$awardId == null ? other$awardId != null : !this$awardId.equals(other$awardId)) return false;
        Object this$merchantId = this.getMerchantId();
        Object other$merchantId = other.getMerchantId();
        if (this$merchantId == null ? other$merchantId != null : !this$merchantId.equals(other$merchantId))
            return false;
        Object this$awardType = this.getAwardType();
        Object other$awardType = other.getAwardType();
        if (this$awardType == null ? other$awardType != null : !this$awardType.equals(other$awardType)) return false;
        Object this$grainNum = this.getGrainNum();
        Object other$grainNum = other.getGrainNum();
        if (this$grainNum == null ? other$grainNum != null : !this$grainNum.equals(other$grainNum)) return false;
        Object this$stock = this.getStock();
        Object other$stock = other.getStock();
        if (this$stock == null ? other$stock != null : !this$stock.equals(other$stock)) return false;
        Object this$useStock = this.getUseStock();
        Object other$useStock = other.getUseStock();
        if (this$useStock == null ? other$useStock != null : !this$useStock.equals(other$useStock)) return false;
        Object this$awardTitle = this.getAwardTitle();
        Object other$awardTitle = other.getAwardTitle();
        if (this$awardTitle == null ? other$awardTitle != null : !this$awardTitle.equals(other$awardTitle))
            return false;
        Object this$merchantName = this.getMerchantName();
        Object other$merchantName = other.getMerchantName();
        if (this$merchantName == null ? other$merchantName != null : !this$merchantName.equals(other$merchantName))
            return false;
        Object this$price = this.getPrice();
        Object other$price = other.getPrice();
        // BigDecimal.equals also compares scale, so prices of 5.0 and 5.00 make two instances
        // unequal.
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof LotteryAwardOverviewDTO;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result*59 plus its hash, or 43 when it is null; with awardId 7
        // and all else null, the first step gives 1*59+7 = 66 and the next 66*59+43 = 3937, with
        // int overflow wrapping silently.
        final int PRIME = 59;
        int result = 1;
        // Fields are hashed in the order equals compares them, so equal objects hash equal; a new
        // field belongs in equals, hashCode and toString together.
        Object $awardId = this.getAwardId();
        result = result * PRIME + ($awardId == null ? 43 : $awardId.hashCode());
        Object $merchantId = this.getMerchantId();
        result = result * PRIME + ($merchantId == null ? 43 : $merchantId.hashCode());
        Object $awardType = this.getAwardType();
        result = result * PRIME + ($awardType == null ? 43 : $awardType.hashCode());
        Object $grainNum = this.getGrainNum();
        result = result * PRIME + ($grainNum == null ? 43 : $grainNum.hashCode());
        Object $stock = this.getStock();
        result = result * PRIME + ($stock == null ? 43 : $stock.hashCode());
        Object $useStock = this.getUseStock();
        result = result * PRIME + ($useStock == null ? 43 : $useStock.hashCode());
        Object $awardTitle = this.getAwardTitle();
        result = result * PRIME + ($awardTitle == null ? 43 : $awardTitle.hashCode());
        Object $merchantName = this.getMerchantName();
        result = result * PRIME + ($merchantName == null ? 43 : $merchantName.hashCode());
        Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Follows declaration order, unlike equals and hashCode, which take the numeric fields
        // first.
        return "LotteryAwardOverviewDTO(awardId=" + this.getAwardId() + ", awardTitle=" + this.getAwardTitle() + ", merchantId=" + this.getMerchantId() + ", merchantName=" + this.getMerchantName() + ", awardType=" + this.getAwardType() + ", price=" + this.getPrice() + ", grainNum=" + this.getGrainNum() + ", stock=" + this.getStock() + ", useStock=" + this.getUseStock() + ")";
    }
}
