/*
 * Helper that keeps an older call surface. The device id and connectivity checks delegate to
 * NetUtils, while the loading dialog and the not-open toast are built here.
 */
package com.valvaza.tgp.guide.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.valvaza.tgp.guide.utils.ToastUtils;

/**
 * 旧版网络辅助：加载框、设备编号、网络状态
 */
public class NetUtil {

    /**
     * 显示并返回加载框，由调用者在请求结束后dismiss
     */
    public static ProgressDialog loadData(Context context) {
        // The dialog is shown at once, so the context has to be one that can host a window, such
        // as an Activity.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.show();
        return dialog;
    }

    public static String getImei() {
        return NetUtils.getImei();
    }

    public static boolean isNetworkConnected(Activity activity) {
        return NetUtils.isNetworkConnected(activity);
    }

    /**
     * 功能暂未开放的提示
     */
    public static void notOpen(Context context) {
        ToastUtils.showMsg(context, "该功能暂未开放，敬请期待");
    }
}
