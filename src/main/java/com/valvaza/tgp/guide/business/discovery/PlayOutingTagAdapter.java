/*
 * Renders each PlayLabelSecond in its list as one text tag, with a single layout and item type.
 * Both play outing adapters use it to fill each row's horizontal tag list from getSecondTagIds.
 */
package com.valvaza.tgp.guide.business.discovery;

import android.widget.TextView;

import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayLabelSecond;

/**
 * 描述：标签适配器
 */

public class PlayOutingTagAdapter extends EasyRecyclerViewAdapter {

    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_normal_tag};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        // The list handed to setList must hold only PlayLabelSecond items.
        PlayLabelSecond playLabelSecond = (PlayLabelSecond) getItem(position);
        TextView tagTv= (TextView) viewHolder.findViewById(R.id.litem_evaluate_tag_tv);
        tagTv.setText(playLabelSecond.getName());
    }
    @Override
    public int getRecycleViewItemType(int position) {
        return 0;
    }
}
