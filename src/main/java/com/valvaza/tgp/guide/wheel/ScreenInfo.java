/*
 * Keeps a ScreenInfo type in this package that only passes the activity to the view.wheel one.
 */
package com.valvaza.tgp.guide.wheel;

import android.app.Activity;

/**
 * 旧版包名下的ScreenInfo，同 view.wheel.ScreenInfo
 */
public class ScreenInfo extends com.valvaza.tgp.guide.view.wheel.ScreenInfo {

    public ScreenInfo(Activity activity) {
        super(activity);
    }
}
