/** Stand-in for the maker's component library: the unique id sequence, Hutool's snowflake. */
package com.zennerix.newidea.component.uuid.config;

import cn.hutool.core.util.IdUtil;

/**
 * 全局唯一ID生成
 */
public class SequenceHolder {

    /**
     * 获取下一个长整型ID
     */
    public static long nextLongId() {
        return IdUtil.getSnowflakeNextId();
    }
}
