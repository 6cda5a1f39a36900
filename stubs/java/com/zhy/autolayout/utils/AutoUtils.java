/*
 * Stand-in for zhy's AutoLayout (not served here): scales a view's pixel sizes from the design
 * width declared as <meta-data android:name="design_width"> in the manifest to the screen width.
 * Without that declaration the sizes stay as they are. Each view is scaled once.
 */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {

    private static final Map<View, Boolean> sized = new WeakHashMap<>();
    private static final Map<View, Boolean> scaled = new WeakHashMap<>();

    private static float scale(View view) {
        Context c = view.getContext();
        try {
            ApplicationInfo ai = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
            int design = ai.metaData == null ? 0 : ai.metaData.getInt("design_width", 0);
            if (design > 0) {
                return (float) c.getResources().getDisplayMetrics().widthPixels / design;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no declaration: no scaling
        }
        return 1f;
    }

    /** Width and height. */
    public static void autoSize(View view) {
        float s = scale(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (s == 1f || lp == null || sized.put(view, true) != null) {
            return;
        }
        if (lp.width > 0) {
            lp.width = Math.round(lp.width * s);
        }
        if (lp.height > 0) {
            lp.height = Math.round(lp.height * s);
        }
        view.setLayoutParams(lp);
    }

    /** Width, height, padding, margins and text size. */
    public static void auto(View view) {
        autoSize(view);
        float s = scale(view);
        if (s == 1f || scaled.put(view, true) != null) {
            return;
        }
        view.setPadding(Math.round(view.getPaddingLeft() * s), Math.round(view.getPaddingTop() * s),
                Math.round(view.getPaddingRight() * s), Math.round(view.getPaddingBottom() * s));
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            mp.setMargins(Math.round(mp.leftMargin * s), Math.round(mp.topMargin * s),
                    Math.round(mp.rightMargin * s), Math.round(mp.bottomMargin * s));
            view.setLayoutParams(mp);
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * s);
        }
    }
}
