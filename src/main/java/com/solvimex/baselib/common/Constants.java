/*
 * Holds a shared string constant used as a flag identifier.
 */
package com.solvimex.baselib.common;

/**
 * 常量类
 */
public class Constants {

	public static final String APP_COMMON_NET_UTILS_FLAG = "AppCommonNetUtils";

}
