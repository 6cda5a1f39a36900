/*
 * Binds one account record per row: its note, creation time and the amount signed with a plus.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Kkb;

import java.util.List;

public class KkbAdapter extends MyBaseAdapter<Kkb.AccountListBean>{
    private Context context;
    private List<Kkb.AccountListBean> mList;
    public KkbAdapter(List<Kkb.AccountListBean> list, int resId, Context context) {
        super(list, resId, context);
        this.context=context;
        this.mList=list;
    }

    @Override
    public void bindData(ViewHolder viewHolder, int position) {
        TextView tv_mark=(TextView)viewHolder.findID(R.id.kkb_tv_mark);
        TextView tv_date=(TextView)viewHolder.findID(R.id.kkb_tv_signup_date);
        TextView tv_num=(TextView)viewHolder.findID(R.id.kkb_tv_signup_num);

        tv_mark.setText(mList.get(position).getMark());
        tv_date.setText(mList.get(position).getCreateTime());
        // The amount is always shown with a leading plus. For example, a num of 5 shows "+5".
        tv_num.setText("+"+mList.get(position).getNum());

    }

}
