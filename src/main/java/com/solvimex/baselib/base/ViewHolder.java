/*
 * Holder for MyBaseAdapter rows: get() reuses the holder found in a recycled row's tag or inflates
 * the layout and tags the new row. findID caches view lookups per id.
 */
package com.solvimex.baselib.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * MyBaseAdapter的通用ViewHolder，缓存查找过的控件
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(Context context, int layoutId, ViewGroup parent) {
        // Inflated against parent for its layout params but not attached, because the list adds
        // the row itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * 复用convertView上的holder，没有则加载布局新建
     */
    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            return (ViewHolder) convertView.getTag();
        }
        return new ViewHolder(context, layoutId, parent);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findID(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    View getConvertView() {
        return convertView;
    }
}
