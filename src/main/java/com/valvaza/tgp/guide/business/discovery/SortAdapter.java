/*
 * Binds each sort option string to a single-layout row of fixed height and shows the tick icon
 * only on the row whose text equals the current sortType.
 */
package com.valvaza.tgp.guide.business.discovery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.valvaza.tgp.guide.R;

public class SortAdapter extends EasyRecyclerViewAdapter {
    private String sortType;

    /**
     * Compared with equals against each item, so it must match an item's text exactly; a value
     * with no match leaves every row unticked.
     */
    public SortAdapter(String sortType) {
        this.sortType = sortType;
    }
    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_sort};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        // Items must be Strings; any other type fails this cast.
        String itemSortType= (String) getItem(position);
        LinearLayout notesLabelLl = (LinearLayout)viewHolder.findViewById(R.id.item_sort_ll);
        TextView sortTv = (TextView)viewHolder.findViewById(R.id.item_sort_tv);
        ImageView sortIv = (ImageView)viewHolder.findViewById(R.id.item_sort_iv);

        // Row height is set on every bind from the y98 dimension, looked up through
        // YWChannel.getResources().
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                ,(int)YWChannel.getResources().getDimension(R.dimen.y98));
        notesLabelLl.setLayoutParams(params);
        sortTv.setText(itemSortType);

        if(itemSortType.equals(sortType)){
            sortIv.setVisibility(View.VISIBLE);
        }else{
            sortIv.setVisibility(View.GONE);
        }

    }

    @Override
    public int getRecycleViewItemType(int position) {
        return 0;
    }

    /**
     * Only stores the value; rows change after the caller calls notifyDataSetChanged, as
     * PopPlayOutingSort does.
     */
    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
