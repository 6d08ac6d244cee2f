/*
 * Collects shared constants: integer flags, the key name "userId", an expired-refresh-token code,
 * two version strings and a source channel name.
 */
package com.zennerix.dailyegg.common.constant;

public final class CommonConstant {
    /**
     * Throwing here blocks creation even through reflection that bypasses the private access.
     */
    private CommonConstant() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static int YES = 1;
    public static int NO = 0;
    public static final String USER_ID_KEY = "userId";

    /**
     * refreshToken过期
     */
    public static final String REFRESH_TOKEN_EXPIRED = "100104";

    /**
     * 重构粮食的版本
     */
    public static final String REFACTOR_GRAIN_VERSION = "1.4.0";


    /**
     * 重构游戏的版本
     */
    public static final String REFACTOR_GAME_VERSION = "2.0.0";

    /**
     * 当前渠道
     */
    public static final String CURRENT_SRC_APP = "daily";

}
