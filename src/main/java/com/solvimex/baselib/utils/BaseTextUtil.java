/*
 * Static string helpers for null/empty checks, phone and email patterns, and price and score
 * formatting.
 */
package com.solvimex.baselib.utils;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 文本工具：判空、手机号/邮箱校验、价格与评分显示
 */
public class BaseTextUtil {

    /**
     * Eleven digits: a 1, then 3 to 9, then nine more digits.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 11位手机号
     */
    public static boolean isPhoneNum(String str) {
        return str != null && PHONE.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /**
     * 价格保留两位小数并去掉末尾的0：12.50 -> "12.5"，3.00 -> "3"
     */
    public static String showPrice(double price) {
        // valueOf goes through Double.toString, so 2.675 rounds to "2.68"; toPlainString keeps
        // 100.00 as "100" instead of "1E+2".
        return BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 评分保留一位小数：4 -> "4.0"
     */
    public static String showScore(double score) {
        // Locale.US keeps the dot as decimal separator whatever the device language.
        return String.format(Locale.US, "%.1f", score);
    }
}
