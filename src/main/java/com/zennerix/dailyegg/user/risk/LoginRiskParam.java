/*
 * Holds four login request values on top of BasicParam; code outside this package creates it
 * through the builder or the no-arg constructor, because the all-args constructor is
 * package-private.
 */
package com.zennerix.dailyegg.user.risk;

import com.zennerix.newidea.component.param.BasicParam;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 某个风险行为的统一请求参数
 */
@Builder
@Data
@ToString
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class LoginRiskParam extends BasicParam {

    private String blackBox;

    /**
     * Boxed Long, so it stays null when the builder or setters never set it.
     */
    private Long userId;

    private String openId;

    private String requestIp;

}
