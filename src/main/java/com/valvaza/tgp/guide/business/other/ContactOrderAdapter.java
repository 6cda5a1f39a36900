/*
 * Adapter for ContactOrder rows that passes the list, item layout id and context to MyBaseAdapter,
 * and also keeps its own references to the same list and context.
 */
package com.valvaza.tgp.guide.business.other;

import android.content.Context;

import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.bean.ContactOrder;

import java.util.List;

public class ContactOrderAdapter extends MyBaseAdapter<ContactOrder> {

    private Context context;
    private List<ContactOrder> mList;

    public ContactOrderAdapter(List<ContactOrder> list, int layoutId, Context context) {
        super(list, layoutId, context);
        this.mList = list;
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder holder, int position) {

    }
}
