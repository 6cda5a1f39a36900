/*
 * Wraps one private preferences file, userInfo_guide, for storing the login flag, the signed-in
 * user's profile and IM fields, saved account credentials and a login cookie. The file and a
 * single editor are opened in the constructor from the application instance, and every save method
 * writes through that shared editor and commits synchronously. Readers take a key and return a
 * type-specific default when it is absent.
 */
package com.valvaza.tgp.guide.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.bean.UserInfo;

public class SGCookie {
    private Context mContext;
    private static final String TAG = "SGCookie";

    SharedPreferences sp;
    SharedPreferences.Editor et;

    public SGCookie(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        } else {

            MyApplication application = MyApplication.getInstance();

            mContext = application.getApplicationContext();
        }
        MyApplication myApplication = MyApplication.getInstance();

        // The preferences always come from MyApplication, whatever context was passed, so every
        // instance reads and writes the same file.
        sp = myApplication.getSharedPreferences("userInfo_guide",
                Context.MODE_PRIVATE);
        et = sp.edit();
    }


    //保存登录状态
    public boolean saveLoginStatus() {
        et.putBoolean("login", true);
        return et.commit();
    }

    //存储登录信息
    public boolean saveCookie(UserInfo userInfo) {
        // Fields are written one at a time under their own checks and nothing is cleared first, so
        // a key whose check fails keeps whatever value it held before. The true result reports
        // only that userInfo was non-null.
        if (userInfo != null) {

            if (!TextUtils.isEmpty(userInfo.getUsername())) {
                et.putString("username", userInfo.getRealname());
            }
            if (userInfo.getRealname() != null) {
                et.putString("nickname", userInfo.getNickname());
            }
            if (userInfo.getHeadfsign() != null) {
                et.putString("imageurl", userInfo.getHeadfsign());
            }
            if (userInfo.getUsername() != null) {
                et.putString("phone", userInfo.getUsername());
            }
            if (userInfo.getUid() != null) {
                et.putString("uid", userInfo.getUid());
            }
            if (userInfo.getBaichuanId() != null) {
                et.putString("imID", userInfo.getBaichuanId());
            }
            if (userInfo.getBaichuanPwd() != null) {
                et.putString("imPwd", userInfo.getBaichuanPwd());
            }
            if (userInfo.getReturnCode() != null) {
                et.putString("code", userInfo.getReturnCode());
            }
            if (userInfo.getGuideId() != null) {
                et.putString("guideId", userInfo.getGuideId());
            }

            et.commit();
            return true;
        } else {
            return false;
        }
    }

    //存储用户名、密码
    public boolean saveUserpwd(String acount, String pwd) {
        // Both values must be non-empty; if either is null or empty nothing is written and false
        // is returned.
        if (!TextUtils.isEmpty(acount) && !TextUtils.isEmpty(pwd)) {
            et.putString("userPhone", acount);
            et.putString("userpdw", pwd);
            et.commit();
            return true;
        } else {
            return false;
        }
    }

//		保存登陆成功的cookies
    public boolean saveLoginCookie(String cookie) {

        if (cookie != null) {

            et.putString("loginCookie", cookie);

            et.commit();

            return true;

        } else {

            return false;

        }

    }

    //获取cookie
    public String getCookie(String key) {
        return sp.getString(key,null);
    }

    //获取cookie
    public int getCookie2(String key) {
        // Returns -1 when the key is absent.
        return sp.getInt(key, -1);
    }
    public boolean getCookieB(String key) {
        return sp.getBoolean(key, false);
    }
    //清空cookies
    public void clearCookie() {
        // Removes every key in the file, including the login flag, stored credentials and cookie,
        // not just the cookie entry.
        et.clear();
        et.commit();
    }

}
