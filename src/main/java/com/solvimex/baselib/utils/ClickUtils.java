/*
 * Detects repeated clicks by comparing each call's time with the previous call's; the timestamp is
 * static, so all callers share it.
 */
package com.solvimex.baselib.utils;

/**
 * 按钮点击事件工具类
 */
public class ClickUtils {

    private static long lastClickTime;
    private final static int SPACE_TIME_SHORT = 500;
    private final static int SPACE_TIME = 1000;

    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean doubleClick;
        // A gap of exactly 1000 ms still counts as a double click; both branches store the current
        // time, so continued rapid clicking stays flagged.
        if (currentTime - lastClickTime > SPACE_TIME) {
            doubleClick = false;
            lastClickTime = currentTime;
        } else {
            doubleClick = true;
            lastClickTime = currentTime;
        }
        return doubleClick;
    }
}
