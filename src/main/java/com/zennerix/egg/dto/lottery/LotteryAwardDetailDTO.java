/*
 * Holds the full detail of one lottery award as a mutable bean that Jackson turns to and from JSON
 * and that Swagger documents for the API. Every field is a plain holder with a getter and setter
 * and no checks, so nulls and any numbers pass through unchanged. The two time fields are written
 * and read in one fixed second-precision pattern. currentUserId is skipped by JSON in both
 * directions, so a request body cannot fill it. equals, canEqual and hashCode cover all 22 fields
 * in one shared order, and toString prints them all in declaration order.
 */
package com.zennerix.egg.dto.lottery;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 奖品详情
 */
@ApiModel(description = "夺宝活动奖品详情")
public class LotteryAwardDetailDTO {

    @ApiModelProperty(value = "奖品ID")
    private Long awardId;
    @ApiModelProperty(value = "奖品类型,1：商品,2：其他,3：开仓放粮的粮食")
    private Integer awardType;
    @ApiModelProperty(value = "赞助商品ID,如果类型为商品时存在")
    private Long goodsId;
    @ApiModelProperty(value = "商品名称【管理后台用用于修改时回显】")
    private String goodsName;
    @ApiModelProperty(value = "奖品标题")
    private String awardTitle;
    @ApiModelProperty(value = "赞助商家ID")
    private Long merchantId;
    @ApiModelProperty(value = "奖品价值")
    private BigDecimal price;
    @ApiModelProperty(value = "粮食数量")
    private Integer grainNum;
    @ApiModelProperty(value = "库存数量")
    private Integer stock;
    @ApiModelProperty(value = "已发数量")
    private Integer useStock;
    /**
     * The pattern is a date, a space, then 24-hour time to the second, so milliseconds are dropped
     * on output and an incoming string of any other shape fails to parse.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "奖品有效期开始时间")
    private Date startTime;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "奖品过期时间")
    private Date expiredTime;
    /**
     * carouselList and carouseStr are separate fields: nothing in this class splits the string
     * into the list or joins the list back, so a caller that changes one must set the other
     * itself.
     */
    @ApiModelProperty(value = "商品轮播图")
    private List<String> carouselList;
    @ApiModelProperty(value = "商品轮播图地址字符串形式,按照,分割【仅管理后台用,其他接口不用管】")
    private String carouseStr;
    @ApiModelProperty(value = "商家简介")
    private String intro;
    @ApiModelProperty(value = "关注后的回复内容")
    private String replay;

    /**
     * Deprecated, so the compiler warns at each use, yet it still takes part in equals, hashCode
     * and toString like every other field.
     */
    @Deprecated
    @ApiModelProperty(value = "关注福利,不为空表示有福利")
    private Long couponId;
    @ApiModelProperty(value = "奖品详情,富文本")
    private String detail;
    /**
     * welfare, welfareType and welfareId are set independently; no code here derives one from
     * another, so keeping them consistent is up to whoever fills the object.
     */
    @ApiModelProperty(value = "是否有福利【管理后台用】")
    private Integer welfare;

    /**
     * hidden keeps the field out of the Swagger model, and JsonIgnore makes Jackson neither write
     * it to responses nor read it from request bodies, so server code has to call setCurrentUserId
     * after binding.
     */
    @ApiModelProperty(hidden = true, value = "当前操作的运营ID")
    @JsonIgnore
    private Long currentUserId;

    @ApiModelProperty(value = "福利类型 0 无福利 1 优惠券 2 团购商品")
    private Integer welfareType;
    /**
     * Unlike the Long couponId, this id is a String, so no numeric conversion happens here
     * whichever welfare type it goes with.
     */
    @ApiModelProperty(value = "福利id 福利类型>0时 传递的优惠券或者团购id")
    private String welfareId;

    /**
     * Leaves every field null; Jackson creates the object through this no-argument constructor and
     * then fills it through the setters.
     */
    public LotteryAwardDetailDTO() {
    }

    public Long getAwardId() {
        return awardId;
    }

    public Integer getAwardType() {
        return awardType;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getAwardTitle() {
        return awardTitle;
    }

    public Long getMerchantId() {
        return merchantId;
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

    public Date getStartTime() {
        return startTime;
    }

    public Date getExpiredTime() {
        return expiredTime;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to it changes this DTO and
     * its hashCode.
     */
    public List<String> getCarouselList() {
        return carouselList;
    }

    public String getCarouseStr() {
        return carouseStr;
    }

    public String getIntro() {
        return intro;
    }

    public String getReplay() {
        return replay;
    }

    @Deprecated
    public Long getCouponId() {
        return couponId;
    }

    public String getDetail() {
        return detail;
    }

    public Integer getWelfare() {
        return welfare;
    }

    public Long getCurrentUserId() {
        return currentUserId;
    }

    public Integer getWelfareType() {
        return welfareType;
    }

    public String getWelfareId() {
        return welfareId;
    }

    public void setAwardId(Long awardId) {
        this.awardId = awardId;
    }

    public void setAwardType(Integer awardType) {
        this.awardType = awardType;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setAwardTitle(String awardTitle) {
        this.awardTitle = awardTitle;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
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

    /**
     * Carries the same pattern as the field so the setter that Jackson calls when reading input
     * parses with the same format.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    public void setExpiredTime(Date expiredTime) {
        this.expiredTime = expiredTime;
    }

    /**
     * Stores the caller's list reference as given, so later changes made through that reference
     * show up here too.
     */
    public void setCarouselList(List<String> carouselList) {
        this.carouselList = carouselList;
    }

    public void setCarouseStr(String carouseStr) {
        this.carouseStr = carouseStr;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    @Deprecated
    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setWelfare(Integer welfare) {
        this.welfare = welfare;
    }

    /**
     * The setter is public, but JsonIgnore here as well keeps Jackson from binding this property
     * from input.
     */
    @JsonIgnore
    public void setCurrentUserId(Long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setWelfareType(Integer welfareType) {
        this.welfareType = welfareType;
    }

    public void setWelfareId(String welfareId) {
        this.welfareId = welfareId;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails the instanceof check and returns false.
        if (o == this) return true;
        if (!(o instanceof LotteryAwardDetailDTO)) return false;
        LotteryAwardDetailDTO other = (LotteryAwardDetailDTO) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to refuse plain LotteryAwardDetailDTO instances.
        if (!other.canEqual(this)) return false;
        Object this$awardId = this.getAwardId();
        Object other$awardId = other.getAwardId();
        // Each field check treats two nulls as equal and a null against a value as unequal, then
        // uses that type's own equals; the first mismatch returns false at once.
        if (this$awardId == null ? other$awardId != null : !this$awardId.equals(other$awardId)) return false;
        Object this$awardType = this.getAwardType();
        Object other$awardType = other.getAwardType();
        if (this$awardType == null ? other$awardType != null : !this$awardType.equals(other$awardType)) return false;
        Object this$goodsId = this.getGoodsId();
        Object other$goodsId = other.getGoodsId();
        if (this$goodsId == null ? other$goodsId != null : !this$goodsId.equals(other$goodsId)) return false;
        Object this$merchantId = this.getMerchantId();
        Object other$merchantId = other.getMerchantId();
        if (this$merchantId == null ? other$merchantId != null : !this$merchantId.equals(other$merchantId))
            return false;
        Object this$grainNum = this.getGrainNum();
        Object other$grainNum = other.getGrainNum();
        if (this$grainNum == null ? other$grainNum != null : !this$grainNum.equals(other$grainNum)) return false;
        Object this$stock = this.getStock();
        Object other$stock = other.getStock();
        if (this$stock == null ? other$stock != null : !this$stock.equals(other$stock)) return false;
        Object this$useStock = this.getUseStock();
        Object other$useStock = other.getUseStock();
        if (this$useStock == null ? other$useStock != null : !this$useStock.equals(other$useStock)) return false;
        Object this$couponId = this.getCouponId();
        Object other$couponId = other.getCouponId();
        if (this$couponId == null ? other$couponId != null : !this$couponId.equals(other$couponId)) return false;
        Object this$welfare = this.getWelfare();
        Object other$welfare = other.getWelfare();
        if (this$welfare == null ? other$welfare != null : !this$welfare.equals(other$welfare)) return false;
        // currentUserId is compared too, so two otherwise identical awards filled in for different
        // operators are unequal.
        Object this$currentUserId = this.getCurrentUserId();
        Object other$currentUserId = other.getCurrentUserId();
        if (this$currentUserId == null ? other$currentUserId != null : !this$currentUserId.equals(other$currentUserId))
            return false;
        Object this$welfareType = this.getWelfareType();
        Object other$welfareType = other.getWelfareType();
        if (this$welfareType == null ? other$welfareType != null : !this$welfareType.equals(other$welfareType))
            return false;
        Object this$goodsName = this.getGoodsName();
        Object other$goodsName = other.getGoodsName();
        if (this$goodsName == null ? other$goodsName != null : !this$goodsName.equals(other$goodsName)) return false;
        Object this$awardTitle = this.getAwardTitle();
        Object other$awardTitle = other.getAwardTitle();
        if (this$awardTitle == null ? other$awardTitle != null : !this$awardTitle.equals(other$awardTitle))
            return false;
        Object this$price = this.getPrice();
        Object other$price = other.getPrice();
        // BigDecimal.equals also compares scale, so prices of 1.0 and 1.00 make two instances
        // unequal.
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        Object this$startTime = this.getStartTime();
        Object other$startTime = other.getStartTime();
        // Date.equals compares the exact millisecond instant, so two times that print the same
        // under the second-precision pattern can still differ.
        if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime)) return false;
        Object this$expiredTime = this.getExpiredTime();
        Object other$expiredTime = other.getExpiredTime();
        if (this$expiredTime == null ? other$expiredTime != null : !this$expiredTime.equals(other$expiredTime))
            return false;
        Object this$carouselList = this.getCarouselList();
        Object other$carouselList = other.getCarouselList();
        // List.equals needs the same elements in the same order, so the same images listed in
        // another order count as different.
        if (this$carouselList == null ? other$carouselList != null : !this$carouselList.equals(other$carouselList))
            return false;
        Object this$carouseStr = this.getCarouseStr();
        Object other$carouseStr = other.getCarouseStr();
        if (this$carouseStr == null ? other$carouseStr != null : !this$carouseStr.equals(other$carouseStr))
            return false;
        Object this$intro = this.getIntro();
        Object other$intro = other.getIntro();
        if (this$intro == null ? other$intro != null : !this$intro.equals(other$intro)) return false;
        Object this$replay = this.getReplay();
        Object other$replay = other.getReplay();
        if (this$replay == null ? other$replay != null : !this$replay.equals(other$replay)) return false;
        Object this$detail = this.getDetail();
        Object other$detail = other.getDetail();
        if (this$detail == null ? other$detail != null : !this$detail.equals(other$detail)) return false;
        Object this$welfareId = this.getWelfareId();
        Object other$welfareId = other.getWelfareId();
        if (this$welfareId == null ? other$welfareId != null : !this$welfareId.equals(other$welfareId)) return false;
        // Reached only when all 22 fields matched.
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof LotteryAwardDetailDTO;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result*59 plus its hash, with 43 added in place of a null field's
        // hash; for an object whose fields are all null, result goes from 1 to 1*59+43 = 102 after
        // awardId, then 102*59+43 = 6061 after awardType, and so on, with int overflow wrapping
        // silently.
        final int PRIME = 59;
        int result = 1;
        // Fields are hashed in the same order as equals compares them and cover the same set, so
        // equal objects hash equal; a new field must be added to equals, hashCode and toString
        // together to keep that.
        Object $awardId = this.getAwardId();
        result = result * PRIME + ($awardId == null ? 43 : $awardId.hashCode());
        Object $awardType = this.getAwardType();
        result = result * PRIME + ($awardType == null ? 43 : $awardType.hashCode());
        Object $goodsId = this.getGoodsId();
        result = result * PRIME + ($goodsId == null ? 43 : $goodsId.hashCode());
        Object $merchantId = this.getMerchantId();
        result = result * PRIME + ($merchantId == null ? 43 : $merchantId.hashCode());
        Object $grainNum = this.getGrainNum();
        result = result * PRIME + ($grainNum == null ? 43 : $grainNum.hashCode());
        Object $stock = this.getStock();
        result = result * PRIME + ($stock == null ? 43 : $stock.hashCode());
        Object $useStock = this.getUseStock();
        result = result * PRIME + ($useStock == null ? 43 : $useStock.hashCode());
        Object $couponId = this.getCouponId();
        result = result * PRIME + ($couponId == null ? 43 : $couponId.hashCode());
        Object $welfare = this.getWelfare();
        result = result * PRIME + ($welfare == null ? 43 : $welfare.hashCode());
        Object $currentUserId = this.getCurrentUserId();
        result = result * PRIME + ($currentUserId == null ? 43 : $currentUserId.hashCode());
        Object $welfareType = this.getWelfareType();
        result = result * PRIME + ($welfareType == null ? 43 : $welfareType.hashCode());
        Object $goodsName = this.getGoodsName();
        result = result * PRIME + ($goodsName == null ? 43 : $goodsName.hashCode());
        Object $awardTitle = this.getAwardTitle();
        result = result * PRIME + ($awardTitle == null ? 43 : $awardTitle.hashCode());
        Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        Object $startTime = this.getStartTime();
        result = result * PRIME + ($startTime == null ? 43 : $startTime.hashCode());
        Object $expiredTime = this.getExpiredTime();
        result = result * PRIME + ($expiredTime == null ? 43 : $expiredTime.hashCode());
        Object $carouselList = this.getCarouselList();
        result = result * PRIME + ($carouselList == null ? 43 : $carouselList.hashCode());
        Object $carouseStr = this.getCarouseStr();
        result = result * PRIME + ($carouseStr == null ? 43 : $carouseStr.hashCode());
        Object $intro = this.getIntro();
        result = result * PRIME + ($intro == null ? 43 : $intro.hashCode());
        Object $replay = this.getReplay();
        result = result * PRIME + ($replay == null ? 43 : $replay.hashCode());
        Object $detail = this.getDetail();
        result = result * PRIME + ($detail == null ? 43 : $detail.hashCode());
        Object $welfareId = this.getWelfareId();
        result = result * PRIME + ($welfareId == null ? 43 : $welfareId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, including currentUserId, which JSON omits, and the full rich-text
        // detail, so the string can be long.
        return "LotteryAwardDetailDTO(awardId=" + this.getAwardId() + ", awardType=" + this.getAwardType() + ", goodsId=" + this.getGoodsId() + ", goodsName=" + this.getGoodsName() + ", awardTitle=" + this.getAwardTitle() + ", merchantId=" + this.getMerchantId() + ", price=" + this.getPrice() + ", grainNum=" + this.getGrainNum() + ", stock=" + this.getStock() + ", useStock=" + this.getUseStock() + ", startTime=" + this.getStartTime() + ", expiredTime=" + this.getExpiredTime() + ", carouselList=" + this.getCarouselList() + ", carouseStr=" + this.getCarouseStr() + ", intro=" + this.getIntro() + ", replay=" + this.getReplay() + ", couponId=" + this.getCouponId() + ", detail=" + this.getDetail() + ", welfare=" + this.getWelfare() + ", currentUserId=" + this.getCurrentUserId() + ", welfareType=" + this.getWelfareType() + ", welfareId=" + this.getWelfareId() + ")";
    }
}
