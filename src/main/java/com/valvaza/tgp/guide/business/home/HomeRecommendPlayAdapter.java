/*
 * Binds PlayLabelTop items into a one-layout recycler list. Each row shows the item's name and an
 * icon. The icon comes from a fixed array of eight bundled drawables, chosen by row position
 * rather than from the item.
 */
package com.valvaza.tgp.guide.business.home;

import android.app.Activity;
import android.widget.TextView;

import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.roundiv.RoundImageView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayLabelTop;

public class HomeRecommendPlayAdapter extends EasyRecyclerViewAdapter{


    private Activity context;

    public HomeRecommendPlayAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Indexed by adapter position, so the bound list must hold at most eight items. Position 8 or
     * higher would throw ArrayIndexOutOfBoundsException in onBindRecycleViewHolder.
     */
    private int[] littepic = new int[]{R.drawable.recommend_theme_goodtaste,
            R.drawable.recommend_theme_outside,
            R.drawable.recommend_theme_shopping,
            R.drawable.recommend_theme_entertenment,
            R.drawable.recommend_theme_hotel,
            R.drawable.recommend_theme_outplay,
            R.drawable.recommend_theme_culture,
            R.drawable.recommend_theme_travel};
    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_home_recommendplay};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        // The base adapter's item at this position is cast to PlayLabelTop, so every item set on
        // this adapter must be of that type.
        PlayLabelTop playLabelTop = (PlayLabelTop) getItem(position);
        TextView nameTv = (TextView) viewHolder.findViewById(R.id.playtype_name_tv);
        RoundImageView imgRiv = (RoundImageView) viewHolder.findViewById(R.id.playtype_img_iv);
        imgRiv.setImageDrawable(context.getResources().getDrawable(littepic[position]));
        nameTv.setText(playLabelTop.getName());
    }

    @Override
    public int getRecycleViewItemType(int position) {
        // One view type, 0, matching the single layout returned by getItemLayouts.
        return 0;
    }
}
