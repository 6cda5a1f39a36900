/*
 * A singleton that coordinates login. normalLogin, phoneLogin and autoLogin each record the
 * calling activity and whether the login is automatic. They then subscribe one shared observer to
 * the matching API call, run on the IO scheduler with results delivered on the main thread. On a
 * success code, the observer binds the push account, stores the user info, starts the IM login,
 * posts a login event and navigates. Each login call overwrites mActiviy and isAutoLogin, so
 * overlapping logins see whichever values were set last. unBindAccountCloudPushAndIM undoes the
 * push binding and the IM login.
 */
package com.valvaza.tgp.guide.utils;

import android.app.Activity;
import android.util.Log;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.sdk.android.push.CommonCallback;
import com.solvimex.baselib.utils.ActivityUtils;
import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.bean.UserInfoResponse;
import com.valvaza.tgp.guide.business.chat.IMNotificationCustom;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description: 登录管理<br>
 */
public class LoginManager  {

    private static final String TAG = "LoginManager";

    /**
     * Set by initIM and cleared only when an IM logout succeeds.
     */
    private YWIMKit mIMKit;

    private YWIMCore imCore;

    private Activity mActiviy;

    private boolean isAutoLogin;

    /**
     * A single instance serves all three login paths. It reads mActiviy and isAutoLogin when the
     * response arrives, not when the request was made.
     */
    private BaseObserver<UserInfoResponse> loginObserver = new BaseObserver<UserInfoResponse>() {

        @Override
        public void onNextResponse(UserInfoResponse userInfoResponse) {
            if (userInfoResponse.getReturnCode().equals(Constants.SUCCESS)) {
                // These steps run in order, and any exception stops the rest. For example, if
                // setUserInfo throws, the IM login, the event and the navigation are all skipped,
                // and only the generic toast appears.
                try {
                    bindPushAccount(userInfoResponse);
                    SPUtils.setUserInfo(userInfoResponse, isAutoLogin);
                    initIM(userInfoResponse.getBaichuanId(), userInfoResponse.getBaichuanPwd());
                    EventBus.getDefault().post(new EventBusTypeObject<String>(Constants.EVENTBUS_USER_LOGIN, ""));
                    if (ActivityUtils.include(HomeActivity.class)) {
                        //存在homeActivity时退出当前页
                        mActiviy.finish();
                    } else {
                        HomeActivity.openActivity(mActiviy);
                    }
                } catch (Exception e) {
                    ToastUtils.showMsg(mActiviy, "服务器开了点小差，请稍后重试");
                }
            } else {
                // A rejected login clears the stored cookie and login flag. An automatic login
                // still goes on to HomeActivity, while a manual one stays on the current page with
                // the server's message.
                ToastUtils.showMsg(mActiviy, userInfoResponse.getMessage());
                SPUtils.setCookie("");
                SPUtils.setLogin(false);
                if (isAutoLogin) {
                    HomeActivity.openActivity(mActiviy);
                }
            }
        }

        @Override
        public void onErrorResponse(UserInfoResponse response) {
            // On a request error, an automatic login goes to HomeActivity without a message, and a
            // manual login shows the error text for longer.
            if (isAutoLogin) {
                HomeActivity.openActivity(mActiviy);
            } else {
                ToastUtils.showLongMsg(mActiviy, response.getMessage());
            }
        }
    };

    private LoginManager() {
    }

    /**
     * LoginHolder is initialized on the first call here, and class initialization runs once even
     * when several threads make that first call together.
     */
    public static LoginManager getInstance() {
        return LoginHolder.instance;
    }

    public void initIM(String imId, String imPw) {
        // If either value is null, both are replaced by the stored imID and imPW.
        if (imId == null || imPw == null) {
            imId = (String) SPUtils.get("imID", "");
            imPw = (String) SPUtils.get("imPW", "");
        }
        String appKey = "YOUR_IM_APP_KEY";
        // The kit is keyed by the IM id and app key, and it is assigned before the asynchronous
        // login below starts.
        mIMKit = YWAPI.getIMKitInstance(imId, appKey);
        IYWLoginService loginService = mIMKit.getLoginService();
        YWLoginParam loginParam = YWLoginParam.createLoginParam(imId, imPw);
        loginService.login(loginParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                // The login flag becomes true only when the IM login succeeds, not when the HTTP
                // login returns success. IM errors are ignored and leave the flag unchanged.
                SPUtils.setLogin(true);
                IMNotificationCustom.init();
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i) {
            }
        });
    }

    public void normalLogin(Activity activiy, String name, String pwd) {
        mActiviy = activiy;
        isAutoLogin = false;
        // Only the password path clears the stored cookie before sending. phoneLogin and autoLogin
        // leave it as is.
        SPUtils.setCookie("");
        //普通登录
        NetManager.getSecurityApi().
                login(name, pwd, true).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(loginObserver);
    }

    public void phoneLogin(Activity activity, String phone, String vcode) {
        mActiviy = activity;
        isAutoLogin = false;
        NetManager.getSecurityApi().
                loginByPhone("XMLHttpRequest", phone, vcode, true).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(loginObserver);
    }


    public void autoLogin(Activity mActiviy) {
        this.mActiviy = mActiviy;
        isAutoLogin = true;
        // autoLogin sends no credentials. It asks for the current user's info with the existing
        // session and treats the reply like a login response.
        NetManager.getSecurityApi().
                getUserInfo().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(loginObserver);
    }

    /*登录推送账号绑定*/
    private void bindPushAccount(final UserInfoResponse userInfoResponse) {
        // The push account is bound under the Baichuan id. The outcome is only logged and does not
        // affect the login flow.
        MyApplication.cloudPushService.bindAccount(userInfoResponse.getBaichuanId(), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "onSuccess: tuisong" + userInfoResponse.getBaichuanId());
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.e(TAG, "onFailed: " + s + s1);
            }
        });
    }

    /**
     * 退出登录时账号解绑IM以及推送
     */
    public void unBindAccountCloudPushAndIM() {
        MyApplication.cloudPushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "onSuccess:推送退出 " + s);
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.e(TAG, "onFailed:推送退出失败 " + s);
            }
        });

        // IM logout runs only when a kit exists. mIMKit is cleared only on success, so after a
        // failed logout getmIMKit returns the old kit.
        if (null != mIMKit) {
            mIMKit.getLoginService().logout(new IWxCallback() {
                @Override
                public void onSuccess(Object... objects) {
                    Log.e(TAG, "onSuccess: IM" + objects.toString());
                    mIMKit = null;
                }

                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, "onSuccess: IM-错误" + i + s);
                }

                @Override
                public void onProgress(int i) {

                }
            });
        }
    }

    /**
     * When no kit exists, initIM runs with the stored credentials. It assigns mIMKit synchronously
     * before its login completes, so the kit returned here may not be logged in yet.
     */
    public YWIMKit getmIMKit() {
        if (null != mIMKit) {
            return mIMKit;
        } else {
            getInstance().initIM((String) SPUtils.get("imID", ""), (String) SPUtils.get("imPW", ""));
            return mIMKit;
        }
    }

    //静态内部类持有单例
    public static class LoginHolder {
        private static final LoginManager instance = new LoginManager();
    }

}
