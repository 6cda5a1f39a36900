/*
 * Binds tag labels to a list with one row type. Every row is drawn at a fixed size, with either a
 * selected or an unselected background. Selection comes from a SparseArray keyed by position that
 * the caller supplies. The adapter keeps that same reference, so the caller changes selection by
 * updating the array and rebinding.
 */
package com.valvaza.tgp.guide.business.discovery;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.NotesLabel;

/**
 * @Title: NoteLabelsAdapter
 * @Description: 游记选择的标签的热点事件选择
 */

public  class NoteLabelsAdapter extends EasyRecyclerViewAdapter {
    private Activity context;//传递的引用
    private OnClickEvent listener;
    /**
     * Keyed by adapter position, not by label. If the array is null, every row is drawn
     * unselected.
     */
    private SparseArray<Boolean> selectStates;

    public interface OnClickEvent {
        /**
         * 传递child的点击事件
         */
        void OnClick(View view, int position);
    }

    public void setClickEventListner(OnClickEvent listener) {
        this.listener = listener;
    }
    public NoteLabelsAdapter(Activity context, SparseArray<Boolean> statusList) {
        this.context=context;
        selectStates=statusList;
    }
    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_note_labels};
    }
    @Override
    public int getRecycleViewItemType(int position) {
        // A single row type, matching the one layout returned by getItemLayouts.
        return 0;
    }
    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder holder, int position) {
        NotesLabel travelNote=(NotesLabel)getItem(position);
        FrameLayout frameLayout=(FrameLayout)holder.findViewById(R.id.item_noteslable_fl);
        TextView textView=(TextView)holder.findViewById(R.id.item_noteslable_tv);
        // Width and height come from dimension resources, so every tag has the same size whatever
        // its text.
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams((int)YWChannel.getResources().getDimension(R.dimen.x150),
                (int)YWChannel.getResources().getDimension(R.dimen.y60));
        frameLayout.setLayoutParams(params);
        textView.setText(travelNote.getValue());
        boolean isSelect=false;
        if (selectStates!=null){
            // Looks up the row's state by its position, so the array must be kept in line with the
            // item order.
            isSelect =selectStates.get(position);
        }
        // Only the background changes with selection; the text and size stay the same.
        if (isSelect){//选中
            frameLayout.setBackgroundResource(R.drawable.img_tag_xuanzhong);
        }else {
            frameLayout.setBackgroundResource(R.drawable.shap_stroke_grayshallow);
        }



    }
}
