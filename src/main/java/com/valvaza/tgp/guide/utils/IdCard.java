/*
 * Checks an ID number step by step and returns the message of the first rule it breaks: length,
 * digits, birth date, area prefix, then the check character for 18-digit numbers. A 15-digit
 * number is first widened into the 17-digit body of an 18-digit one, so the same rules apply to
 * both lengths.
 */
package com.valvaza.tgp.guide.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 身份证号码校验（15位或18位）
 */
public class IdCard {

    /**
     * The accepted values for the first two digits of the number.
     */
    private static final List<String> AREA_CODES = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53",
            "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * The weighted sum mod 11 indexes this string, so a remainder of 0 requires 1 and a remainder
     * of 2 requires X.
     */
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 有效时返回""，否则返回错误信息（生日无法解析也按错误信息返回；throws 声明是调用方捕获 ParseException 所需）
     */
    public static String IDCardValidate(String idStr) throws ParseException {
        if (idStr == null || (idStr.length() != 15 && idStr.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        // 15位号码补全为18位的前17位（出生年份前加"19"）
        String ai = idStr.length() == 18 ? idStr.substring(0, 17) : idStr.substring(0, 6) + "19" + idStr.substring(6);
        // For 18 digits only the first 17 are checked here; the 18th character is checked only
        // against the check code at the end.
        if (!ai.matches("\\d{17}")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects dates such as 19900230 instead of rolling them into March.
        format.setLenient(false);
        try {
            // In the widened body, characters 6 to 13 are the birth date, e.g. 110105900101001
            // becomes 11010519900101001 and gives 19900101.
            Date birthday = format.parse(ai.substring(6, 14));
            if (birthday.after(new Date()) || Integer.parseInt(ai.substring(6, 10)) < 1900) {
                return "身份证生日不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        if (!AREA_CODES.contains(ai.substring(0, 2))) {
            return "身份证地区编码错误";
        }
        if (idStr.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (ai.charAt(i) - '0') * WEIGHTS[i];
            }
            // The last character is upper-cased before comparing, so a lowercase x is also
            // accepted.
            if (Character.toUpperCase(idStr.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}
