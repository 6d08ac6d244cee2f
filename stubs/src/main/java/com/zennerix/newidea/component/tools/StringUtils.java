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
     * 比较两个版本号,如1.4.0,缺少的段按0计算,空版本号最小
     *
     * @return 小于0：first较低,0：相同,大于0：first较高
     */
    public static int compareVersion(String first, String second) {
        if (isBlank(first) || isBlank(second)) {
            return Boolean.compare(isNotBlank(first), isNotBlank(second));
        }
        String[] firstParts = first.trim().split("\\.");
        String[] secondParts = second.trim().split("\\.");
        int length = Math.max(firstParts.length, secondParts.length);
        for (int i = 0; i < length; i++) {
            int result = Long.compare(versionPart(firstParts, i), versionPart(secondParts, i));
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    /**
     * first版本是否大于等于second
     */
    public static boolean isGrateOrEqualThan(String first, String second) {
        return compareVersion(first, second) >= 0;
    }

    /**
     * first版本是否小于second
     */
    public static boolean isLessThan(String first, String second) {
        return compareVersion(first, second) < 0;
    }

    private static long versionPart(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        // 只取每段开头的数字,如1.4.0-beta的最后一段按0计算
        String digits = parts[index].trim().replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
