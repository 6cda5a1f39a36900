/*
 * Thin wrapper that forwards findID to the wrapped base holder; only this package can create one.
 */
package com.valvaza.tgp.guide.adapter;

import android.view.View;

/**
 * 旧版包名下的ViewHolder，查找控件交给baselib的ViewHolder
 */
public class ViewHolder {

    private final com.solvimex.baselib.base.ViewHolder holder;

    ViewHolder(com.solvimex.baselib.base.ViewHolder holder) {
        this.holder = holder;
    }

    public <T extends View> T findID(int viewId) {
        return holder.findID(viewId);
    }
}
