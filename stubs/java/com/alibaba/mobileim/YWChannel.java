/* Stand-in for Alibaba OpenIM (not served here): gives the running application and its resources. */
package com.alibaba.mobileim;

import android.app.Application;
import android.content.res.Resources;

public class YWChannel {

    /** The running application, read from the framework's current activity thread. */
    static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    public static Resources getResources() {
        return getApplication().getResources();
    }
}
