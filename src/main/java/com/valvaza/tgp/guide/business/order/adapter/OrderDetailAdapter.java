/*
 * Read-only version of the traveller list for an order's details. It reuses the editable row
 * layout's ids and fills each row with a partner's name and ID card number. It also right-aligns
 * the ID number and hides the delete icon, so rows cannot be removed.
 */
package com.valvaza.tgp.guide.business.order.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.OrderDetailBean;

import java.util.List;

public class OrderDetailAdapter extends MyBaseAdapter<String> {

    private Context context;
    /**
     * Reads the list as OrderDetailBean.PartnerListBean entries, and the base adapter receives the
     * same list object.
     */
    private List<OrderDetailBean.PartnerListBean> mList;

    public OrderDetailAdapter(List list, int layoutId, Context context) {
        super(list, layoutId, context);
        this.mList = list;
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder holder, int position) {

        TextView itemOrderDetailUsername = holder.findID(R.id.item_order_user_message_username);
        TextView itemOrderDetailIdCardNo = holder.findID(R.id.item_order_user_message_idcardno);

        ImageView itemOrderDetailDelete = holder.findID(R.id.item_order_user_message_delete);

        itemOrderDetailUsername.setText(mList.get(position).getUname());
        itemOrderDetailIdCardNo.setText(mList.get(position).getIdcardno());
        itemOrderDetailIdCardNo.setGravity(Gravity.RIGHT);

        itemOrderDetailDelete.setVisibility(View.GONE);

    }


}
