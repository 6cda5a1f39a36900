/*
 * Shows candidate cover images in a list. Each image is loaded with Glide from Cans.PICTURE plus
 * the item's path, with a default drawable if loading fails. A separate status icon marks the
 * single position held in clickStatus as selected.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;

import java.util.List;

public class CoverAdapter extends MyBaseAdapter<String> {
    private Context context;
    private List<String> mList;
    /**
     * Starts at 0, so the first item shows as selected until setSeclection is called.
     */
    private int clickStatus = 0;

    public CoverAdapter(List<String> list, int layoutId, Context context) {
        super(list, layoutId, context);
        this.mList = list;
        this.context = context;
    }

    /**
     * Only stores the index. Rows already on screen keep their old icons until they are bound
     * again, for example after notifyDataSetChanged.
     */
    public void setSeclection(int position) {
        clickStatus = position;
    }

    @Override
    public void bindData(ViewHolder holder, final int position) {
        ImageView iv_status = (ImageView) holder.findID(R.id.item_cover_iv_img);
        ImageView iv_cover = (ImageView) holder.findID(R.id.item_cover_iv);
        Glide.with(context).load(Cans.PICTURE + mList.get(position)).error(R.mipmap.morentouxiang).into(iv_cover);
        if (clickStatus == position) {
            iv_status.setImageResource(R.mipmap.xuanzhong1);
        } else {
            iv_status.setImageResource(R.mipmap.xuanzhong2);
        }

    }

}
