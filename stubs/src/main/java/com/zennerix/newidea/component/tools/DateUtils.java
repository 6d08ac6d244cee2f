/** Stand-in for the maker's component library: date helpers. */
package com.zennerix.newidea.component.tools;

import cn.hutool.core.date.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 无分隔符的日期格式：yyyyMMdd
     */
    public static final ThreadLocal<SimpleDateFormat> PATTERN_NO_DELIMITER_FORMAT =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMMdd"));

    /**
     * date是否在when之前
     */
    public static boolean before(Date date, Date when) {
        return date.before(when);
    }

    /**
     * 日期的某个字段增加指定数量
     *
     * @param field 字段,如{@link Calendar#SECOND}
     */
    public static Date addField(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /**
     * 两个时间相差的秒数(first - second)
     *
     * @param abs 是否取绝对值
     */
    public static long getDiffSeconed(Date first, Date second, boolean abs) {
        long seconds = (first.getTime() - second.getTime()) / 1000;
        return abs ? Math.abs(seconds) : seconds;
    }

    /**
     * 两个时间相差的小时数(first - second)
     *
     * @param abs 是否取绝对值
     */
    public static long getDiffHours(Date first, Date second, boolean abs) {
        long hours = (first.getTime() - second.getTime()) / 3600_000;
        return abs ? Math.abs(hours) : hours;
    }

    /**
     * 今天剩余的秒数
     */
    public static long getCurSeconds() {
        Date now = new Date();
        return (DateUtil.endOfDay(now).getTime() - now.getTime()) / 1000 + 1;
    }
}
