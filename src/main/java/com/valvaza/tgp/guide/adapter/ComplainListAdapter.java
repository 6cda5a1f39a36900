/*
 * Fills each row of the user's complaint list with four values from a ListBean: the other party's
 * name after a fixed label, the status name, the order id and the creation time. No view in the
 * row gets a click listener.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.ComplainList;

import java.util.List;

public class ComplainListAdapter extends MyBaseAdapter<ComplainList.PageInfoBean.ListBean> {
    private List<ComplainList.PageInfoBean.ListBean> mList;
    private Context context;

    public ComplainListAdapter(List<ComplainList.PageInfoBean.ListBean> list, int layoutId, Context context) {
        super(list, layoutId, context);
        this.mList = list;
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder holder, int position) {

        /*控件*/
        TextView tv_name = (TextView) holder.findID(R.id.item_complainlist_tv_name);
        TextView tv_status = (TextView) holder.findID(R.id.item_complainlist_tv_status);
        TextView my_complain_tv_ordernum = (TextView) holder.findID(R.id.my_complain_tv_ordernum);
        TextView my_complain_tv_time = (TextView) holder.findID(R.id.my_complain_tv_time);

        /*设置内容*/
        tv_name.setText("游客:" + mList.get(position).getToName());
        tv_status.setText(mList.get(position).getStatusName());
        my_complain_tv_ordernum.setText(mList.get(position).getOrderId());
        my_complain_tv_time.setText(mList.get(position).getCreateTime());
    }
}
