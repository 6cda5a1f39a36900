/*
 * Debounces clicks through one static timestamp shared by both overloads and every caller. Each
 * call overwrites that timestamp, so a run of rapid taps keeps being rejected.
 */
package com.valvaza.tgp.guide.utils;

public class Utils {
    //记录上次点击时间
    static long lastClickTime = 0;

    //限制快速点击功能
    //连续点击的时间间隔
    private static final int DELAY_CLICK_TIME = 500;

    public synchronized static boolean isFastClick() {
        boolean flag =false;
        long currentTime = System.currentTimeMillis();
        // Example: last tap at 1000 ms, now 1300 ms, giving 300 < 500, so true. A tap at 1700 ms
        // is only 400 after 1300, so it is true again.
        if (currentTime - lastClickTime < DELAY_CLICK_TIME) {
            flag =  true;
            lastClickTime = currentTime;
        }else {
            lastClickTime = currentTime;
            flag = false;
        }
        return flag;
    }

    public synchronized static boolean isFastClick(int dur) {
        boolean flag =false;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < dur) {
            flag =  true;
            lastClickTime = currentTime;
        }else {
            lastClickTime = currentTime;
            flag = false;
        }
        return flag;
    }

}
