/*
 * Draws one row's child labels as fixed-size cells. A cell gets the theme colour when its name
 * appears in the selection list and the normal colour otherwise. The list is the parent adapter's
 * shared one, set before the grid receives its items.
 */
package com.valvaza.tgp.guide.business.user.editinfo;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayLabelSecond;

import java.util.ArrayList;

public class PlayOutingLabelSecondAdapter extends EasyRecyclerViewAdapter {

    private ArrayList<PlayLabelSecond> selectLablesList = new ArrayList<>();

    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_playouting_label_all_second};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        final PlayLabelSecond playLabelSecond = (PlayLabelSecond) getItem(position);
        TextView nameTv = (TextView) viewHolder.findViewById(R.id.play_label_second_tv);
        LinearLayout dateLl = (LinearLayout) viewHolder.findViewById(R.id.play_label_second_ll);
        // Cell width and height come from dimension resources and replace the layout's own size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) YWChannel.getResources().getDimension(R.dimen.x135),
                (int) YWChannel.getResources().getDimension(R.dimen.y70));
        dateLl.setLayoutParams(layoutParams);

        nameTv.setText(playLabelSecond.getName());
        // Reset to the normal colour first, because a recycled holder may still carry the selected
        // colour.
        nameTv.setTextColor(YWChannel.getResources().getColor(R.color.text_nomal));
        for (PlayLabelSecond label : selectLablesList) {
            if (label.getName().equals(playLabelSecond.getName())) {
                nameTv.setTextColor(YWChannel.getResources().getColor(R.color.app_theme));
                break;
            }
        }
        nameTv.setText(playLabelSecond.getName());


    }

    @Override
    public int getRecycleViewItemType(int position) {
        return 0;
    }

    public void setSelectLablesList(ArrayList<PlayLabelSecond> selectLablesList) {
        // Keeps the caller's list itself, so later toggles by the parent show on the next bind.
        this.selectLablesList = selectLablesList;
        notifyDataSetChanged();
    }
}
