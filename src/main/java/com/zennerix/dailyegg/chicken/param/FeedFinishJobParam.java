/*
 * Payload for a one-off scheduled job that finishes a user's feed, carrying the user ID and
 * version.
 */
package com.zennerix.dailyegg.chicken.param;

import com.zennerix.newidea.component.schedule.model.BaseOnceJobParam;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor is package-private, so other packages build instances with the builder.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class FeedFinishJobParam extends BaseOnceJobParam {

    /** 用户ID */
    private Long userId;

    /**
     * 当前版本
     */
    private String curVer;
}
