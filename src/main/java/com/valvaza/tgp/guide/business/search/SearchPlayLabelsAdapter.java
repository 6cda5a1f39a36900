/*
 * Shows each hot label's name in a cell whose frame is fixed at the x150 by y60 dimensions, with
 * one layout and one view type for every position. SearchManage supplies the list and the click
 * listener.
 */
package com.valvaza.tgp.guide.business.search;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayLabelTop;

/**
 * 搜索标签适配器
 */
public class SearchPlayLabelsAdapter extends EasyRecyclerViewAdapter {
    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_search_labels};
    }

    @Override
    public int getRecycleViewItemType(int position) {
        return 0;
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        PlayLabelTop listData = (PlayLabelTop) getItem(position);
        FrameLayout notesLabelFl = (FrameLayout) viewHolder.findViewById(R.id.item_searchlable_fl);
        TextView notesLabelTv = (TextView) viewHolder.findViewById(R.id.item_searchlable_tv);
        // The size is set on every bind, so each recycled cell gets the same fixed box whatever
        // the length of the label.
        FrameLayout.LayoutParams flLayoutParams = new FrameLayout.LayoutParams(
                (int) YWChannel.getResources().getDimension(R.dimen.x150),
                (int) YWChannel.getResources().getDimension(R.dimen.y60));
        notesLabelFl.setLayoutParams(flLayoutParams);
        notesLabelTv.setText(listData.getName());
    }
}
