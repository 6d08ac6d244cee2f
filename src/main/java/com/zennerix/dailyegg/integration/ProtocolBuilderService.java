/*
 * Builds jump targets for the client: a fixed app protocol for the home page, and H5 page
 * addresses formed by joining the configured H5 base URL to a fixed path and query, then
 * URL-encoding the whole string as UTF-8.
 */
package com.zennerix.dailyegg.integration;

import cn.hutool.core.net.URLEncoder;

import com.zennerix.dailyegg.common.config.CommonConfigProperties;

import java.nio.charset.StandardCharsets;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

/**
 * 协议构建调用
 */
@Component
@AllArgsConstructor
public class ProtocolBuilderService {

    private CommonConfigProperties properties;

    /**
     * 首页入口
     * @return 唤起首页的协议 daily://main/activity
     */
    public String gotoIndex() {
        return "daily://main/activity";
    }

    /**
     * 邀请好友
     * @return 邀请好友页面经过url编码后的地址
     */
    public String invitePage() {
        // The {userId} and {token} placeholders stay as literal text and are encoded along with
        // the rest of the URL.
        return encode(properties.getH5BaseUrl() + "/daily-egg-v2/invite.html#/index?userId={userId}&token={token}");
    }

    /**
     * 抽奖页面
     * @return 抽奖页面跳转协议
     */
    public String lotteryPage(){
        return encode(properties.getH5BaseUrl() + "/daily-egg-activity/raffle.html#/raffleIndex?"
                + "banner=true&platform=1&"
                + "userId={userId}&token={token}");
    }

    /**
     * 对url进行url编码
     * @param source url源字符串
     * @return 编码后的url字符串
     */
    private String encode(String source) {
        // A new default encoder is created on each call, and the entire URL, including its scheme
        // and fragment, is encoded in one pass.
        return URLEncoder.createDefault().encode(source, StandardCharsets.UTF_8);
    }

}
