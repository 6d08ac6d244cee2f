/*
 * Maps the ID-card check response: a success flag plus nested data whose result code gives the
 * match outcome.
 */
package com.zennerix.dailyegg.user.model.bo;

import lombok.Data;

/**
 * 身份证实名核验接口返回结果
 */
@Data
public class BaiduCheckBO {

    /**
     * 接口是否调用成功
     */
    private boolean success;

    /**
     * 核验数据
     */
    private CheckData data;

    @Data
    public static class CheckData {

        /**
         * 核验结果,0：一致,1：不一致,2：库中无此号
         */
        private Long result;
    }
}
