/*
 * Stand-in for Baidu's location SDK (not served here). The device's locating service is replaced by a
 * setting: the system property "baidu.location" ("latitude,longitude"). start() and requestLocation() hand that fix to the
 * listeners on the main thread; without the setting no fix is ever delivered.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    // Hands the set fix to the listeners again, as a fresh locating would.
    public int requestLocation() {
        String setting = System.getProperty("baidu.location");
        if (!started || setting == null || setting.split(",").length < 2) {
            return 1;
        }
        final BDLocation fix = new BDLocation(Double.parseDouble(setting.split(",")[0].trim()),
                Double.parseDouble(setting.split(",")[1].trim()), 30f);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    for (BDLocationListener listener : new ArrayList<>(listeners)) {
                        listener.onReceiveLocation(fix);
                    }
                }
            }
        });
        return 0;
    }

    public void stop() {
        started = false;
    }
}
