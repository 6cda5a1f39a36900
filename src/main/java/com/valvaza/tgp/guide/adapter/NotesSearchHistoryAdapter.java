/*
 * Shows one past search entry per row by putting its content into the history text view.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.NotesHistoryBean;

import java.util.List;

public class NotesSearchHistoryAdapter extends MyBaseAdapter<NotesHistoryBean.ResultBean> {

    private  List<NotesHistoryBean.ResultBean> mList;
    private Context context;
    public NotesSearchHistoryAdapter(List<NotesHistoryBean.ResultBean> list, int resId, Context context) {
        super(list, resId, context);
        this.context=context;
        mList=list;

    }

    @Override
    public void bindData(ViewHolder viewHolder, int position) {
         TextView tv_history=(TextView)viewHolder.findID(R.id.item_notesearch_history);//历史
        // The entry's content is shown as-is.
        tv_history.setText(mList.get(position).getContent());

    }

}
