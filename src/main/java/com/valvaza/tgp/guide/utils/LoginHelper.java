/*
 * Logs a guide in by posting username and password to the server, parsing the reply into UserInfo
 * and branching on its return code and guide ID. A full success binds the push account, keeps the
 * Baichuan ID and password in static fields, saves the cookie, starts the IM login through
 * initHelper and opens HomeActivity; a success without a guide ID opens RegisterNextActivity
 * instead; other codes show the server message. getmIMKit hands out the IM kit, rebuilding it from
 * the stored credentials and context when it is still null.
 */
package com.valvaza.tgp.guide.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.bean.UserInfo;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.ui.activity.RegisterNextActivity;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * All state is static and shared by the process; lcontext holds the application context of the
 * Activity from the latest goLogin call.
 */
public class LoginHelper {
    private static Context lcontext;
    private static YWIMKit mIMKit;
    /**
     * Written only by a successful goLogin; getmIMKit reuses them to rebuild the kit.
     */
    private static String baichuanID, baichuanPWD;
    private static final String TAG = "LoginHelper";

    /**
     * mIMKit is assigned before the asynchronous login finishes, so a caller of getmIMKit can
     * receive a kit whose login is still pending or has failed; login status is saved only in
     * onSuccess.
     */
    public static void initHelper(String userId, Context context, String pwd) {
        // 此处userId必须是应用内用户的唯一标识
        mIMKit = YWAPI.getIMKitInstance(userId, Codes.IM_APP_KEY);

        // 开始登录
        IYWLoginService loginService = mIMKit.getLoginService();
        YWLoginParam loginParam = YWLoginParam.createLoginParam(userId, pwd);
        loginService.login(loginParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                Log.e(TAG, "onSuccess: 123456");
                SGCookie sg = new SGCookie(context);
                sg.saveLoginStatus();
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(int errorCode, String errMessage) {
                // 如果登录失败，errMessage为错误描述
                Log.e(TAG, "onError: " + errorCode + errMessage);
            }

        });

    }

    public static void goLogin(String uname, String pwd, final Activity context) {

        // The application context is kept instead of the Activity, which goLogin finishes after
        // navigating.
        lcontext = context.getApplicationContext();
        RequestParams params = new RequestParams(Cans.LOGIN);
        params.setUseCookie(true);
        params.addBodyParameter("username", uname);
        params.addBodyParameter("password", pwd);
        x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 返回结果含有百川密码，不写入日志
                Log.e(TAG, "onSuccess");
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                    // A success code with a null guide ID counts as an unregistered guide and goes
                    // to the registration step.
                    if (userInfo.getReturnCode().equals(Codes.SUCCESS))
                        if (userInfo.getGuideId() != null) {
                            //阿里推送绑定账号
                            bindAccount(userInfo);
                            baichuanID = userInfo.getBaichuanId();
                            baichuanPWD = userInfo.getBaichuanPwd();
                            // saveCookie runs here and again in the condition below; only the
                            // second call's boolean decides whether HomeActivity opens.
                            SGCookie sg = new SGCookie(context);
                            sg.saveCookie(userInfo);
                            // Started right after the cookie is saved and before navigation, so
                            // the IM login continues in the background after this Activity
                            // finishes.
                            initHelper(userInfo.getBaichuanId(), context, userInfo.getBaichuanPwd());

                            if (sg.saveCookie(userInfo)) {

                                Intent intent = new Intent(context, HomeActivity.class);
                                intent.putExtra("resume", "login");
                                context.startActivity(intent);
                                intent.removeExtra("resume");
                                context.finish();
                            }
                        } else {
                            Intent intent = new Intent(context, RegisterNextActivity.class);
                            context.startActivity(intent);
                            context.finish();
                        }
                    else
                        ToastUtils.showMsg(context, NetUtils.getMessage(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // 此处可以放置一些错误处理的语句
                Log.e(TAG, "onError: " + ex);
                // Transport failures show the fixed NET_ERROR text rather than any server message.
                ToastUtils.showMsg(context, Codes.NET_ERROR);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });


    }

    private static void bindAccount(UserInfo userInfo) {

        // Binds the push account under the Baichuan ID; both outcomes are only logged and do not
        // affect the login flow.
        MyApplication.cloudPushService.bindAccount(userInfo.getBaichuanId(), new com.alibaba.sdk.android.push.CommonCallback() {

            @Override
            public void onSuccess(String response) {
                Log.e(TAG, "onSuccess: " + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, "onFailed: " + errorCode + errorMessage);
            }
        });
    }

    /**
     * An instance method over static state; every instance sees the same kit.
     */
    public YWIMKit getmIMKit() {
        if (mIMKit != null) {
            return mIMKit;
        } else {
            // Depends on goLogin having stored the ID, password and context; before that they are
            // still null.
            initHelper(baichuanID, lcontext, baichuanPWD);
            return mIMKit;

        }
    }

}
