/*
 * Binds each row of a complaint list. For the ListBean at the given position it shows the tourist
 * name prefixed with "游客:", the status name, the order id and the creation time. It reads rows by
 * position from the same list passed to MyBaseAdapter.
 */
package com.valvaza.tgp.guide.business.complain;

import android.content.Context;
import android.widget.TextView;

import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.ComplainList;

import java.util.List;

public class ComplainListAdapter extends MyBaseAdapter<ComplainList.PageInfoBean.ListBean> {

    /**
     * Holds the same reference given to the superclass, so row lookups here match the list the
     * adapter was built with.
     */
    private List<ComplainList.PageInfoBean.ListBean> mList;
    private Context context;
    public ComplainListAdapter(List<ComplainList.PageInfoBean.ListBean> list, int resId, Context context) {
        super(list, resId, context);
        mList = list;
        this.context=context;
    }

    @Override
    public void bindData(ViewHolder viewHolder, final int position) {
        TextView tv_name = (TextView) viewHolder.findID(R.id.item_complainlist_tv_name);
        TextView tv_status = (TextView) viewHolder.findID(R.id.item_complainlist_tv_status);
        TextView tv_ordernum = (TextView) viewHolder.findID(R.id.my_complain_tv_ordernum);
        TextView tv_time = (TextView) viewHolder.findID(R.id.my_complain_tv_time);

        // A null toName renders as "游客:null", because Java string concatenation turns null into
        // the text "null".
        tv_name.setText("游客:"+mList.get(position).getToName());
        tv_status.setText(mList.get(position).getStatusName());
        tv_ordernum.setText(mList.get(position).getOrderId());
        tv_time.setText(mList.get(position).getCreateTime());
    }
}
