/*
 * Reads the app's versionName from PackageManager for the current package.
 */
package com.solvimex.baselib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    /**
     * 当前应用的版本名，取不到时返回""
     */
    public static String getVersionName(Context context) {
        try {
            // Returns "" both when the package lookup fails and when no versionName is declared.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
