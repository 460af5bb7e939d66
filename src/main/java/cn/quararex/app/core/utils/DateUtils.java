/*
 * Formats and parses dates with SimpleDateFormat, building one formatter per call, and turns parse
 * failures into a BusinessException with the date-parse message code.
 */
package cn.quararex.app.core.utils;

import cn.quararex.app.core.base.constant.MsgConstants;
import cn.quararex.app.core.base.exception.BusinessException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能描述:日期工具类
 */
public final class DateUtils {

    /**
     * 默认日期格式
     */
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 禁止实例化
     */
    private DateUtils() {
    }

    /**
     * 功能描述:按指定格式转换日期为字符串
     */
    public static String dateToString(Date date, String pattern) {
        // A new formatter each call means no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 功能描述:按默认格式(yyyy-MM-dd HH:mm:ss)转换日期为字符串
     */
    public static String format(Date date) {
        return dateToString(date, DEFAULT_PATTERN);
    }

    /**
     * 功能描述:按指定格式解析字符串为日期，解析失败时抛出日期转换异常
     */
    public static Date parseDate(String str, String pattern) {
        try {
            // Lenient by default, and parsing may stop before the end, so trailing text after a
            // valid date does not fail.
            return new SimpleDateFormat(pattern).parse(str);
        } catch (ParseException e) {
            throw new BusinessException(MsgConstants.DATE_PARSE_EXCEPTION);
        }
    }
}
