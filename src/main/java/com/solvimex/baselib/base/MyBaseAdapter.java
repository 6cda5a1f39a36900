/*
 * Single-layout list adapter built on ViewHolder: getView reuses or inflates the row. bindData
 * then receives the holder and the row position, leaving the subclass to fetch the item itself.
 */
package com.solvimex.baselib.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 单一布局的列表适配器，子类在bindData中填充每一行
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    private final List<T> list;
    private final int layoutId;
    private final Context context;

    public MyBaseAdapter(List<T> list, int layoutId, Context context) {
        // Kept by reference; the caller's later changes show after notifyDataSetChanged().
        this.list = list;
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list means no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as id, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
        bindData(holder, position);
        return holder.getConvertView();
    }

    public abstract void bindData(ViewHolder holder, int position);
}
