/*
 * Wraps android.util.Log and prefixes each message with PREFIX. v and d print only while
 * Constants.DEBUG is true; i, w and e always print.
 */
package com.valvaza.tgp.guide.view.tagview;

import android.util.Log;

/**
 * 带前缀的日志工具，v/d 仅在 DEBUG 时输出
 *
 */
class LogUtil {
    /**
     * Joined to the message with no separator, so "start" logs as "[kaede]start".
     */
    public static final String PREFIX = "[kaede]";
    
    public static void v(String TAG, String msg) {
        if (Constants.DEBUG) {
            Log.v(TAG, PREFIX + msg);
        }
    }
    
    public static void d(String TAG, String msg) {
        if (Constants.DEBUG) {
            Log.d(TAG, PREFIX + msg);
        }
    }
    
    public static void i(String TAG, String msg) {
        Log.i(TAG, PREFIX + msg);
    }
    
    public static void w(String TAG, String msg) {
        Log.w(TAG, PREFIX + msg);
    }
    
    public static void e(String TAG, String msg) {
        Log.e(TAG, PREFIX + msg);
    }
}
