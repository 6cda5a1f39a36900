/*
 * Keeps the custom package name usable by adding only pass-through constructors over the view
 * package's MyListView.
 */
package com.valvaza.tgp.guide.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 旧版包名下的不滚动ListView，同 view.MyListView
 */
public class MyListView extends com.valvaza.tgp.guide.view.MyListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
