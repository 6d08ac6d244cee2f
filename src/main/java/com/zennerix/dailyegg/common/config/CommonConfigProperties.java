/*
 * Spring Boot binds the properties under the prefix "common.config" into this component through
 * its setters, and the field initialisers are the values that remain when a key is not set. Nested
 * keys for the video and ecpm settings are bound into the CSJEcpmDTO instance held by the
 * csjEcpmDTO field. The class has value semantics: equals and hashCode both cover the same nine
 * fields, and toString prints all of them, so two instances holding the same settings compare
 * equal and hash alike.
 */
package com.zennerix.dailyegg.common.config;

import com.google.common.collect.Maps;

import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 通用参数配置
 */
@ConfigurationProperties("common.config")
@Component
public class CommonConfigProperties {

    /**
     * 通用参数集合
     */
    private Map<String, String> map = Maps.newHashMap();

    /**
     * 展示广告临界值,默认900
     */
    private int showAdCriticalValue = 900;

    /**
     * 展示广告临界值,默认2000
     */
    private int showAdCriticalValueV2 = 2000;

    /**
     * h5 域名
     */
    private String h5BaseUrl;

    /**
     * 挂件图标
     */
    private String suspendAdvertConfigIcon;

    /**
     * 挂件点击跳转地址
     */
    private String suspendAdvertConfigUrl;

    /**
     * 单次喂养的粮食数量
     * 默认100
     */
    private int onceFeedGrainNum = 100;

    /**
     * 新用户注册奖励鸡蛋个数，默认2
     */
    private int initAwardEggNum = 2;

    /**
     * 视频数量与 ecpm 配置
     */
    private CSJEcpmDTO csjEcpmDTO = new CSJEcpmDTO();


    /**
     * Returns the held map itself, not a copy, so anything a caller puts into it changes what
     * every other reader of this component sees.
     */
    public Map<String, String> getMap() {
        return this.map;
    }

    public int getShowAdCriticalValue() {
        return this.showAdCriticalValue;
    }

    public int getShowAdCriticalValueV2() {
        return this.showAdCriticalValueV2;
    }

    public String getH5BaseUrl() {
        return this.h5BaseUrl;
    }

    public String getSuspendAdvertConfigIcon() {
        return this.suspendAdvertConfigIcon;
    }

    public String getSuspendAdvertConfigUrl() {
        return this.suspendAdvertConfigUrl;
    }

    public int getOnceFeedGrainNum() {
        return this.onceFeedGrainNum;
    }

    public int getInitAwardEggNum() {
        return this.initAwardEggNum;
    }

    /**
     * Returns the nested instance itself, so changes made through its setters show up in this
     * component and in its equals and hashCode.
     */
    public CSJEcpmDTO getCsjEcpmDTO() {
        return this.csjEcpmDTO;
    }

    /**
     * Accepts null; equals then treats the map as equal only to another null map, and hashCode
     * counts it as 43.
     */
    public void setMap(final Map<String, String> map) {
        this.map = map;
    }

    public void setShowAdCriticalValue(final int showAdCriticalValue) {
        this.showAdCriticalValue = showAdCriticalValue;
    }

    public void setShowAdCriticalValueV2(final int showAdCriticalValueV2) {
        this.showAdCriticalValueV2 = showAdCriticalValueV2;
    }

    public void setH5BaseUrl(final String h5BaseUrl) {
        this.h5BaseUrl = h5BaseUrl;
    }

    public void setSuspendAdvertConfigIcon(final String suspendAdvertConfigIcon) {
        this.suspendAdvertConfigIcon = suspendAdvertConfigIcon;
    }

    public void setSuspendAdvertConfigUrl(final String suspendAdvertConfigUrl) {
        this.suspendAdvertConfigUrl = suspendAdvertConfigUrl;
    }

    public void setOnceFeedGrainNum(final int onceFeedGrainNum) {
        this.onceFeedGrainNum = onceFeedGrainNum;
    }

    public void setInitAwardEggNum(final int initAwardEggNum) {
        this.initAwardEggNum = initAwardEggNum;
    }

    /**
     * Replacing the instance, or setting it to null, discards the defaults of 4 videos and ecpm 50
     * that the field initialiser provides.
     */
    public void setCsjEcpmDTO(final CSJEcpmDTO csjEcpmDTO) {
        this.csjEcpmDTO = csjEcpmDTO;
    }

    /**
     * Compares the four int fields by value first, then the five object fields with a null-safe
     * check where two nulls are equal and a null differs from any non-null value. Equal objects
     * always produce equal hashCode results, because both methods cover the same fields.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CommonConfigProperties)) return false;
        final CommonConfigProperties other = (CommonConfigProperties) o;
        // Asking the other object whether it accepts this one keeps equality symmetric: a subclass
        // that overrides canEqual to demand its own type makes both a.equals(b) and b.equals(a)
        // false.
        if (!other.canEqual(this)) return false;
        if (this.getShowAdCriticalValue() != other.getShowAdCriticalValue()) return false;
        if (this.getShowAdCriticalValueV2() != other.getShowAdCriticalValueV2()) return false;
        if (this.getOnceFeedGrainNum() != other.getOnceFeedGrainNum()) return false;
        if (this.getInitAwardEggNum() != other.getInitAwardEggNum()) return false;
        final Object this$map = this.getMap();
        final Object other$map = other.getMap();
        if (this$map == null ? other$map != null : !this$map.equals(other$map)) return false;
        final Object this$h5BaseUrl = this.getH5BaseUrl();
        final Object other$h5BaseUrl = other.getH5BaseUrl();
        if (this$h5BaseUrl == null ? other$h5BaseUrl != null : !this$h5BaseUrl.equals(other$h5BaseUrl)) return false;
        final Object this$suspendAdvertConfigIcon = this.getSuspendAdvertConfigIcon();
        final Object other$suspendAdvertConfigIcon = other.getSuspendAdvertConfigIcon();
        if (this$suspendAdvertConfigIcon == null ? other$suspendAdvertConfigIcon != null : !this$suspendAdvertConfigIcon.equals(other$suspendAdvertConfigIcon))
            return false;
        final Object this$suspendAdvertConfigUrl = this.getSuspendAdvertConfigUrl();
        final Object other$suspendAdvertConfigUrl = other.getSuspendAdvertConfigUrl();
        if (this$suspendAdvertConfigUrl == null ? other$suspendAdvertConfigUrl != null : !this$suspendAdvertConfigUrl.equals(other$suspendAdvertConfigUrl))
            return false;
        final Object this$csjEcpmDTO = this.getCsjEcpmDTO();
        final Object other$csjEcpmDTO = other.getCsjEcpmDTO();
        if (this$csjEcpmDTO == null ? other$csjEcpmDTO != null : !this$csjEcpmDTO.equals(other$csjEcpmDTO))
            return false;
        return true;
    }

    /**
     * Subclasses that add state should override this along with equals so that a plain instance
     * never counts as equal to them.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CommonConfigProperties;
    }

    /**
     * Folds each field into a running value as result * 59 + fieldHash, starting from 1; an int
     * field adds its own value, and a null object field adds 43. Overflow wraps silently, which is
     * harmless for hashing.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getShowAdCriticalValue();
        result = result * PRIME + this.getShowAdCriticalValueV2();
        result = result * PRIME + this.getOnceFeedGrainNum();
        result = result * PRIME + this.getInitAwardEggNum();
        final Object $map = this.getMap();
        result = result * PRIME + ($map == null ? 43 : $map.hashCode());
        final Object $h5BaseUrl = this.getH5BaseUrl();
        result = result * PRIME + ($h5BaseUrl == null ? 43 : $h5BaseUrl.hashCode());
        final Object $suspendAdvertConfigIcon = this.getSuspendAdvertConfigIcon();
        result = result * PRIME + ($suspendAdvertConfigIcon == null ? 43 : $suspendAdvertConfigIcon.hashCode());
        final Object $suspendAdvertConfigUrl = this.getSuspendAdvertConfigUrl();
        result = result * PRIME + ($suspendAdvertConfigUrl == null ? 43 : $suspendAdvertConfigUrl.hashCode());
        final Object $csjEcpmDTO = this.getCsjEcpmDTO();
        result = result * PRIME + ($csjEcpmDTO == null ? 43 : $csjEcpmDTO.hashCode());
        return result;
    }

    /**
     * The output includes the map contents and both URLs, so a log of this object shows every
     * configured value.
     */
    public String toString() {
        return "CommonConfigProperties(map=" + this.getMap() + ", showAdCriticalValue=" + this.getShowAdCriticalValue() + ", showAdCriticalValueV2=" + this.getShowAdCriticalValueV2() + ", h5BaseUrl=" + this.getH5BaseUrl() + ", suspendAdvertConfigIcon=" + this.getSuspendAdvertConfigIcon() + ", suspendAdvertConfigUrl=" + this.getSuspendAdvertConfigUrl() + ", onceFeedGrainNum=" + this.getOnceFeedGrainNum() + ", initAwardEggNum=" + this.getInitAwardEggNum() + ", csjEcpmDTO=" + this.getCsjEcpmDTO() + ")";
    }

    /**
     * 视频数量与 ecpm 配置
     */
    public static class CSJEcpmDTO {
        /**
         * Boxed types let a setter store null; with the defaults, getVideoNum returns 4 and
         * getEcpm returns 50 until a bound property overrides them.
         */
        private Long videoNum = 4L;
        private Integer ecpm = 50;

        public Long getVideoNum() {
            return this.videoNum;
        }

        public Integer getEcpm() {
            return this.ecpm;
        }

        public void setVideoNum(final Long videoNum) {
            this.videoNum = videoNum;
        }

        public void setEcpm(final Integer ecpm) {
            this.ecpm = ecpm;
        }

        /**
         * Both fields are compared with the same null-safe rule as the outer class, and canEqual
         * keeps the comparison symmetric with subclasses.
         */
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof CommonConfigProperties.CSJEcpmDTO)) return false;
            final CommonConfigProperties.CSJEcpmDTO other = (CommonConfigProperties.CSJEcpmDTO) o;
            if (!other.canEqual(this)) return false;
            final Object this$videoNum = this.getVideoNum();
            final Object other$videoNum = other.getVideoNum();
            if (this$videoNum == null ? other$videoNum != null : !this$videoNum.equals(other$videoNum)) return false;
            final Object this$ecpm = this.getEcpm();
            final Object other$ecpm = other.getEcpm();
            if (this$ecpm == null ? other$ecpm != null : !this$ecpm.equals(other$ecpm)) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof CommonConfigProperties.CSJEcpmDTO;
        }

        /**
         * With the defaults, the Long 4 hashes to 4 and the Integer 50 to 50, so result = 1 * 59 +
         * 4 = 63, then 63 * 59 + 50 = 3767.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $videoNum = this.getVideoNum();
            result = result * PRIME + ($videoNum == null ? 43 : $videoNum.hashCode());
            final Object $ecpm = this.getEcpm();
            result = result * PRIME + ($ecpm == null ? 43 : $ecpm.hashCode());
            return result;
        }

        public String toString() {
            return "CommonConfigProperties.CSJEcpmDTO(videoNum=" + this.getVideoNum() + ", ecpm=" + this.getEcpm() + ")";
        }
    }
}
