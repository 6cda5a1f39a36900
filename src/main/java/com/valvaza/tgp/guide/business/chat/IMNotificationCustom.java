/*
 * Gives the IM SDK a fixed app name for its notifications and offers a static switch that turns
 * notifications on.
 */
package com.valvaza.tgp.guide.business.chat;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.valvaza.tgp.guide.utils.LoginManager;

public class IMNotificationCustom extends IMNotification {
	public IMNotificationCustom(Pointcut target) {
		super(target);
	}
	//应用名称
    @Override
    public String getAppName() {
        return "热度旅行";
    }
    public static void init(){
        //开启通知消息
        YWIMKit mIMKit = LoginManager.getInstance().getmIMKit();
        // If LoginManager has no IM kit yet, init does nothing, so it has to run after the kit is
        // created to take effect.
        if (mIMKit != null) {
            mIMKit.setEnableNotification(true);
        }
    }
    
}
