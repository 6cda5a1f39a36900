/*
 * Binds each row of a list of orders that can be complained about. bindData fills the row's texts
 * from the ListBean at the given position and attaches three click handlers. The submit button
 * opens ComplainDetailActivity with the order's user name and id as the extras "orderName" and
 * "orderID". The chat icon opens an IM chat with the row's chat id through the IM kit held by
 * LoginManager. The phone icon dials the row's user mobile through PhoneHelper.
 */
package com.valvaza.tgp.guide.business.complain;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.CanComplainList;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.PhoneHelper;

import java.util.List;

public class ComplainCanListAdapter extends MyBaseAdapter<CanComplainList.PageInfoBean.ListBean> {

    /**
     * Holds the same list that was handed to the superclass. The click handlers call get(position)
     * when clicked, so they read whatever entry sits at that index at click time.
     */
    private List<CanComplainList.PageInfoBean.ListBean> mList;
    private  Context context;
    public ComplainCanListAdapter(List<CanComplainList.PageInfoBean.ListBean> list, int resId, Context context) {
        super(list, resId, context);
        mList = list;
        this.context=context;
    }

    @Override
    public void bindData(ViewHolder viewHolder, final int position) {
        // Views are looked up through the ViewHolder on every bind. Each bind sets a new listener,
        // which replaces any earlier listener on the same button.
        Button btn = (Button) viewHolder.findID(R.id.item_complain_btn_submit);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(context,ComplainDetailActivity.class);
                // These keys must match the getStringExtra calls in
                // ComplainDetailActivity.initView, or that screen receives null for the name and
                // id.
                intent.putExtra("orderName", mList.get(position).getUserName());
                intent.putExtra("orderID", mList.get(position).getOrderId());
                context.startActivity(intent);
            }
        });
        TextView tv_time = (TextView) viewHolder.findID(R.id.orderitem_tv_calender);
        TextView tv_name = (TextView) viewHolder.findID(R.id.cancomplain_tv_name);
        TextView tv_totaldays = (TextView) viewHolder.findID(R.id.orderitem_tv_days);
        TextView tv_scenic = (TextView) viewHolder.findID(R.id.orderitem_tv_name);
        TextView tv_peopleno = (TextView) viewHolder.findID(R.id.orderitem_tv_touristnum);
        TextView tv_money = (TextView) viewHolder.findID(R.id.orderitem_tv_money);

        ImageView iv_chat = (ImageView) viewHolder.findID(R.id.orderitem_iv_msg);
        final ImageView iv_connect = (ImageView) viewHolder.findID(R.id.orderitem_iv_phone);

        tv_time.setText(mList.get(position).getStartDate());
        tv_name.setText(mList.get(position).getUserName());
        // Worked example: a bean with dayNum 3, totalPerson 4 and totalPrice 1200 renders as
        // "(共3天)", "中有游客4人" and "￥1200". String concatenation turns a null value into the text
        // "null".
        tv_totaldays.setText("(共"+mList.get(position).getDayNum()+"天)");
        tv_scenic.setText("景点："+mList.get(position).getScenicList().toString());
        tv_peopleno.setText("中有游客"+mList.get(position).getTotalPerson()+"人");
        tv_money.setText("￥"+mList.get(position).getTotalPrice());
        //im客服
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YWIMKit ywimKit = LoginManager.getInstance().getmIMKit();
                // The chat target is the row's chatId. The second argument is the app key passed
                // to the IM kit.
                Intent chattingActivityIntent = ywimKit.getChattingActivityIntent(mList.get(position).getChatId(), "YOUR_IM_APP_KEY");
                context.startActivity(chattingActivityIntent);
            }
        });
        //电话联系游客
        iv_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打电话
                PhoneHelper.callSomeOne(context, mList.get(position).getUserMobile());
            }
        });
    }
}
