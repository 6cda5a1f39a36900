package com.valvaza.tgp.guide;

import android.os.Handler;

import com.alibaba.mobileim.aop.Advices;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.solvimex.baselib.BaseApplication;
import com.valvaza.tgp.guide.business.chat.ConversationFragment;
import com.valvaza.tgp.guide.business.chat.ConversationFragmentUI;
import com.valvaza.tgp.guide.business.chat.IMNotificationCustom;

import org.xutils.x;

/**
 * The app's Application: keeps the running instance, a Handler that one screen hands to another,
 * and sets up the SDKs (xUtils, Alibaba push, the IM kit's customisations) once at start.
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
        // The IM kit's customisations: the conversation list's behaviour and look, its notifications.
        Advices.bind(ConversationFragment.class);
        Advices.bind(ConversationFragmentUI.class);
        Advices.bind(IMNotificationCustom.class);
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    // A closing screen lets go of its handler, unless a newer screen has set its own since.
    public void clearHandler(Handler handler) {
        if (this.handler == handler) {
            this.handler = null;
        }
    }
}
