/*
 * Shows one history entry's content text per row and caps the displayed count at ten. Each row's
 * frame is set to the x750 dimension wide with wrapped height. SearchManage supplies the list and
 * the click listener.
 */
package com.valvaza.tgp.guide.business.search;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.SearchHistory;

/**
 * 搜索历史适配器
 */
public class SearchHistoryAdapter extends EasyRecyclerViewAdapter {
    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_search_history};
    }

    /**
     * There is a single layout, so every position maps to type 0, which indexes the one layout
     * above.
     */
    @Override
    public int getRecycleViewItemType(int position) {
        return 0;
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        SearchHistory listData = (SearchHistory) getItem(position);
        FrameLayout notesLabelFl = (FrameLayout) viewHolder.findViewById(R.id.item_search_history_fl);
        TextView notesLabelTv = (TextView) viewHolder.findViewById(R.id.item_search_history_tv);
        FrameLayout.LayoutParams flLayoutParams = new FrameLayout.LayoutParams(
                (int) YWChannel.getResources().getDimension(R.dimen.x750),
                FrameLayout.LayoutParams.WRAP_CONTENT);
        notesLabelFl.setLayoutParams(flLayoutParams);
        notesLabelTv.setText(listData.getContent());
    }

    /**
     * 只显示历史记录的前10条
     */
    @Override
    public int getItemCount() {
        // With 25 stored entries only positions 0 to 9 are bound; with 3, all 3 show. The
        // underlying list itself is not trimmed.
        int itemSize = super.getItemCount();
        return Math.min(itemSize, 10);
    }
}
