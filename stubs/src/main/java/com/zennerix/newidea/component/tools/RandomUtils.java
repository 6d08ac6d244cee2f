/** Stand-in for the maker's component library: random numbers in a range [start, end). */
package com.zennerix.newidea.component.tools;

import cn.hutool.core.util.RandomUtil;

/**
 * 随机数工具
 */
public class RandomUtils {

    /**
     * 随机整数,包含start,不包含end
     */
    public static int nextInt(int start, int end) {
        return RandomUtil.randomInt(start, end);
    }

    /**
     * 随机长整数,包含start,不包含end
     */
    public static long nextLong(long start, long end) {
        return RandomUtil.randomLong(start, end);
    }
}
