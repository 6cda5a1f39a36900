package com.solvimex.baselib;

import android.app.Application;

/**
 * The application base of the maker's library: keeps the running instance for code that has no
 * Context at hand (SPUtils, ImageLoader).
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
