/*
 * Adapter over OrderState beans that stores the list and context, but its bindData is empty, so no
 * row receives any data from the list.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;

import com.valvaza.tgp.guide.bean.OrderState;

import java.util.List;

public class GrabOrderAdapter extends MyBaseAdapter<OrderState> {

    private List<OrderState> mList;
    private Context context;

    public GrabOrderAdapter(List<OrderState> list, int layoutId, Context context) {
        super(list, layoutId, context);
        this.mList = list;
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder holder, int position) {

    }
}
