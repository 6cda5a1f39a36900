/*
 * Single-choice list for a dropdown menu. Each row is a TextView built in code, and the row at
 * checkItemPosition gets the highlight colour. setCheckItem moves the highlight and redraws.
 */
package com.valvaza.tgp.guide.business.guide;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉菜单中的单选列表，选中项文字高亮
 */
public class ListDropDownAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * Starts at 0, so the first item is highlighted before any selection is made.
     */
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * No range check; a position outside the list simply leaves no row highlighted.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are always TextViews created below, so the cast holds for views this
        // adapter produced.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            // 12 is in dp and is converted to pixels; for example, a density of 2.0 gives 24 px of
            // padding on every side.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setBackgroundColor(Color.WHITE);
            tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }
        tv.setText(list.get(position));
        // The colour is set on every bind, because a recycled view may still have the highlight
        // from a different position.
        tv.setTextColor(position == checkItemPosition ? Color.rgb(0xFF, 0x9F, 0x00) : Color.rgb(0x33, 0x33, 0x33));
        return tv;
    }
}
