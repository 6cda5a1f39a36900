/*
 * Stand-in for Alibaba's push SDK (not served here): the receiver that hands pushes to the app.
 * No push server exists here; a push is a broadcast of ACTION_PUSH to the app's receiver with the
 * extra "type" (notification, opened, message, removed) and "title", "summary", "extraMap"
 * (a JSON object of strings), "messageId".
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * onReceive never calls onNotificationClickedWithNoAction or onNotificationReceivedInApp in this
 * stub, whereas Alibaba's push SDK calls them for those events; a missing or unknown type is
 * ignored, and an extraMap that is not valid JSON reaches onNotification as null.
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH = "com.alibaba.sdk.android.push.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extra = intent.getStringExtra("extraMap");
        String type = String.valueOf(intent.getStringExtra("type"));
        switch (type) {
            case "notification":
                onNotification(context, title, summary, toMap(extra));
                break;
            case "opened":
                onNotificationOpened(context, title, summary, extra);
                break;
            case "message":
                onMessage(context, new CPushMessage(intent.getStringExtra("messageId"), title, summary));
                break;
            case "removed":
                onNotificationRemoved(context, intent.getStringExtra("messageId"));
                break;
            default:
                break;
        }
    }

    private static Map<String, String> toMap(String json) {
        if (json == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject o = new JSONObject(json);
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, o.optString(k));
            }
        } catch (JSONException e) {
            return null;
        }
        return map;
    }

    public abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    public abstract void onMessage(Context context, CPushMessage message);

    public abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                                        int openType, String openActivity, String openUrl);

    public abstract void onNotificationRemoved(Context context, String messageId);
}
