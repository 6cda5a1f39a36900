/*
 * Adapts a list of Notice items to rows of the given layout, but its bindData sets nothing, so the
 * rows get no data from this class.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;

import com.valvaza.tgp.guide.bean.Notice;

import java.util.List;

public class NoticeAdapter extends MyBaseAdapter<Notice> {
    private List<Notice> mList;
    private Context context;

    public NoticeAdapter(List<Notice> data, int layoutId, Context context) {
        super(data, layoutId, context);
        this.mList = data;
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder holder, int position) {

    }
}
