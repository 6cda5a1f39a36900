/*
 * Plain WebView subclass with the two constructors needed to create it in code or inflate it from
 * layout XML.
 */
package com.valvaza.tgp.guide.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 旧版页面使用的WebView
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
