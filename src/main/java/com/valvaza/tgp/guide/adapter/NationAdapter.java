/*
 * Binds nothing, so each nation row shows its layout exactly as inflated.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;

import com.valvaza.tgp.guide.bean.Nation;

import java.util.List;

public class NationAdapter extends MyBaseAdapter<Nation> {

    private List<Nation> mList;
    private Context context;
    public NationAdapter(List<Nation> list, int resId, Context context) {
        super(list, resId, context);
        this.mList=list;
        this.context=context;
    }

    @Override
    public void bindData(ViewHolder viewHolder, int position) {
    }

}
