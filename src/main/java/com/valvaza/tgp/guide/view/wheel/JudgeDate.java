/*
 * Strict format check: a non-lenient SimpleDateFormat must parse the string and consume every
 * character of it.
 */
package com.valvaza.tgp.guide.view.wheel;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * 判断字符串是否为指定格式的日期
 */
public class JudgeDate {

	/**
	 * 整个字符串都能按pattern解析时返回true
	 */
	public static boolean isDate(String str, String pattern) {
		if (str == null || pattern == null) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		// parse gives null on failure; the index check rejects trailing text, for example 10 of 11
		// characters matched.
		return format.parse(str, pos) != null && pos.getIndex() == str.length();
	}
}
