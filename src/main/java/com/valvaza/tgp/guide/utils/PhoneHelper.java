/*
 * Starts phone intents from any context: one overload places a call directly and the other opens
 * the dialer with the given Uri. Both add FLAG_ACTIVITY_NEW_TASK and both check CALL_PHONE first,
 * showing a toast and returning when the permission is not granted.
 */
package com.valvaza.tgp.guide.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

/**
 * Description: 电话工具类<br>
 */
public class PhoneHelper {
    /**
     * 直接拨打电话{需要Manifest.permission.CALL_PHONE权限}
     *
     * @param number 电话号码
     */
    public static void callSomeOne(Context context, String number) {
        //直接拨打(必须具有权限android.permission.CALL_PHONE)
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在新任务栈中启动
        // The check runs before startActivity because launching ACTION_CALL without CALL_PHONE
        // throws SecurityException.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showMsg(context, "您未允许应用程序拨打电话");
            return;
        }
        context.startActivity(intent);
    }

    /**
     * 跳转到拨号界面，用户手动点击拨打
     *
     * @param uri 包含电话号码的Uri对象： Uri.parse("tel:10086");
     */
    public static void callSomeOne(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在新任务栈中启动
        // This path uses the same permission gate as the direct call, so without CALL_PHONE the
        // dialer is not opened and only the toast appears.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showMsg(context, "您未允许应用程序拨打电话");
            return;
        }
        context.startActivity(intent);
    }
}
