package com.zennerix.dailyegg.user.service.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 用户相关配置
 */
@ConfigurationProperties("user.config")
@Component
@Data
public class UserProperties {

    /**
     * 发放给用户的免单加速券数量
     */
    private Integer awardCoupon = 1;

    /**
     * 完成新人引导奖励的鸡蛋数量(2.0.0之前的版本)
     */
    private Integer guideAwardEgg = 2;

    /**
     * 邀请好友成功奖励的粮食数量
     */
    private Integer inviteAwardGrainNum = 500;

    /**
     * 身份证实名核验接口配置
     */
    private BaiduCheckApiConfig baiduCheckApiConfig = new BaiduCheckApiConfig();

    /**
     * 身份证实名核验接口配置
     */
    @Data
    public static class BaiduCheckApiConfig {

        /**
         * 接口地址
         */
        private String apiUrl;

        /**
         * 接口授权码
         */
        private String appCode;
    }
}
