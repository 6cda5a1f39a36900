/*
 * Routes every log call through the static isDebug flag. Because the flag starts false, nothing
 * reaches BaseLog until some code sets L.isDebug to true. Each method then forwards its tag and
 * message unchanged.
 */
package com.valvaza.tgp.guide.utils;

import com.solvimex.baselib.utils.BaseLog;

public class L extends BaseLog {
    /**
     * A single static flag shared by all callers and read on every call, so setting it once
     * switches logging for the whole process.
     */
    public static boolean isDebug = false;

    public static void i(String msg) {
        if (isDebug)
            BaseLog.i(msg);
    }

    public static void d(String msg) {
        if (isDebug)
            BaseLog.d(msg);
    }

    public static void e(String msg) {
        if (isDebug)
            BaseLog.e(msg);
    }

    public static void v(String msg) {
        if (isDebug)
            BaseLog.v(msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug)
            BaseLog.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug)
            BaseLog.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            BaseLog.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug)
            BaseLog.v(tag, msg);
    }


}
