/*
 * Holds the task and reward settings that Spring Boot binds from properties under the task.config
 * prefix, and registers them as a component for injection. Simple counts and icon URLs start with
 * built-in defaults, which configured values then replace through the setters. Reward tiers are
 * keyed lists of TaskAwardConfig, each pairing a TaskAwardRange with a version string and an award
 * number. TaskAwardRange.match decides whether a total falls in a tier. Per-key TaskConfigV3
 * entries carry a max, a manual flag and an order. All four classes use value-based equals and
 * hashCode over every field.
 */
package com.zennerix.dailyegg.task.config;

import com.zennerix.dailyegg.task.model.dto.TaskConfigDTO;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Spring Boot fills each field from a key such as task.config.max-bubble-task-num, using relaxed
 * binding to reach the setter. A field with no configured key keeps its initializer, for example
 * 15 for maxBubbleTaskNum, or null for extFinishTaskReward, which has none.
 */
@ConfigurationProperties(prefix = "task.config")
@Component
public class TaskProperties {
    /**
     * 额外完成任务的模式
     */
    private Map<String, Integer> extFinishTaskReward;

    /**
     * 具体的任务执行细节
     */
    @Deprecated
    private List<TaskConfigDTO> taskConfigDTO;

    /**
     * 引导领奖奖励奖励
     */
    private int guideAwardNum = 50;

    /**
     * 单次请求最大可下发气泡数量
     */
    private int maxBubbleTaskNum = 15;
    /**
     * 气泡奖励默认展示
     */
    private int bubbleTaskShowNum = 4;

    /**
     * 用户最多可保存气泡奖励数量
     */
    private int maxFreeBubble = 10;

    /**
     * 免费气泡图标
     */
    private String freeBubbleIconUrl = "https://m.assets.example/daily-egg/png/grain.png";
    /**
     * 视频宝箱气泡图标
     */
    private String videoBubbleIconUrl = "https://m.assets.example/daily-egg/png/box.png";
    /**
     * 用户最多可保存视频宝箱气泡奖励数量
     */
    private int maxVideoBubble = 10;

    /**
     * Starts as an empty map, so a reader gets an empty map rather than null when no reward tiers
     * are configured. It becomes null only if setConfigMap is called with null.
     */
    private Map<String, List<TaskAwardConfig>> configMap = Maps.newHashMap();

    /**
     * Also starts empty for the same reason, so lookups by key return null for missing keys
     * instead of failing on a null map.
     */
    private Map<String, TaskConfigV3> taskConfigV3Map = Maps.newHashMap();

    /**
     * Returns null when no task.config.ext-finish-task-reward entries were bound, because the
     * field has no initializer.
     */
    public Map<String, Integer> getExtFinishTaskReward() {
        return extFinishTaskReward;
    }
    @Deprecated
    public List<TaskConfigDTO> getTaskConfigDTO() {
        return taskConfigDTO;
    }

    public int getGuideAwardNum() {
        return guideAwardNum;
    }

    public int getMaxBubbleTaskNum() {
        return maxBubbleTaskNum;
    }

    public int getBubbleTaskShowNum() {
        return bubbleTaskShowNum;
    }

    public int getMaxFreeBubble() {
        return maxFreeBubble;
    }

    public String getFreeBubbleIconUrl() {
        return freeBubbleIconUrl;
    }

    public String getVideoBubbleIconUrl() {
        return videoBubbleIconUrl;
    }

    public int getMaxVideoBubble() {
        return maxVideoBubble;
    }

    /**
     * Returns the held map itself, not a copy, so a caller that changes it also changes what every
     * other reader of this bean sees.
     */
    public Map<String, List<TaskAwardConfig>> getConfigMap() {
        return configMap;
    }

    public Map<String, TaskConfigV3> getTaskConfigV3Map() {
        return taskConfigV3Map;
    }

    /**
     * The setters are the path property binding uses to store values, so removing one leaves that
     * field at its default whatever the configuration says.
     */
    public void setExtFinishTaskReward(Map<String, Integer> extFinishTaskReward) {
        this.extFinishTaskReward = extFinishTaskReward;
    }

    @Deprecated
    public void setTaskConfigDTO(List<TaskConfigDTO> taskConfigDTO) {
        this.taskConfigDTO = taskConfigDTO;
    }

    public void setGuideAwardNum(int guideAwardNum) {
        this.guideAwardNum = guideAwardNum;
    }

    public void setMaxBubbleTaskNum(int maxBubbleTaskNum) {
        this.maxBubbleTaskNum = maxBubbleTaskNum;
    }

    public void setBubbleTaskShowNum(int bubbleTaskShowNum) {
        this.bubbleTaskShowNum = bubbleTaskShowNum;
    }

    public void setMaxFreeBubble(int maxFreeBubble) {
        this.maxFreeBubble = maxFreeBubble;
    }

    public void setFreeBubbleIconUrl(String freeBubbleIconUrl) {
        this.freeBubbleIconUrl = freeBubbleIconUrl;
    }

    public void setVideoBubbleIconUrl(String videoBubbleIconUrl) {
        this.videoBubbleIconUrl = videoBubbleIconUrl;
    }

    public void setMaxVideoBubble(int maxVideoBubble) {
        this.maxVideoBubble = maxVideoBubble;
    }

    /**
     * Replaces the default empty map entirely; it does not merge with it, and a null argument is
     * stored as is.
     */
    public void setConfigMap(Map<String, List<TaskAwardConfig>> configMap) {
        this.configMap = configMap;
    }

    public void setTaskConfigV3Map(Map<String, TaskConfigV3> taskConfigV3Map) {
        this.taskConfigV3Map = taskConfigV3Map;
    }

    /**
     * Two instances are equal only when every field matches, including the deprecated
     * taskConfigDTO list and both maps, which compare by their entries.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TaskProperties)) return false;
        final TaskProperties other = (TaskProperties) o;
        // Asking the other object's canEqual keeps equality symmetric, so a subclass that
        // overrides canEqual is not judged equal to a plain TaskProperties from one side only.
        if (!other.canEqual(this)) return false;
        // The five int fields are compared first with !=, because they cannot be null and need no
        // boxing.
        if (this.getGuideAwardNum() != other.getGuideAwardNum()) return false;
        if (this.getMaxBubbleTaskNum() != other.getMaxBubbleTaskNum()) return false;
        if (this.getBubbleTaskShowNum() != other.getBubbleTaskShowNum()) return false;
        if (this.getMaxFreeBubble() != other.getMaxFreeBubble()) return false;
        if (this.getMaxVideoBubble() != other.getMaxVideoBubble()) return false;
        final Object this$extFinishTaskReward = this.getExtFinishTaskReward();
        final Object other$extFinishTaskReward = other.getExtFinishTaskReward();
        if (this$extFinishTaskReward == null ? other$extFinishTaskReward != null : !this$extFinishTaskReward.equals(other$extFinishTaskReward))
            return false;
        final Object this$taskConfigDTO = this.getTaskConfigDTO();
        final Object other$taskConfigDTO = other.getTaskConfigDTO();
        if (this$taskConfigDTO == null ? other$taskConfigDTO != null : !this$taskConfigDTO.equals(other$taskConfigDTO))
            return false;
        final Object this$freeBubbleIconUrl = this.getFreeBubbleIconUrl();
        final Object other$freeBubbleIconUrl = other.getFreeBubbleIconUrl();
        if (this$freeBubbleIconUrl == null ? other$freeBubbleIconUrl != null : !this$freeBubbleIconUrl.equals(other$freeBubbleIconUrl))
            return false;
        final Object this$videoBubbleIconUrl = this.getVideoBubbleIconUrl();
        final Object other$videoBubbleIconUrl = other.getVideoBubbleIconUrl();
        if (this$videoBubbleIconUrl == null ? other$videoBubbleIconUrl != null : !this$videoBubbleIconUrl.equals(other$videoBubbleIconUrl))
            return false;
        final Object this$configMap = this.getConfigMap();
        final Object other$configMap = other.getConfigMap();
        if (this$configMap == null ? other$configMap != null : !this$configMap.equals(other$configMap)) return false;
        final Object this$taskConfigV3Map = this.getTaskConfigV3Map();
        final Object other$taskConfigV3Map = other.getTaskConfigV3Map();
        if (this$taskConfigV3Map == null ? other$taskConfigV3Map != null : !this$taskConfigV3Map.equals(other$taskConfigV3Map))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof TaskProperties;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares, so equal instances always get equal hash
        // codes. Int overflow in the multiply-and-add simply wraps around.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getGuideAwardNum();
        result = result * PRIME + this.getMaxBubbleTaskNum();
        result = result * PRIME + this.getBubbleTaskShowNum();
        result = result * PRIME + this.getMaxFreeBubble();
        result = result * PRIME + this.getMaxVideoBubble();
        final Object $extFinishTaskReward = this.getExtFinishTaskReward();
        // A null field adds the constant 43 in place of a hash. That way a null field and a
        // present field still tend to give different results.
        result = result * PRIME + ($extFinishTaskReward == null ? 43 : $extFinishTaskReward.hashCode());
        final Object $taskConfigDTO = this.getTaskConfigDTO();
        result = result * PRIME + ($taskConfigDTO == null ? 43 : $taskConfigDTO.hashCode());
        final Object $freeBubbleIconUrl = this.getFreeBubbleIconUrl();
        result = result * PRIME + ($freeBubbleIconUrl == null ? 43 : $freeBubbleIconUrl.hashCode());
        final Object $videoBubbleIconUrl = this.getVideoBubbleIconUrl();
        result = result * PRIME + ($videoBubbleIconUrl == null ? 43 : $videoBubbleIconUrl.hashCode());
        final Object $configMap = this.getConfigMap();
        result = result * PRIME + ($configMap == null ? 43 : $configMap.hashCode());
        final Object $taskConfigV3Map = this.getTaskConfigV3Map();
        result = result * PRIME + ($taskConfigV3Map == null ? 43 : $taskConfigV3Map.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, and each map and list is expanded through its own toString, so the
        // output grows with the amount of configuration.
        return "TaskProperties(extFinishTaskReward=" + this.getExtFinishTaskReward() + ", taskConfigDTO=" + this.getTaskConfigDTO() + ", guideAwardNum=" + this.getGuideAwardNum() + ", maxBubbleTaskNum=" + this.getMaxBubbleTaskNum() + ", bubbleTaskShowNum=" + this.getBubbleTaskShowNum() + ", maxFreeBubble=" + this.getMaxFreeBubble() + ", freeBubbleIconUrl=" + this.getFreeBubbleIconUrl() + ", videoBubbleIconUrl=" + this.getVideoBubbleIconUrl() + ", maxVideoBubble=" + this.getMaxVideoBubble() + ", configMap=" + this.getConfigMap() + ", taskConfigV3Map=" + this.getTaskConfigV3Map() + ")";
    }

    /**
     * Settings for one entry of taskConfigV3Map. All three fields are boxed, so a key missing from
     * configuration leaves its value null rather than 0 or false, and readers must allow for that.
     */
    public static class TaskConfigV3 {
        private Integer max;
        private Boolean manual;
        private Integer order;
        public Integer getMax() {
            return max;
        }
        public Boolean getManual() {
            return manual;
        }
        public Integer getOrder() {
            return order;
        }
        public void setMax(final Integer max) {
            this.max = max;
        }
        public void setManual(final Boolean manual) {
            this.manual = manual;
        }
        public void setOrder(final Integer order) {
            this.order = order;
        }
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof TaskConfigV3)) return false;
            final TaskConfigV3 other = (TaskConfigV3) o;
            // Same symmetric check as in the outer class. Each of max, manual and order then
            // compares null-safely, so two entries that both lack a field still count as equal on
            // it.
            if (!other.canEqual(this)) return false;
            final Object this$max = this.getMax();
            final Object other$max = other.getMax();
            if (this$max == null ? other$max != null : !this$max.equals(other$max)) return false;
            final Object this$manual = this.getManual();
            final Object other$manual = other.getManual();
            if (this$manual == null ? other$manual != null : !this$manual.equals(other$manual)) return false;
            final Object this$order = this.getOrder();
            final Object other$order = other.getOrder();
            if (this$order == null ? other$order != null : !this$order.equals(other$order)) return false;
            return true;
        }
        protected boolean canEqual(final Object other) {
            return other instanceof TaskConfigV3;
        }
        @Override
        public int hashCode() {
            // Uses the same 59 multiplier and 43 null marker as the outer class, covering exactly
            // the fields that equals compares.
            final int PRIME = 59;
            int result = 1;
            final Object $max = this.getMax();
            result = result * PRIME + ($max == null ? 43 : $max.hashCode());
            final Object $manual = this.getManual();
            result = result * PRIME + ($manual == null ? 43 : $manual.hashCode());
            final Object $order = this.getOrder();
            result = result * PRIME + ($order == null ? 43 : $order.hashCode());
            return result;
        }
        @Override
        public String toString() {
            return "TaskProperties.TaskConfigV3(max=" + this.getMax() + ", manual=" + this.getManual() + ", order=" + this.getOrder() + ")";
        }
    }

    /**
     * A half-open interval of totals. Its defaults span the whole int range, so a range whose
     * bounds are never configured matches almost every value.
     */
    public static class TaskAwardRange {
        private Integer min = Integer.MIN_VALUE;
        private Integer max = Integer.MAX_VALUE;

        /**
         * Includes min and excludes max. The argument and both bounds are unboxed, so a null
         * total, or a bound set to null, throws NullPointerException here.
         */
        public boolean match(Integer totalFoods) {
            // With min 100 and max 200: match(100) is true, match(199) is true and match(200) is
            // false. With the default bounds, match(Integer.MAX_VALUE) is false, because the upper
            // bound is never inclusive.
            return totalFoods >= this.min && totalFoods < max;
        }

        public Integer getMin() {
            return min;
        }

        public Integer getMax() {
            return max;
        }

        /**
         * Setting min above max gives a range that matches nothing. For example, with min 10 and
         * max 5, no total is both at least 10 and below 5.
         */
        public void setMin(Integer min) {
            this.min = min;
        }

        public void setMax(Integer max) {
            this.max = max;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof TaskAwardRange)) return false;
            final TaskAwardRange other = (TaskAwardRange) o;
            if (!other.canEqual(this)) return false;
            final Object this$min = this.getMin();
            final Object other$min = other.getMin();
            if (this$min == null ? other$min != null : !this$min.equals(other$min)) return false;
            final Object this$max = this.getMax();
            final Object other$max = other.getMax();
            if (this$max == null ? other$max != null : !this$max.equals(other$max)) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof TaskAwardRange;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $min = this.getMin();
            result = result * PRIME + ($min == null ? 43 : $min.hashCode());
            final Object $max = this.getMax();
            result = result * PRIME + ($max == null ? 43 : $max.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "TaskProperties.TaskAwardRange(min=" + this.getMin() + ", max=" + this.getMax() + ")";
        }
    }

    /**
     * One reward tier inside a configMap list: the range its total must fall in, a version string
     * and the award number. Nothing here checks whether ranges in one list overlap or leave gaps.
     */
    public static class TaskAwardConfig {
        /**
         * Can remain null when the tier's configuration omits a range, and in that case calling
         * match on it throws.
         */
        private TaskAwardRange range;
        private String matchVersion;
        private Integer awardNum;

        public TaskAwardRange getRange() {
            return range;
        }

        public String getMatchVersion() {
            return matchVersion;
        }

        public Integer getAwardNum() {
            return awardNum;
        }

        public void setRange(TaskAwardRange range) {
            this.range = range;
        }

        public void setMatchVersion(String matchVersion) {
            this.matchVersion = matchVersion;
        }

        public void setAwardNum(Integer awardNum) {
            this.awardNum = awardNum;
        }

        /**
         * Compares awardNum, then range, then matchVersion, each null-safely. Ranges are compared
         * through TaskAwardRange.equals, so two tiers with equal bounds match even when the range
         * objects differ.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof TaskAwardConfig)) return false;
            final TaskAwardConfig other = (TaskAwardConfig) o;
            if (!other.canEqual(this)) return false;
            final Object this$awardNum = this.getAwardNum();
            final Object other$awardNum = other.getAwardNum();
            if (this$awardNum == null ? other$awardNum != null : !this$awardNum.equals(other$awardNum)) return false;
            final Object this$range = this.getRange();
            final Object other$range = other.getRange();
            if (this$range == null ? other$range != null : !this$range.equals(other$range)) return false;
            final Object this$matchVersion = this.getMatchVersion();
            final Object other$matchVersion = other.getMatchVersion();
            if (this$matchVersion == null ? other$matchVersion != null : !this$matchVersion.equals(other$matchVersion))
                return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof TaskAwardConfig;
        }

        /**
         * Hashes the same three fields in the same order as equals. Because the range contributes
         * through TaskAwardRange.hashCode, equal tiers always hash alike.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $awardNum = this.getAwardNum();
            result = result * PRIME + ($awardNum == null ? 43 : $awardNum.hashCode());
            final Object $range = this.getRange();
            result = result * PRIME + ($range == null ? 43 : $range.hashCode());
            final Object $matchVersion = this.getMatchVersion();
            result = result * PRIME + ($matchVersion == null ? 43 : $matchVersion.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // The range is shown through its own toString, so the output nests the min and max
            // values inside this tier's text.
            return "TaskProperties.TaskAwardConfig(range=" + this.getRange() + ", matchVersion=" + this.getMatchVersion() + ", awardNum=" + this.getAwardNum() + ")";
        }
    }
}
