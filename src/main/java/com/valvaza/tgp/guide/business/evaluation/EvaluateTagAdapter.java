/*
 * Binds tag strings into a RecyclerView with the item_evaluate_tag layout. Every position reports
 * view type 0, so that one layout is always used, and each item is cast to String when it is
 * bound.
 */
package com.valvaza.tgp.guide.business.evaluation;

import android.widget.TextView;

import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.valvaza.tgp.guide.R;

public class EvaluateTagAdapter extends EasyRecyclerViewAdapter {
    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_evaluate_tag};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        String tagStr = (String) getItem(position);
        TextView tagTv = (TextView) viewHolder.findViewById(R.id.litem_evaluate_tag_tv);
        tagTv.setText(tagStr);
    }

    @Override
    public int getRecycleViewItemType(int position) {
        return 0;
    }
}
