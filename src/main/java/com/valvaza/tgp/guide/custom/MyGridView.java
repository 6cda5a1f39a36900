/*
 * Keeps the custom package name usable by adding only pass-through constructors over the view
 * package's MyGridView.
 */
package com.valvaza.tgp.guide.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 旧版包名下的不滚动GridView，同 view.MyGridView
 */
public class MyGridView extends com.valvaza.tgp.guide.view.MyGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
