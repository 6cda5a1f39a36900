/*
 * Shows each tag string of one evaluation as a text row, using a single layout and item type for
 * every position.
 */
package com.valvaza.tgp.guide.business.evaluation;

import android.widget.TextView;

import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.valvaza.tgp.guide.R;

public class NormalTagAdapter extends EasyRecyclerViewAdapter {
    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_normal_tag};
    }

    @Override
    public int getRecycleViewItemType(int position) {
        return 0;
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder recyclerViewHolder, int position) {
        // Items must be Strings, since EvaluateAdapter fills this adapter from getSignTagList; any
        // other type throws ClassCastException.
        String tagStr = (String) getItem(position);
        TextView tagTv = recyclerViewHolder.findViewById(R.id.litem_evaluate_tag_tv);
        tagTv.setText(tagStr);

    }
}
