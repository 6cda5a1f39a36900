/*
 * Binds Language items into item_language rows, showing each name with a check icon whose state
 * comes from a map keyed by row position.
 */
package com.valvaza.tgp.guide.business.user.editinfo;

import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Language;

/**
 * 语言选择的适配器
 */

public class LanguageAdapter extends EasyRecyclerViewAdapter {
    /**
     * Held by reference, so the caller's changes appear when rows are next bound; every row
     * position needs an entry.
     */
    private SparseArray<Boolean> selectStatesList;

    public LanguageAdapter(SparseArray<Boolean> selectStatesList) {
        this.selectStatesList = selectStatesList;
    }

    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_language};
    }

    @Override
    public int getRecycleViewItemType(int position) {
        // Every row uses the single layout listed above.
        return 0;
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        Language language = (Language) getItem(position);
         TextView  nameTv = (TextView) viewHolder.findViewById(R.id.item_language_name_tv);
         ImageView  selectStatusIv = (ImageView) viewHolder.findViewById(R.id.item_language_status_iv);
        // True gives the yellow selected icon and false gives the gray one; both branches set the
        // image so a reused row never keeps an old state.
        if (selectStatesList.get(position)) {
            selectStatusIv.setImageResource(R.drawable.icon_check_yellow_select);
        } else {
            selectStatusIv.setImageResource(R.drawable.icon_check_gray);
        }
        // Shows the value returned by getCname.
        nameTv.setText(language.getCname());
    }


}
