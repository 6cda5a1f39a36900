/*
 * Thin wrappers over android.util.Log: the one-argument overloads log under the fixed tag
 * "BaseLog", the two-argument ones under the caller's tag.
 */
package com.solvimex.baselib.utils;

import android.util.Log;

/**
 * 日志工具，未指定tag时使用默认tag
 */
public class BaseLog {

    private static final String TAG = "BaseLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    /**
     * Same four levels as above, with a caller-chosen tag.
     */
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
