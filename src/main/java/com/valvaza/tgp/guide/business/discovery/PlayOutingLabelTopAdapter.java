/*
 * Binds first-level labels as fixed-size rows. A selected row has a white background with its
 * marker visible; an unselected row has the app_mainback color with its marker invisible.
 * Selection comes from a SparseArray of Booleans keyed by position. The array is held by reference
 * from the caller, so the caller changes selection by updating that array and refreshing the
 * adapter.
 */
package com.valvaza.tgp.guide.business.discovery;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayLabelTop;

/**
 * 描述：玩法标签1级
 */

public class PlayOutingLabelTopAdapter extends EasyRecyclerViewAdapter {
    private OnClickEvent listener;
    private Activity context;
    private SparseArray<Boolean> selectStates;

    public PlayOutingLabelTopAdapter(Activity context, SparseArray<Boolean> statusList) {
        this.context = context;
        selectStates = statusList;
    }

    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_playouting_top_labels};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        PlayLabelTop playLabelTop = (PlayLabelTop) getItem(position);
        LinearLayout topLabelLl= (LinearLayout) viewHolder.findViewById(R.id.item_playouting_toplabel_ll);
        ImageView toplabelSelectIv= (ImageView) viewHolder.findViewById(R.id.item_playouting_toplabel_select_iv);
        TextView toplabelTv= (TextView) viewHolder.findViewById(R.id.item_playouting_toplabel_tv);
        // Each row is given the same size, from the x170 and y98 dimension resources, truncated to
        // whole pixels.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams((int) YWChannel.getResources().getDimension(R.dimen.x170), (int) YWChannel.getResources().getDimension(R.dimen.y98));
        topLabelLl.setLayoutParams(params);
        toplabelTv.setText(playLabelTop.getName());
        //初始化选择状态
        boolean isSelect = false;
        // A null array draws every row unselected. Otherwise each bound position needs an entry,
        // because the Boolean returned by get is unboxed into a primitive.
        if (selectStates != null)
            isSelect = selectStates.get(position);
        if (isSelect) {
            topLabelLl.setBackgroundColor(context.getResources().getColor(R.color.white));
            toplabelSelectIv.setVisibility(View.VISIBLE);
        } else {
            topLabelLl.setBackgroundColor(context.getResources().getColor(R.color.app_mainback));
            // INVISIBLE rather than GONE keeps the marker's space, so the label text stays in the
            // same place whether or not the row is selected.
            toplabelSelectIv.setVisibility(View.INVISIBLE);
        }


    }
    @Override
    public int getRecycleViewItemType(int position) {
        // There is only one layout, so every row is type 0.
        return 0;
    }
    public void setClickEventListner(OnClickEvent onClickEvent) {
        listener = onClickEvent;
    }

    public interface OnClickEvent {
        void OnClick(View convertView, int action);
    }

}
