/*
 * Fills each row of the play label list. Every position uses the single item_select_play_toplabel
 * layout. onBindRecycleViewHolder casts the item to PlayLabelTop, shows its name, and looks up its
 * background and icon images by the item's id.
 */
package com.valvaza.tgp.guide.business.playouting.release;

import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayLabelTop;
import com.valvaza.tgp.guide.config.ImageHashMap;

public class PlayReleaseLabelAdapter extends EasyRecyclerViewAdapter {

    @Override
    public int getRecycleViewItemType(int position) {
        // Every row reports the same type 0, which matches the single layout returned by
        // getItemLayouts.
        return 0;
    }

    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_select_play_toplabel};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        PlayLabelTop item = (PlayLabelTop) this.getItem(position);
        ImageView bg = (ImageView) viewHolder.findViewById(R.id.play_type_item_pic);
        ImageView icon = (ImageView) viewHolder.findViewById(R.id.play_type_item_pic_title);
        TextView tv_desc = (TextView) viewHolder.findViewById(R.id.desc);

        tv_desc.setText(item.getName());
        // A looked-up value of 0 is treated as missing. For example, an id whose background entry
        // is 0 shows default_error_img, and one whose icon entry is 0 shows morentouxiang.
        int bgID = ImageHashMap.TopLabelBG.get(item.getId());
        bg.setImageResource(bgID == 0 ? R.drawable.default_error_img : bgID);

        int iconID = ImageHashMap.TopLabelIcon.get(item.getId());
        icon.setImageResource(iconID == 0 ? R.drawable.morentouxiang : iconID);
    }

}
