/*
 * Binds NotesLabel items in the same way as SearchLabelsAdapter. It uses the same
 * item_search_labels layout, shows the label value, and sets the frame to a fixed size from the
 * x150 and y60 dimensions through YWChannel.getResources(). Only one item type, 0, exists.
 */
package com.valvaza.tgp.guide.business.search;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.NotesLabel;

public class SearchNoteLabelsAdapter extends EasyRecyclerViewAdapter {
    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_search_labels};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder holder, int position) {
        NotesLabel travelNote = (NotesLabel) getItem(position);
        FrameLayout notesLabelFl = (FrameLayout) holder.findViewById(R.id.item_searchlable_fl);
        TextView notesLabelTv = (TextView) holder.findViewById(R.id.item_searchlable_tv);
        // Replacing the frame's params on each bind gives every recycled row the same size,
        // whatever the layout file declares.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) YWChannel.getResources().getDimension(R.dimen.x150),
                (int) YWChannel.getResources().getDimension(R.dimen.y60));
        notesLabelFl.setLayoutParams(params);
        notesLabelTv.setText(travelNote.getValue());
    }

    @Override
    public int getRecycleViewItemType(int position) {
        // Always 0, which indexes the one layout in getItemLayouts.
        return 0;
    }
}
