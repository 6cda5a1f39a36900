/*
 * Static access to one private SharedPreferences file, reached through BaseApplication's instance.
 * put and get pick the typed method from the runtime type of the value or the default. The login
 * flag and the two cookie strings are named wrappers over the same file. Writes go through
 * SharedPreferencesCompat.apply, so they commit without blocking the caller.
 */
package com.solvimex.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvimex.baselib.BaseApplication;

/**
 * SharedPreferences工具：用户信息、登录状态和cookie都存在"userInfo_guide"中
 */
public class BaseSPUtils {

    private static final String FILE_NAME = "userInfo_guide";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_COOKIE = "cookie";
    private static final String KEY_PERMANENT_COOKIE = "permanentCookie";

    /**
     * Needs BaseApplication's onCreate to have run; before that getInstance() is null and every
     * method here fails.
     */
    private static SharedPreferences getSp() {
        return BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, including null, is stored as String.valueOf(object), so null becomes
            // the text "null".
            editor.putString(key, String.valueOf(object));
        }
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 按默认值的类型读取，调用者自行强转
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        // The default's type picks the getter; reading a key with a default of a different type
        // than was stored makes SharedPreferences throw ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or one of another type, returns null without reading.
        return null;
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = getSp().edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean getIsLogin() {
        return getSp().getBoolean(KEY_LOGIN, false);
    }

    public static void setLogin(boolean isLogin) {
        put(KEY_LOGIN, isLogin);
    }

    /**
     * 会话cookie，多条以"@@"连接；没有时为""
     */
    public static String getCookie() {
        return getSp().getString(KEY_COOKIE, "");
    }

    public static void setCookie(String cookie) {
        put(KEY_COOKIE, cookie);
    }

    /**
     * 永久cookie，退出登录(clearCookie)时保留
     */
    public static String getPermanentCookie() {
        return getSp().getString(KEY_PERMANENT_COOKIE, "");
    }

    /**
     * 清除会话cookie
     */
    public static void clearCookie() {
        // Only the session key is removed; the permanent cookie stays.
        remove(KEY_COOKIE);
    }

    /**
     * 提交修改，不阻塞调用线程
     */
    public static class SharedPreferencesCompat {

        public static void apply(SharedPreferences.Editor editor) {
            editor.apply();
        }
    }
}
