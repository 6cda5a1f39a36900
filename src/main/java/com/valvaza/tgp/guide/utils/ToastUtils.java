/*
 * Shows a short or long Toast only when a context exists. The int overload turns its number into
 * text and goes through the short String path.
 */
package com.valvaza.tgp.guide.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示。context为null（如Fragment已离开Activity）时不提示。
 */
public class ToastUtils {

    public static void showMsg(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the number itself (callers pass a count, not a string resource).
     */
    public static void showMsg(Context context, int num) {
        // The number is turned into text first, so the String overload shows the digits and
        // nothing is looked up as a resource.
        showMsg(context, String.valueOf(num));
    }

    public static void showLongMsg(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }
}
