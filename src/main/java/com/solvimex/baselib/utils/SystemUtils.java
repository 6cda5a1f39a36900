/*
 * Static helpers for hiding the soft keyboard, copying saved login cookies into the WebView's
 * CookieManager, and choosing a cache directory. The last two read state through BaseSPUtils and
 * BaseApplication.
 */
package com.solvimex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.EditText;

import com.solvimex.baselib.BaseApplication;

import java.io.File;

/**
 * 系统相关工具：软键盘、WebView cookie、缓存目录
 */
public class SystemUtils {

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyBoard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens without the service or a field, since the window token comes from the
        // EditText.
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏软键盘（同hideSoftKeyBoard）
     */
    public static void hidesoftkey(Activity activity, EditText editText) {
        hideSoftKeyBoard(activity, editText);
    }

    /**
     * 把登录保存的cookie同步给WebView
     */
    public static void synCookies(Context context, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are stored joined by "@@"; a stored "" splits into one empty piece,
        // which is skipped.
        for (String cookie : BaseSPUtils.getCookie().split("@@")) {
            if (!TextUtils.isEmpty(cookie)) {
                cookieManager.setCookie(url, cookie);
            }
        }
        String permanentCookie = BaseSPUtils.getPermanentCookie();
        if (!TextUtils.isEmpty(permanentCookie)) {
            cookieManager.setCookie(url, permanentCookie);
        }
        // Persists the cookies set above to storage.
        cookieManager.flush();
    }

    /**
     * 缓存目录，以"/"结尾；有外部存储时用外部缓存目录
     */
    public static String getDiskCacheDir() {
        Context context = BaseApplication.getInstance();
        File dir = null;
        // getExternalCacheDir can still return null, which the next check covers by falling back
        // to the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getPath() + File.separator;
    }
}
