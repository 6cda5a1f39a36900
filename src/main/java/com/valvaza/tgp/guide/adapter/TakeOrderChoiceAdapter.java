/*
 * Fills each order row with the tourist's scenic spots, dates, head count, name and avatar, and
 * wires the chat and phone icons. Which order controls appear depends on whether the order already
 * has a guide id: if it has one, accept and refuse buttons show; otherwise a single grab button
 * shows. Accept and grab both call NetUtils.takeOrder with the order id, while refuse opens
 * CancelOrderReasonActivity carrying that id. Every listener captures the final position and reads
 * mList when clicked, so it acts on whatever item sits at that index at that moment.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.bumptech.glide.Glide;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.OrderState;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.activity.CancelOrderReasonActivity;
import com.valvaza.tgp.guide.utils.LoginHelper;
import com.valvaza.tgp.guide.utils.PhoneHelper;

import java.util.List;

public class TakeOrderChoiceAdapter extends MyBaseAdapter<OrderState.PageInfoBean.ListBean> {
    private List<OrderState.PageInfoBean.ListBean> mList;
    private Context context;
    public TakeOrderChoiceAdapter(List<OrderState.PageInfoBean.ListBean> datas, int  layoutId, Context context) {
        super(datas, layoutId, context);
        this.mList = datas;
        this.context = context;
    }


    @Override
    public void bindData(ViewHolder holder, final int position) {
        StringBuilder scenicWord = new StringBuilder();
        StringBuilder timeWord = new StringBuilder();
        LinearLayout ll_take = (LinearLayout) holder.findID(R.id.item_takeorder_ll_take);
        Button btn_rob = (Button) holder.findID(R.id.item_takeorder_btn_roborder);
        ImageView iv_head = (ImageView) holder.findID(R.id.item_takeorder_iv_headimg);
        ImageView iv_phone = (ImageView) holder.findID(R.id.item_takeorder_iv_phone);
        TextView tv_date = (TextView) holder.findID(R.id.item_takeorder_tv_date);
        ImageView iv_chat = (ImageView) holder.findID(R.id.item_takeorder_iv_message);
        TextView tv_name = (TextView) holder.findID(R.id.item_takeorder_tv_name);
        TextView tv_scenic = (TextView) holder.findID(R.id.item_takeorder_tv_scenic);
        TextView tv_num = (TextView) holder.findID(R.id.item_takeorder_tv_tourist_num);//人数

        // Both list sizes are read on every bind. An empty list leaves only the label prefix in
        // its text view.
        int daySize = mList.get(position).getDateList().size();
        int scenicSize = mList.get(position).getScenicList().size();
        // Joins the spots with commas, with no comma after the last one: ["A","B","C"] gives
        // "A,B,C" and a single ["A"] gives "A".
        for(int i=0;i<scenicSize;i++){
            if (i==scenicSize-1){
                scenicWord.append(mList.get(position).getScenicList().get(i));
            }else {
                scenicWord.append( mList.get(position).getScenicList().get(i) +",");
            }
    }
        tv_scenic.setText("景点: " + scenicWord.toString());
        scenicWord.reverse();

        // Same join for the dates: ["d1","d2"] gives "d1,d2".
        for (int i=0;i<daySize;i++){
            if (i==daySize-1){
                timeWord.append(mList.get(position).getDateList().get(i));
            }else {
                timeWord.append(mList.get(position).getDateList().get(i)+",");
            }
        }
        tv_date.setText("时间: " + timeWord.toString());
        tv_num.setText("游客人数: " + mList.get(position).getTotalPerson()+"人");
        // The avatar path is the fixed image prefix plus the user's file sign. If Glide fails to
        // load it, the default head mipmap is shown instead.
        Glide.with(context).load("http://images.example/file/img/view/" + mList.get(position).getUserFsign()).error(R.mipmap.morentouxiang).into(iv_head);

        tv_name.setText("游客: " + mList.get(position).getUserName());
        /*
        * 联系
        * */
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new LoginHelper is created on each tap and asked for its IM kit. The chat
                // screen is then opened for the order's chat id.
                LoginHelper loginHelper = new LoginHelper();
                YWIMKit ywimKit = loginHelper.getmIMKit();
                Intent intent = ywimKit.getChattingActivityIntent(mList.get(position).getChatId(), "YOUR_IM_APP_KEY");
                context.startActivity(intent);
            }
        });
        /*
        * 电话
        * */
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the tourist's mobile number to PhoneHelper along with the adapter's
                // context.
                PhoneHelper.callSomeOne(context, mList.get(position).getUserMobile());
            }
        });
        /*
        * 是否显示接受 并拒绝按钮
        * */
        if (mList.get(position).getGuideId()!=null) {
            ll_take.setVisibility(View.VISIBLE);
            btn_rob.setVisibility(View.GONE);

            Button btn_take = (Button) holder.findID(R.id.item_takeorder_btn_take);
            Button btn_refuse = (Button) holder.findID(R.id.item_takeorder_btn_refuse);
            btn_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CancelOrderReasonActivity.class);
                    // The refuse screen receives the order id under the key "orderId".
                    intent.putExtra("orderId",mList.get(position).getOrderId());
                    context.startActivity(intent);
                }
            });
            btn_take.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Accepting sends the same takeOrder request as grabbing in the other branch.
                    NetUtils.takeOrder(mList.get(position).getOrderId(),context);
                }
            });
        } else {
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
