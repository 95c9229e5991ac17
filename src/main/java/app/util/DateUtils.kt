/*
 * Formats and parses date strings with SimpleDateFormat in the default locale, building a new
 * formatter on every call so no formatter instance is shared between calls or threads. Parsing
 * comes in two forms: parseDateOrNull prints a ParseException and returns null, while parseDate
 * lets the exception reach the caller.
 */
package app.util

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 字符串日期工具类
 */
object DateUtils {
    /**
     * 常用的格式：MM-dd HH:mm.
     */
    const val SHORT_PATTERN: String = "MM-dd HH:mm";
    const val DATE_TIME_PATTERN: String = "yyyy-MM-dd HH:mm:ss";
    const val MINUTE_PATTERN: String = "yyyy-MM-dd HH:mm";

    /**
     * 按指定格式格式化日期
     * @param utilDate  the date
     * @param formatStr time pattern
     * @return format date string
     */
    fun formatDate(utilDate: Date, formatStr: String): String {
        return SimpleDateFormat(formatStr, Locale.getDefault()).format(utilDate);
    }

    /**
     * 获取当前的时分.
     */
    fun getCurrentHourMinute(): String {
        // Uses a 24-hour clock with two-digit fields, so five past nine in the morning reads
        // 09:05.
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(System.currentTimeMillis()));
    }

    fun parseDateOrNull(time: String, formatStr: String): Date? {
        var date: Date? = null;
        val sdf: DateFormat = SimpleDateFormat(formatStr, Locale.getDefault());
        try {
            // DateFormat.parse(String) reads from the start of the text and need not consume all
            // of it; text it cannot parse leaves date null.
            date = sdf.parse(time);
        } catch (e: ParseException) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 返回当前的分.
     *
     * @return 精确到分.
     */
    fun getNowMinute(): String {
        val simpleDateFormat: SimpleDateFormat = SimpleDateFormat(MINUTE_PATTERN, Locale.getDefault());
        // A Long millisecond count is accepted because DateFormat.format(Object) formats any
        // Number as epoch milliseconds.
        return simpleDateFormat.format(System.currentTimeMillis());
    }

    fun formatMillis(time: Long, formatStr: String): String {
        val sdf:SimpleDateFormat = SimpleDateFormat(formatStr, Locale.getDefault());
        // time is epoch milliseconds, passed through the same Number path as getNowMinute.
        return sdf.format(time);
    }

    /**
     * 按指定格式解析日期
     * @param time      the date string
     * @param formatStr time pattern
     * @return format date
     */
    fun parseDate(time: String, formatStr: String): Date? {
        val df:SimpleDateFormat = SimpleDateFormat(formatStr, Locale.getDefault());
        return df.parse(time);
    }
}
