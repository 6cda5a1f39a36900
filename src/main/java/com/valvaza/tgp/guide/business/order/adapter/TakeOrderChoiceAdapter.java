/*
 * Renders each order in the take-order list and wires up its actions. bindData builds the scenic
 * and date lines, loads the tourist's avatar with Glide, and binds the chat and phone buttons. It
 * then picks one of two layouts from getGuideId(): orders with a guide show the price with take
 * and refuse buttons, while others show a single rob button. Take and rob both call
 * NetUtils.takeOrder with the order id, and refuse opens OrderCancelReasonActivity. Click
 * listeners capture the row position and read mList only when tapped.
 */
package com.valvaza.tgp.guide.business.order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.bumptech.glide.Glide;
import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.OrderState;
import com.valvaza.tgp.guide.business.order.OrderCancelReasonActivity;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.PhoneHelper;

import java.util.List;

/**
 * description：接单界面适配器
 */

public class TakeOrderChoiceAdapter extends MyBaseAdapter<OrderState.PageInfoBean.ListBean> {
    private Activity context;
    /**
     * The same list handed to the superclass, read directly by bindData and by the click
     * listeners.
     */
    private List<OrderState.PageInfoBean.ListBean> mList;

    public TakeOrderChoiceAdapter(List<OrderState.PageInfoBean.ListBean> list, int resId, Activity context) {
        super(list, resId, context);
        mList = list;
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder viewHolder, final int position) {
        StringBuilder scenicSb = new StringBuilder();
        StringBuilder dateSb = new StringBuilder();
        LinearLayout ll_take = (LinearLayout) viewHolder.findID(R.id.item_takeorder_ll_take);
        RelativeLayout rl_money = (RelativeLayout) viewHolder.findID(R.id.item_takeorder_money_rl);
        Button btn_rob = (Button) viewHolder.findID(R.id.item_takeorder_btn_roborder);
        ImageView iv_head = (ImageView) viewHolder.findID(R.id.item_takeorder_iv_headimg);
        ImageView iv_phone = (ImageView) viewHolder.findID(R.id.item_takeorder_iv_phone);
        TextView tv_date = (TextView) viewHolder.findID(R.id.item_takeorder_tv_date);
        TextView tv_money = (TextView) viewHolder.findID(R.id.item_takeorder_tv_money);
        ImageView iv_chat = (ImageView) viewHolder.findID(R.id.item_takeorder_iv_message);
        TextView tv_name = (TextView) viewHolder.findID(R.id.item_takeorder_tv_name);
        TextView tv_scenic = (TextView) viewHolder.findID(R.id.item_takeorder_tv_scenic);
        TextView tv_num = (TextView) viewHolder.findID(R.id.item_takeorder_tv_tourist_num);
        TextView tv_memo = (TextView) viewHolder.findID(R.id.item_takeorder_tv_scummary);

        int dateCount = mList.get(position).getDateList().size();
        int scenicCount = mList.get(position).getScenicList().size();
        for (int i = 0; i < scenicCount; i++) {
            if (i == scenicCount - 1) {
                scenicSb.append(mList.get(position).getScenicList().get(i));
            } else {
                scenicSb.append(mList.get(position).getScenicList().get(i) + ",");
            }
        }
        OrderState.PageInfoBean.ListBean orderInfo = mList.get(position);
        // Uses the list's string form, whose first and last characters are brackets; the substring
        // below strips them, so [A, B] yields "A, B", with a space after each comma.
        String scenic = orderInfo.getScenicList().toString().trim();
        // The five branches produce: list plus non-empty otherScenic gives "景点:A, B,Other"; list
        // plus empty otherScenic gives "景点:A, B"; empty list plus otherScenic gives "景点:Other";
        // null otherScenic with a list gives "景点:A, B"; and null otherScenic with an empty list
        // gives just "景点:".
        if (mList.get(position).getOtherScenic() != null) {
            if (orderInfo.getScenicList().size() > 0) {
                if (orderInfo.getOtherScenic().length() > 0) {
                    tv_scenic.setText("景点:" + scenic.substring(1, scenic.length() - 1) + "," + orderInfo.getOtherScenic());
                } else {
                    tv_scenic.setText("景点:" + scenic.substring(1, scenic.length() - 1));
                }
            } else {
                tv_scenic.setText("景点:" + orderInfo.getOtherScenic());
            }
        } else {
            if (orderInfo.getScenicList().size() > 0) {
                tv_scenic.setText("景点:" + scenic.substring(1, scenic.length() - 1));
            } else {
                tv_scenic.setText("景点:");
            }
        }

        scenicSb.reverse();
        // Dates are joined with a bare comma, unlike the scenic line: [d1, d2] becomes "d1,d2",
        // and an empty list leaves "时间: " with nothing after it.
        for (int i = 0; i < dateCount; i++) {
            if (i == dateCount - 1) {
                dateSb.append(mList.get(position).getDateList().get(i));
            } else {
                dateSb.append(mList.get(position).getDateList().get(i) + ",");
            }
        }
        tv_date.setText("时间: " + dateSb.toString());
        tv_num.setText("游客人数: "+mList.get(position).getTotalPerson() + "人");
        // The avatar URL is Cans.PICTURE followed by the user's fsign; if loading fails, the
        // default head drawable is shown.
        Glide.with(context).load(Cans.PICTURE + mList.get(position).getUserFsign()).error(R.drawable.morentouxiang).into(iv_head);
        tv_name.setText("游客: "+mList.get(position).getUserName());
        tv_memo.setText("详细说明：" + mList.get(position).getMemo());

        // Each listener captures the final position and calls mList.get(position) when tapped, so
        // it acts on whatever item sits at that index at click time.
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The IM kit is looked up at click time rather than bind time, and the intent it
                // returns opens the chat screen.
                YWIMKit ywimKit = LoginManager.getInstance().getmIMKit();
                //开始聊天，chatId 为聊天对象的id
                Intent chattingActivityIntent = ywimKit.getChattingActivityIntent(mList.get(position).getChatId(), "YOUR_IM_APP_KEY");
                context.startActivity(chattingActivityIntent);
            }
        });
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the order's user mobile through PhoneHelper, with the hosting activity as
                // context.
                PhoneHelper.callSomeOne(context,mList.get(position).getUserMobile());
            }
        });
        // A non-null guide id selects the assigned layout. Both branches set the visibility of the
        // price row, the take/refuse row and the rob button, because a recycled row may carry the
        // other branch's settings.
        if (mList.get(position).getGuideId() != null) {
            //已指定导游：接单或拒单
            rl_money.setVisibility(View.VISIBLE);
            ll_take.setVisibility(View.VISIBLE);
            btn_rob.setVisibility(View.GONE);
            tv_money.setText("¥ " + mList.get(position).getTotalPrice());
            Button btn_take = (Button) viewHolder.findID(R.id.item_takeorder_btn_take);
            Button btn_refuse = (Button) viewHolder.findID(R.id.item_takeorder_btn_refuse);
            btn_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderCancelReasonActivity.class);
                    // The order id is passed under the key "orderId".
                    intent.putExtra("orderId", mList.get(position).getOrderId());
                    context.startActivity(intent);
                }
            });
            btn_take.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting an assigned order uses the same NetUtils.takeOrder call as
                    // grabbing an open order below; only the layout differs.
                    NetUtils.takeOrder(mList.get(position).getOrderId(), context);
                }
            });
        } else {
            //抢单
            rl_money.setVisibility(View.GONE);
            ll_take.setVisibility(View.GONE);
            btn_rob.setVisibility(View.VISIBLE);
            btn_rob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NetUtils.takeOrder(mList.get(position).getOrderId(), context);
                }
            });
        }
    }
}
