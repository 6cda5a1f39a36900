/* Stand-in for Alibaba OpenIM (not served here): customisation hooks of the IM notifications. */
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;

public class IMNotification {

    protected final Pointcut pointcut;

    public IMNotification(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    /** null keeps the application's label. */
    public String getAppName() {
        return null;
    }
}
