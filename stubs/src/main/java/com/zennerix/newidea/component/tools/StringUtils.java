/** Stand-in for the maker's component library: string and dotted version (e.g. 1.4.0) helpers. */
package com.zennerix.newidea.component.tools;

import cn.hutool.core.util.StrUtil;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isBlank(CharSequence str) {
        return StrUtil.isBlank(str);
    }

    public static boolean isNotBlank(CharSequence str) {
        return StrUtil.isNotBlank(str);
    }

    /**
     * 比较两个版本号,如1.4.0,空版本号最小
     *
     * @return 小于0：first较低,0：相同,大于0：first较高
     */
    public static int compareVersion(String first, String second) {
        return StrUtil.compareVersion(first, second);
    }

    public static boolean isGrateOrEqualThan(String first, String second) {
        return compareVersion(first, second) >= 0;
    }

    /**
     * first版本是否小于second
     */
    public static boolean isLessThan(String first, String second) {
        return compareVersion(first, second) < 0;
    }
}
