/*
 * Adapts the base adapter's bindData hook so subclasses implement bindData with this package's
 * ViewHolder instead.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;

import java.util.List;

/**
 * 旧版包名下的单布局列表适配器，即baselib的MyBaseAdapter，子类拿到本包的ViewHolder
 */
public abstract class MyBaseAdapter<T> extends com.solvimex.baselib.base.MyBaseAdapter<T> {

    public MyBaseAdapter(List<T> list, int layoutId, Context context) {
        super(list, layoutId, context);
    }

    @Override
    public void bindData(com.solvimex.baselib.base.ViewHolder holder, int position) {
        // A new wrapper is created on every bind, around the base holder passed in.
        bindData(new ViewHolder(holder), position);
    }

    public abstract void bindData(ViewHolder holder, int position);
}
