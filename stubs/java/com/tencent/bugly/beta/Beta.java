/* Stand-in for Bugly's upgrade module (not served here; its crash report module is). No newer version is ever published here, so a check finds no update. */
package com.tencent.bugly.beta;

public class Beta {

    public static void checkUpgrade() {
    }
}
