/*
 * Row holder for MBaseAdapter: get() either returns the holder stored in a recycled row's tag or
 * inflates a new row and tags it. Lookups by id are cached, so each row searches its view tree
 * once per id.
 */
package com.solvimex.baselib.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * MBaseAdapter的ViewHolder，缓存控件并提供设置方法
 */
public class BaseViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private BaseViewHolder(Context context, int layoutId, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag lets get() find this holder again when the list hands the row back as
        // convertView.
        convertView.setTag(this);
    }

    static BaseViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // The instanceof check makes a row tagged with something else get a fresh inflation
        // instead of a bad cast.
        if (convertView != null && convertView.getTag() instanceof BaseViewHolder) {
            return (BaseViewHolder) convertView.getTag();
        }
        return new BaseViewHolder(context, layoutId, parent);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Returns this so several setters can be chained on one row.
     */
    public BaseViewHolder setTextView(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    View getConvertView() {
        return convertView;
    }
}
