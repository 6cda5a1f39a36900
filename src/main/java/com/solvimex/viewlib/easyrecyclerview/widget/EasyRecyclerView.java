/*
 * Adds nothing to RecyclerView: the three constructors pass straight through, so it behaves like a
 * plain RecyclerView and needs an adapter and a layout manager set as usual.
 */
package com.solvimex.viewlib.easyrecyclerview.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 通用RecyclerView，配合EasyRecyclerViewAdapter使用
 */
public class EasyRecyclerView extends RecyclerView {

    public EasyRecyclerView(Context context) {
        super(context);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
