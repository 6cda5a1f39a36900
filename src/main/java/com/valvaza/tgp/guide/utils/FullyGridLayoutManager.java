/*
 * GridLayoutManager subclass that only forwards its four-argument constructor, so all measuring
 * and layout come from the superclass.
 */
package com.valvaza.tgp.guide.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 能在ScrollView中完整显示所有行的GridLayoutManager。RecyclerView 23.2起GridLayoutManager
 * 默认按内容测量（auto measure），所以不需再重写onMeasure。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
