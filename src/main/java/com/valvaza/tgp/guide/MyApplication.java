package com.valvaza.tgp.guide;

import android.os.Handler;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.solvimex.baselib.BaseApplication;

import org.xutils.x;

/**
 * The app's Application: keeps the running instance, a Handler that one screen hands to another,
 * and sets up the SDKs (xUtils, Alibaba push) once at start.
 */
public class MyApplication extends BaseApplication {

    private static MyApplication instance;

    public static CloudPushService cloudPushService;

    private Handler handler;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        PushServiceFactory.init(this);
        cloudPushService = PushServiceFactory.getCloudPushService();
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
