/*
 * Shows HotDistrict items in a single layout with one view type, each cell displaying the
 * district's Chinese name. Every bound cell's frame gets a fixed width and height from the x150
 * and y60 dimensions, read through YWChannel.getResources().
 */
package com.valvaza.tgp.guide.business.city;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.HotDistrict;

/**
 * 热门城市适配
 */
public class HotCityAdapter extends EasyRecyclerViewAdapter {
    @Override
    public int[] getItemLayouts() {
        return new int[]{
                R.layout.item_search_labels
        };
    }



    @Override
    public int getRecycleViewItemType(int position) {
        // A single view type, matching the one layout listed in getItemLayouts.
        return 0;
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder holder, int position) {
        // Items must be HotDistrict instances; CityActivity fills the adapter with its hotCityList
        // through setList.
        HotDistrict labelData = (HotDistrict) getItem(position);

        //初始化组件
        FrameLayout notesLabelFl = (FrameLayout) holder.findViewById(R.id.item_searchlable_fl);
        TextView notesLabelTv = (TextView) holder.findViewById(R.id.item_searchlable_tv);

        //设置size
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) YWChannel.getResources().getDimension(R.dimen.x150), (int) YWChannel.getResources().getDimension(R.dimen.y60));
        notesLabelFl.setLayoutParams(params);

        notesLabelTv.setText(labelData.getCname());
    }
}
