/*
 * Handles callbacks from the Alibaba push SDK. When a notification arrives, it posts a
 * system-notify event carrying the title and summary. If the extras also hold numeric pushType,
 * skip and skipType values, it posts an alert event, routed by whether the receiving context's
 * class name contains "HomeActivity". When a notification is opened, the JSON extras are parsed
 * into a PushNotification and the notification page is launched, unless the skipType and
 * account-state check suppresses it. The other callbacks are empty overrides.
 */
package com.valvaza.tgp.guide.receiver;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.bean.Notice;
import com.valvaza.tgp.guide.bean.PushNotification;
import com.valvaza.tgp.guide.business.message.NotificationActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.SPUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 推送接受者<br>
 */
public class MyReceiver extends MessageReceiver {
    public static final String REC_TAG = "receiver";

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.e("MyMessageReceiver", "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        Gson gson = new GsonBuilder().serializeNulls().create();
        // Gson returns null for a null or empty extraMap, and the null check below lets that case
        // fall through to opening the page.
        PushNotification pushNotification = gson.fromJson(extraMap, PushNotification.class);
        if (pushNotification != null && pushNotification.getSkipType() == 12 && SPUtils.getAccountState() == Constants.ACCOUNT_STATE_GUIDE) {
            // skipType 为 12 且账号状态为 2 时不打开通知页
        } else {
            Intent intent = new Intent();
            intent.setClass(context, NotificationActivity.class);
            // The receiver's context is not an Activity, and Android refuses to start an activity
            // from such a context without FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {

    }

    /**
     * 当需要传递附加数据时，将重写该方法。
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Notice notice = new Notice();
        notice.title = title;
        notice.summary = summary;
        // This is posted before the extras are examined, so every notification produces this
        // event, even one with no extras or with non-numeric ones.
        EventBus.getDefault().post(new EventBusTypeObject<Notice>(Constants.EVENTBUS_SYSYEM_NOTIFY, notice));
        if (extraMap != null) {
            PushNotification mPushBean = new PushNotification();
            // objectId is copied as-is and stays null when the key is absent.
            mPushBean.setObjectId(extraMap.get("objectId"));
            // A push without numeric pushType, skip and skipType (a plain notice) posts no alert.
            try {
                // A missing key yields null, which Integer.valueOf also rejects with
                // NumberFormatException, so an absent field takes the same early return as a
                // non-numeric one.
                mPushBean.setPushType(Integer.valueOf(extraMap.get("pushType")));
                mPushBean.setSkip(Integer.valueOf(extraMap.get("skip")));
                mPushBean.setSkipType(Integer.valueOf(extraMap.get("skipType")));
            } catch (NumberFormatException e) {
                return;
            }
            // getClass().toString() gives text like "class ...HomeActivity", so the match is a
            // substring test on the fully qualified name.
            String contextName = context.getClass().toString();
            if (contextName.contains("HomeActivity")) {
                EventBus.getDefault().post(new EventBusTypeObject<PushNotification>(Constants.EVENTBUS_SYSTEM_PUT_ALERT_HOME, mPushBean));
            } else {
                EventBus.getDefault().post(new EventBusTypeObject<PushNotification>(Constants.EVENTBUS_SYSTEM_PUT_ALERT_ORDER, mPushBean));
            }
        }
    }
}
