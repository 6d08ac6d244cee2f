/*
 * Holds the chicken.config settings for feeding, falling back to the field defaults when unset.
 */
package com.zennerix.dailyegg.chicken.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 小鸡游戏配置类
 */
@ConfigurationProperties(prefix = "chicken.config")
@Component
@Data
public class ChickenProperties {

    /**
     * 一次喂食的谷粒数量
     */
    private Integer onceFeedGrainNum = 100;

    /**
     * 喂食间隔秒数
     */
    private Integer feedSeconds = 30 * 60;

    /**
     * 最大可以发放优惠券数量
     */
    private Integer maxCouponNum = 5;

    /**
     * The field defaults apply until binding sets values through the Lombok setters.
     */
    public ChickenProperties() {}
}
