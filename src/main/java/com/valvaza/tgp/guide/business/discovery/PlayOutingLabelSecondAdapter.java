/*
 * Shows second-level labels as fixed-size chips with a single layout. The chip whose id equals
 * secondLabelIdStr gets the selected background, and every other chip gets the plain stroke
 * background. The selected id comes from the constructor or from setSecondLabelIdStr, and rows
 * only repaint after the adapter is refreshed.
 */
package com.valvaza.tgp.guide.business.discovery;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayLabelTop;
import com.valvaza.tgp.guide.utils.TextUtil;

/**
 * 描述：玩法标签2级
 */

public class PlayOutingLabelSecondAdapter extends EasyRecyclerViewAdapter {
    private OnClickEvent listener;
    private Activity context;
    private  String secondLabelIdStr;

    public PlayOutingLabelSecondAdapter(Activity context,String secondLabelIdStr) {
        this.context = context;
        this.secondLabelIdStr=secondLabelIdStr;
    }

    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_note_labels};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        // Second-level labels are held as PlayLabelTop objects, so the list must contain only that
        // type.
        PlayLabelTop playLabelSecond = (PlayLabelTop) getItem(position);
        FrameLayout notesLabelFl= (FrameLayout) viewHolder.findViewById(R.id.item_noteslable_fl);
        TextView notesLabelTv= (TextView) viewHolder.findViewById(R.id.item_noteslable_tv);
        // Every chip gets the same size, read from the x150 and y60 dimension resources through
        // YWChannel and truncated to whole pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) YWChannel.getResources().getDimension(R.dimen.x150), (int) YWChannel.getResources().getDimension(R.dimen.y60));
        notesLabelFl.setLayoutParams(layoutParams);
        notesLabelTv.setText(playLabelSecond.getName());
        // Every branch sets a background, so a recycled chip never keeps an old highlight. An
        // empty selection id leaves all chips unselected.
        if (!TextUtil.isEmpty(secondLabelIdStr)) {
            if (playLabelSecond.getId().equals(secondLabelIdStr)) {
                notesLabelFl.setBackgroundResource(R.drawable.img_tag_xuanzhong);
            } else {
                notesLabelFl.setBackgroundResource(R.drawable.shap_stroke_grayshallow);
            }
        } else {
            notesLabelFl.setBackgroundResource(R.drawable.shap_stroke_grayshallow);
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

    /**
     * Rows already drawn keep their old highlight until the adapter is notified.
     */
    public void setSecondLabelIdStr(String secondLabelIdStr) {
        this.secondLabelIdStr = secondLabelIdStr;
    }
}
