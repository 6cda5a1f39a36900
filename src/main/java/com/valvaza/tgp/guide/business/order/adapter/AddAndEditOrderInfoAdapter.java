/*
 * Lists the travellers chosen for an order, showing each one's name and ID card number, and lets a
 * row be deleted. A delete removes the entry from the held list and posts that list on the default
 * EventBus under Constants.EVENTBUS_ORDER_TOURIST_SELECT so the hosting screen can sync. It then
 * redraws the rows.
 */
package com.valvaza.tgp.guide.business.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.TravelUserBean;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddAndEditOrderInfoAdapter extends MyBaseAdapter<String> {

    private Context context;

    /**
     * Holds the list passed in and reads it as TravelUserBean entries. The base adapter receives
     * the same list object.
     */
    private List<TravelUserBean> mList;

    public AddAndEditOrderInfoAdapter(List list, int layoutId, Context context) {
        super(list, layoutId, context);
        this.mList = list;
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder holder, final int position) {

        TextView itemOrderUserMessageUsername = holder.findID(R.id.item_order_user_message_username);
        TextView itemOrderUserMessageIdCardNo = holder.findID(R.id.item_order_user_message_idcardno);

        ImageView itemOrderUserMessageDelete = holder.findID(R.id.item_order_user_message_delete);

        itemOrderUserMessageUsername.setText(mList.get(position).getUname());
        itemOrderUserMessageIdCardNo.setText(mList.get(position).getIdcardno());
        itemOrderUserMessageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when this row was bound. The notifyDataSetChanged
                // below rebinds the rows, so later clicks use the shifted indices.
                mList.remove(position);
                //传送数据到activity
                EventBusTypeObject<List<TravelUserBean>> eventBusTypeObject = new EventBusTypeObject<>(Constants.EVENTBUS_ORDER_TOURIST_SELECT, mList);
                // Subscribers receive the list after the removal, so an empty list means every
                // traveller was deleted.
                EventBus.getDefault().post(eventBusTypeObject);
                notifyDataSetChanged();
            }
        });

    }

}
