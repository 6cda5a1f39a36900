/*
 * Two small date helpers, each building a fresh formatter per call so that no formatter instance
 * is shared.
 */
package com.valvaza.tgp.guide.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 当前年月，如"2017-05"
     */
    public static String currentMonth() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }

    /**
     * "yyyy-MM-dd"格式的字符串转为Date，格式不对时返回null
     */
    public static Date stringToDate(String str) {
        try {
            // Lenient parsing is left on, so "2017-13-01" rolls over to January 2018, and text
            // after the date is ignored.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
