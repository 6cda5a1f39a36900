/*
 * Nation list adapter on MyBaseAdapter that keeps its own references to the list and context;
 * bindData writes nothing into the row holder.
 */
package com.valvaza.tgp.guide.business.user;

import android.content.Context;

import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.bean.Nation;

import java.util.List;

public class NationAdapter extends MyBaseAdapter<Nation> {

    private Context context;
    private List<Nation> mList;
    public NationAdapter(List<Nation> list, int strRes, Context context) {
        super(list, strRes, context);
        this.mList = list;
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder holder, int position) {


    }
}
