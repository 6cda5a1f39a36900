/*
 * Adapter for lists whose rows share one layout: getView takes a recycled or new BaseViewHolder.
 * It lets the subclass fill that holder from the item at the position via setConvert, then returns
 * the holder's row view.
 */
package com.solvimex.baselib.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 单一布局的列表适配器，子类在setConvert中用行数据填充holder
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private final List<T> data;

    public MBaseAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        // The list is kept by reference, so changes the caller makes to it appear after
        // notifyDataSetChanged().
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder = BaseViewHolder.get(context, convertView, parent, layoutId);
        setConvert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void setConvert(BaseViewHolder holder, T item);
}
