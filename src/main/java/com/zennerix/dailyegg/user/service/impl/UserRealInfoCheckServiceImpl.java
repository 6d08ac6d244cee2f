/*
 * Checks a user's real name and ID card number, and stores them on the user only when every check
 * passes. Local checks come first: a name of at least two characters, a card that Hutool's
 * IdcardUtil accepts, and an age of at least 18 derived from that card. Only then is the remote
 * verification API called over HTTP, with its URL and app code taken from UserProperties. Each
 * failure returns an ERROR result with a message and leaves the user record unchanged.
 */
package com.zennerix.dailyegg.user.service.impl;

import cn.hutool.core.util.IdcardUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.http.HttpUtil;

import com.zennerix.dailyegg.user.model.bo.BaiduCheckBO;
import com.zennerix.dailyegg.user.model.dto.UserCheckResultDTO;
import com.zennerix.dailyegg.user.model.param.UserCheckRealInfoParam;
import com.zennerix.dailyegg.user.service.UserInfoService;
import com.zennerix.dailyegg.user.service.UserRealInfoCheckService;
import com.zennerix.dailyegg.user.service.config.UserProperties;
import com.zennerix.newidea.component.JSON;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@AllArgsConstructor
public class UserRealInfoCheckServiceImpl implements UserRealInfoCheckService {

    private UserInfoService userInfoService;

    private UserProperties properties;

    @Override
    public UserCheckResultDTO check(UserCheckRealInfoParam param) {
        // This is the negated form of "name has two or more characters and the card is valid". A
        // one-character name or an invalid card skips straight to the ERROR at the end of the
        // method.
        if (!(param.getRealName().length() < 2 || !IdcardUtil.isValidCard(param.getIdCard()))) {
            //校验年龄
            int age = IdcardUtil.getAgeByIdCard(param.getIdCard());
            // IdcardUtil derives the age from the birth date in the card number, so a holder aged
            // 17 is refused here before any remote call is made.
            if (age < 18) {
                log.info("用户[{}]真实年龄小于18岁", param.getUserId());
                return UserCheckResultDTO.builder()
                        .checkResult("ERROR")
                        .checkMsg("未满18岁,暂不支持体验")
                        .build();
            }
            //第三方校验
            BaiduCheckBO baiduCheckBO = this.requestApi(param);
            if (baiduCheckBO.isSuccess()) {
                long result = baiduCheckBO.getData().getResult();
                // Result 1 means the card data is not compliant and 2 means it was not found. Any
                // other value, for example 0, counts as a match, and the data is saved before
                // SUCCESS is returned.
                if (Objects.equals(1L, result)) {
                    log.info("用户[{}]身份认证信息失败,返回值：{}", param.getUserId(), JSON.toJSONString(baiduCheckBO));
                    return UserCheckResultDTO.builder()
                            .checkResult("ERROR")
                            .checkMsg("身份证信息不合规")
                            .build();
                } else if (Objects.equals(2L, result)) {
                    log.info("用户[{}]身份认证信息失败,返回值：{}", param.getUserId(), JSON.toJSONString(baiduCheckBO));
                    return UserCheckResultDTO.builder()
                            .checkResult("ERROR")
                            .checkMsg("身份证信息不存在")
                            .build();
                } else {
                    //修改用户存储信息
                    this.updateUserInfo(param);
                    return UserCheckResultDTO.builder().checkResult("SUCCESS").build();
                }
            }
            // Reached whenever isSuccess is false on the response object; the whole object is
            // logged as JSON.
            log.info("用户[{}]身份认证信息失败,返回值：{}", param.getUserId(), JSON.toJSONString(baiduCheckBO));
            return UserCheckResultDTO.builder()
                    .checkResult("ERROR")
                    .checkMsg("身份证信息不合规")
                    .build();
        }
        return UserCheckResultDTO.builder()
                .checkResult("ERROR")
                .checkMsg("身份证信息不合规")
                .build();
    }

    private void updateUserInfo(UserCheckRealInfoParam param) {
        userInfoService.setUserRealInfo(param);
    }

    private BaiduCheckBO requestApi(UserCheckRealInfoParam param) {
        UserProperties.BaiduCheckApiConfig baiduCheckApiConfig = properties.getBaiduCheckApiConfig();

        Map<String, String> paramMap = Maps.newHashMap();
        paramMap.put("idcard", param.getIdCard());
        paramMap.put("name", param.getRealName());

        // The card number and name travel as query parameters on the POST URL rather than in a
        // body. The app code goes in the X-Bce-Signature header.
        HttpRequest post = HttpUtil.createPost(baiduCheckApiConfig.getApiUrl() + "?" + HttpUtil.toParams(paramMap));
        post.contentType("application/json;charset=UTF-8");
        post.header("X-Bce-Signature", "AppCode/" + baiduCheckApiConfig.getAppCode());
        HttpResponse response = post.execute();
        // A non-OK status yields an empty BaiduCheckBO instead of null, so check() has an object
        // whose isSuccess it can test.
        if (response.isOk()) {
            String responseBody = response.body();
            return JSON.parseObject(responseBody, BaiduCheckBO.class);
        }
        return new BaiduCheckBO();
    }
}
