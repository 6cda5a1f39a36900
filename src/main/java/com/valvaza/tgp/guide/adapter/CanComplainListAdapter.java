/*
 * Shows the orders the guide can complain about, one row per ListBean, with date, user name, day
 * count, scenic spots, tourist count and total price. Each row offers three actions. The complain
 * button opens ComplainDetailActivity with the row's user name and order id. The message icon
 * opens a chat through the IM kit held by LoginManager, and the phone icon dials the user's mobile
 * through PhoneHelper.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.CanComplainList;
import com.valvaza.tgp.guide.business.complain.ComplainDetailActivity;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.PhoneHelper;

import java.util.List;

public class CanComplainListAdapter extends MyBaseAdapter<CanComplainList.PageInfoBean.ListBean> {
    private List<CanComplainList.PageInfoBean.ListBean> mList;
    private Context context;

    public CanComplainListAdapter(List<CanComplainList.PageInfoBean.ListBean> list, int layoutId, Context context) {
        super(list, layoutId, context);
        this.mList = list;
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder holder, final int position) {
        Button btn_complain = (Button) holder.findID(R.id.item_complain_btn_submit);
        // All three listeners capture the final position and call mList.get(position) only when
        // clicked. They therefore act on whatever item sits at that index at click time, not
        // necessarily the item that was bound.
        btn_complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, ComplainDetailActivity.class);
                // The extra keys "orderName" and "orderID" are what ComplainDetailActivity
                // receives, so renaming them here must be matched where that activity reads them.
                intent.putExtra("orderName", mList.get(position).getUserName());
                intent.putExtra("orderID", mList.get(position).getOrderId());
                context.startActivity(intent);
            }
        });

        /*控件初始化*/
        TextView tv_time = (TextView) holder.findID(R.id.orderitem_tv_calender);
        TextView cancomplain_tv_name = (TextView) holder.findID(R.id.cancomplain_tv_name);
        TextView tv_totaldays = (TextView) holder.findID(R.id.orderitem_tv_days);
        TextView tv_scenic = (TextView) holder.findID(R.id.orderitem_tv_name);
        TextView tv_peopleno = (TextView) holder.findID(R.id.orderitem_tv_touristnum);
        TextView tv_price = (TextView) holder.findID(R.id.orderitem_tv_money);
        ImageView iv_msg = (ImageView) holder.findID(R.id.orderitem_iv_msg);
        ImageView iv_phone = (ImageView) holder.findID(R.id.orderitem_iv_phone);



        /*设置内容*/
        tv_time.setText(mList.get(position).getStartDate());
        cancomplain_tv_name.setText(mList.get(position).getUserName());
        // The day count is wrapped between fixed text pieces, so for 3 days the view reads (共3天).
        tv_totaldays.setText("(共" + mList.get(position).getDayNum() + "天)");
        tv_scenic.setText("景点：" + mList.get(position).getScenicList().toString());
        tv_peopleno.setText("中有游客" + mList.get(position).getTotalPerson() + "人");

        tv_price.setText("￥" + mList.get(position).getTotalPrice());


        iv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The kit is fetched from the LoginManager singleton on each click, so the chat
                // uses whichever kit that singleton holds at that moment. The row's chat id
                // selects the conversation partner.
                LoginManager loginHelper = LoginManager.getInstance();
                YWIMKit mIMKit = loginHelper.getmIMKit();
                Intent chattingActivityIntent = mIMKit.getChattingActivityIntent(mList.get(position).getChatId(), "YOUR_IM_APP_KEY");
                context.startActivity(chattingActivityIntent);
            }
        });

        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the user's mobile number from the bean, together with the adapter's
                // context, which is also the context used to start the activities above.
                PhoneHelper.callSomeOne(context, mList.get(position).getUserMobile());
            }
        });
    }
}
