/*
 * Wraps xUtils HTTP calls so that each request carries the cookies stored in SPUtils, and all but
 * logOut store new Set-Cookie headers on success. Every request method goes through newParams to
 * build its RequestParams, then through x.http().get or post, and the callback receives the raw
 * response text. The order actions use ToastCallback, which checks returnCode, shows a toast and
 * may post an EventBusTypeObject. Fire-and-forget calls use SilentCallback. The device id and
 * connectivity helpers read system services directly.
 */
package com.valvaza.tgp.guide.net;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.app.RequestTracker;
import org.xutils.http.request.UriRequest;
import org.xutils.x;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

/**
 * xUtils网络请求工具类。回调得到服务器返回的原始JSON。
 * 请求像Retrofit一样附加保存的cookies（见CookiesAddInterceptor），响应中的Set-Cookie像CookiesSaveInterceptor一样保存。
 */
public class NetUtils {

    /**
     * GET请求，map中的值作为查询参数
     */
    public static void Get(Context context, String url, Map<String, Object> map, Callback.CommonCallback<String> callback) {
        // The context is ignored; the call goes to the context-free overload with the same map.
        Get(url, map, callback);
    }

    public static void Get(Context context, String url, Callback.CommonCallback<String> callback) {
        Get(url, null, callback);
    }

    public static void Get(String url, Callback.CommonCallback<String> callback) {
        Get(url, null, callback);
    }

    /**
     * Builds the query string from the map, and the request runs asynchronously through xUtils
     * with the callback given.
     */
    public static void Get(String url, Map<String, Object> map, Callback.CommonCallback<String> callback) {
        RequestParams params = newParams(url, true);
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Null values are skipped and the rest are sent through String.valueOf, so
                // {"page": 2, "q": null} becomes only page=2.
                if (entry.getValue() != null) {
                    params.addQueryStringParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        x.http().get(params, callback);
    }

    /**
     * POST表单提交，map可为null
     */
    public static void Post(Context context, String url, Map<String, String> map, Callback.CommonCallback<String> callback) {
        // The context is ignored; the form fields go to the context-free overload.
        Post(url, map, callback);
    }

    public static void Post(String url, Map<String, String> map, Callback.CommonCallback<String> callback) {
        RequestParams params = newParams(url, true);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Each entry becomes a form body field, with the value added as given.
                params.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        x.http().post(params, callback);
    }

    /**
     * POST提交JSON（application/json），值可以是基本类型、集合或JSONObject
     */
    public static void Post1(Context context, String url, Map<String, Object> map, Callback.CommonCallback<String> callback) {
        Post1(url, map, callback);
    }

    /**
     * Unlike Post, this overload does not check map for null before wrapping it in a JSONObject.
     */
    public static void Post1(String url, Map<String, Object> map, Callback.CommonCallback<String> callback) {
        RequestParams params = newParams(url, true);
        // Marks the body as JSON so the whole map is sent as one JSON object instead of form
        // fields.
        params.setAsJsonContent(true);
        params.setBodyContent(new JSONObject(map).toString());
        x.http().post(params, callback);
    }

    /**
     * 上传文件（multipart），map的值是本地文件路径
     */
    public static void Post2(Context context, String url, Map<String, String> map, Callback.CommonCallback<String> callback) {
        // The context is unused. The map is iterated without a null check, so it must be non-null
        // here.
        RequestParams params = newParams(url, true);
        params.setMultipart(true);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // new File only wraps the path; whether the file exists is not checked at this point.
            params.addBodyParameter(entry.getKey(), new File(entry.getValue()));
        }
        x.http().post(params, callback);
    }

    /**
     * 取出返回JSON中的message，没有时返回""
     */
    public static String getMessage(String json) {
        // Returns "" for null input or for text that is not a JSON object, and optString also
        // gives "" when there is no message key.
        if (json == null) {
            return "";
        }
        try {
            return new JSONObject(json).optString("message");
        } catch (JSONException e) {
            return "";
        }
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        // A missing ConnectivityManager and no active network both count as not connected.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 设备编号：IMEI，取不到时（无权限或系统不再提供）用ANDROID_ID
     */
    public static String getImei() {
        // Uses the application instance, so it can run without an Activity.
        Context context = MyApplication.getInstance();
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // getDeviceId throws SecurityException when the phone-state permission is missing,
                // and the catch below turns that into the ANDROID_ID fallback.
                id = tm.getDeviceId();
            }
        } catch (Exception e) {
            id = null;
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never returns null; it returns "" when neither id can be read.
        return id == null ? "" : id;
    }

    /**
     * The caller initialises it (NetManager uses the platform's default trust managers).
     */
    public static SSLContext getSSLContext(Context context) throws NoSuchAlgorithmException {
        // The context argument is unused; each call returns a new, uninitialised TLS context.
        return SSLContext.getInstance("TLS");
    }

    /**
     * 导游接单/抢单
     */
    public static void takeOrder(String orderId, Context context) {
        // The order id is appended directly to the path rather than sent as a parameter. Event 0
        // means a success toast only, with no EventBus post.
        Get(context, Cans.TakeOrder + orderId, new ToastCallback(context, "接单成功", 0));
    }

    /**
     * 导游接到游客，开始出行；成功后通知出行中的列表和页面刷新（2095）
     */
    public static void getTourist(String orderId, Activity activity) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // orderId is sent as a query parameter through the map overload of Get.
        Get(activity, Cans.StartOrder, map, new ToastCallback(activity, "已成功接到游客", 2095));
    }

    /**
     * 导游结束行程；成功后通知订单列表刷新（2094）
     */
    public static void overTravel(String orderId, Activity activity) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // The same request shape as getTourist, with a different endpoint, success text and event
        // code.
        Get(activity, Cans.OverOrder, map, new ToastCallback(activity, "行程已结束", 2094));
    }

    /**
     * 把请求失败的信息（地址和原因）通过意见反馈接口报给服务器，不提示用户
     */
    public static void submitInfo(String url, String info, Activity activity) {
        Map<String, Object> map = new HashMap<>();
        // The content is the activity's simple class name, a space, the URL, a newline, then the
        // info, e.g. "MainActivity <url>\n<info>".
        map.put("content", activity.getClass().getSimpleName() + " " + url + "\n" + info);
        // Sent as a JSON body through Post1, and SilentCallback ignores the outcome.
        Post1(activity, Cans.FeedRequest, map, new SilentCallback());
    }

    /**
     * 通知服务器退出登录。cookies在调用时取出（调用者随后会清除），响应的cookies不保存
     */
    public static void logOut(Activity activity) {
        // Passing false leaves COOKIE_SAVER off this request, so the logout response cannot write
        // cookies back after they are cleared.
        x.http().get(newParams(Cans.url + "logout", false), new SilentCallback());
    }

    /**
     * 获取短信验证码
     */
    public static void getCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // Uses the application instance for the toast, so the result still shows if the calling
        // screen has closed.
        Get(Cans.url + "sms/authCode", map, new ToastCallback(MyApplication.getInstance(), "发送成功", 0));
    }

    /**
     * Builds the request with the stored cookies, read now. With saveCookies the response's Set-Cookie
     * values are stored before the caller's onSuccess runs.
     */
    private static RequestParams newParams(String url, boolean saveCookies) {
        // Every request method builds its params here, so the cookie headers are read from SPUtils
        // at request time, not cached.
        RequestParams params = new RequestParams(url);
        // Turns off xUtils' own cookie store, so only the Cookie headers added below are sent.
        params.setUseCookie(false);
        // Stored cookies are joined by "@@", so "a=1@@b=2" becomes two Cookie headers; empty
        // pieces are skipped.
        for (String cookie : SPUtils.getCookie().split("@@")) {
            if (!TextUtils.isEmpty(cookie)) {
                params.addHeader("Cookie", cookie);
            }
        }
        // A permanent cookie, if one is stored, is sent as an extra Cookie header after the
        // session ones.
        String permanentCookie = SPUtils.getPermanentCookie();
        if (!TextUtils.isEmpty(permanentCookie)) {
            params.addHeader("Cookie", permanentCookie);
        }
        if (saveCookies) {
            // The tracker keeps no state, so one static instance is shared by every request.
            params.setRequestTracker(COOKIE_SAVER);
        }
        return params;
    }

    /**
     * Only onSuccess does any work. It passes each Set-Cookie header list to
     * CookiesSaveInterceptor.saveCookies, which joins the list with "@@" and stores it. An empty
     * list stores nothing.
     */
    private static final RequestTracker COOKIE_SAVER = new RequestTracker() {
        @Override
        public void onSuccess(UriRequest request, Object result) {
            Map<String, List<String>> headers = request.getResponseHeaders();
            if (headers == null) {
                return;
            }
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                // Header names are matched ignoring case, so both set-cookie and Set-Cookie are
                // saved.
                if ("Set-Cookie".equalsIgnoreCase(entry.getKey())) {
                    CookiesSaveInterceptor.saveCookies(entry.getValue());
                }
            }
        }

        // The remaining callbacks exist only to satisfy RequestTracker, so errors, cancellations
        // and cached results leave the stored cookies unchanged.
        @Override
        public void onWaiting(RequestParams params) {
        }

        @Override
        public void onStart(RequestParams params) {
        }

        @Override
        public void onRequestCreated(UriRequest request) {
        }

        @Override
        public void onCache(UriRequest request, Object result) {
        }

        @Override
        public void onCancelled(UriRequest request) {
        }

        @Override
        public void onError(UriRequest request, Throwable ex, boolean isCallbackError) {
        }

        @Override
        public void onFinished(UriRequest request) {
        }
    };

    /**
     * "6006"时提示成功文字并发出EventBus消息（event为0时不发），否则提示服务器的message
     */
    private static class ToastCallback implements Callback.CommonCallback<String> {
        /**
         * Each instance carries its own context, success text and event code, for a single
         * request.
         */
        private final Context context;
        private final String okText;
        private final int event;

        ToastCallback(Context context, String okText, int event) {
            this.context = context;
            this.okText = okText;
            this.event = event;
        }

        @Override
        public void onSuccess(String result) {
            try {
                // Any other returnCode, or a body that does not parse as JSON, falls through to
                // the toast below. For a body that is not JSON, getMessage then yields "".
                if (new JSONObject(result).optString("returnCode").equals(Constants.SUCCESS)) {
                    ToastUtils.showMsg(context, okText);
                    if (event != 0) {
                        // Subscribers tell the events apart by getMsg(), e.g. 2095 after
                        // getTourist and 2094 after overTravel; the payload is always an empty
                        // string.
                        EventBus.getDefault().post(new EventBusTypeObject<>(event, ""));
                    }
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ToastUtils.showMsg(context, getMessage(result));
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Every transport error shows the same network failure text, whatever its cause.
            ToastUtils.showMsg(context, "网络连接失败");
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }

    /**
     * Ignores every outcome; it is used for the feedback report and for logout, where nothing is
     * shown to the user.
     */
    private static class SilentCallback implements Callback.CommonCallback<String> {
        @Override
        public void onSuccess(String result) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
