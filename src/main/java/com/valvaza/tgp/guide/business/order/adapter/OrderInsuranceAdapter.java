/*
 * Adapts a list of strings to a row layout through the base adapter, keeping the list and context
 * in fields, while bindData sets nothing on each row.
 */
package com.valvaza.tgp.guide.business.order.adapter;

import android.content.Context;

import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;

import java.util.List;

public class OrderInsuranceAdapter extends MyBaseAdapter {


    private Context context;

    private List<String> mList;

    public OrderInsuranceAdapter(List<String> list, int layoutId, Context context) {
        super(list, layoutId, context);
        this.mList = list;
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder holder, int position) {

    }
}
