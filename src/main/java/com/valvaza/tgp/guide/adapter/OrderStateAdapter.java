/*
 * Renders order rows in one of four layouts fixed at construction by type: not paid, waiting for
 * the guide, in progress and finished; any other type binds nothing. bindData dispatches to one
 * routine per state. Each routine looks up views by state-specific ids, loads the tourist avatar
 * with Glide, fills in date, price, name, scenic spots and head count, and wires the chat and
 * phone buttons. The waiting state adds decline and accept buttons, the in-progress state sends
 * its button to NetUtils.overTravel, and the not-paid state runs a per-row countdown that ends in
 * a cancelled message.
 */
package com.valvaza.tgp.guide.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class OrderStateAdapter extends MyBaseAdapter<OrderState.PageInfoBean.ListBean> {
    private List<OrderState.PageInfoBean.ListBean> mList;
    /**
     * An Activity rather than a plain Context, since the timer checks isFinishing() and the click
     * handlers start activities from it.
     */
    private Activity context;
    /**
     * Fixed for the adapter's lifetime; the layoutId passed in must hold the views of the matching
     * state, because each bind routine looks up only its own ids.
     */
    private int mtype;
    /**
     * Chained so that the states read 1 to 4; the type argument is compared against these values.
     */
    private static final int NOT_PAY = 1;//未付订单
    private static final int WAIT = NOT_PAY+1;//待导
    private static final int OUTTING = WAIT+1;
    private static final int FINISH = OUTTING+1;//已完成

    public OrderStateAdapter(List<OrderState.PageInfoBean.ListBean> data, int layoutId, Activity context, int type) {
        super(data, layoutId, context);
        this.mList = data;
        this.context = context;
        this.mtype = type;

    }

    @Override
    public void bindData(ViewHolder holder, int position) {
        if (mtype == NOT_PAY) {
            bindNotPay(holder,position);
        }else if (mtype == WAIT){
            bindWait(holder,position);
        }else if(mtype ==  OUTTING ){
            bindOutting(holder,position);
        }else if (mtype == FINISH) {
            bindFinish(holder,position);
        }
    }

    private void bindFinish(ViewHolder holder,final int pos){
        ImageView iv_head = (ImageView) holder.findID(R.id.item_finish_iv_headimg);
        ImageView iv_chat = (ImageView) holder.findID(R.id.item_finish_iv_message);
        ImageView iv_call = (ImageView) holder.findID(R.id.item_finish_iv_phone);
        TextView  tv_date = (TextView) holder.findID(R.id.item_finish_tv_date);
        TextView  tv_money = (TextView) holder.findID(R.id.item_finish_tv_money);
        TextView  tv_name = (TextView) holder.findID(R.id.item_finish_tv_name);
        TextView  tv_scenic = (TextView) holder.findID(R.id.item_finish_tv_scenic);
        TextView  tv_num = (TextView) holder.findID(R.id.item_finish_tv_tourist_num);
        TextView tv_status = (TextView)holder.findID(R.id.item_finish_order_status);
        // The avatar path is built from the row's getUserFsign; if loading fails, Glide shows the
        // default avatar image.
        Glide.with(context)
                .load("http://img-host.example/app/file/img/view/"+mList.get(pos).getUserFsign())
                .error(R.mipmap.morentouxiang).into(iv_head);
        // The handler captures pos as final, so a tap reads whatever mList holds at that position
        // when tapped, not the item seen at bind time.
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new LoginHelper on each click supplies the IM kit, and the chat opens with the
                // row's chatId.
                LoginHelper loginHelper = new LoginHelper();
                YWIMKit mIMKit = loginHelper.getmIMKit();
                Intent intent = mIMKit.getChattingActivityIntent(mList.get(pos).getChatId(),"YOUR_IM_APP_KEY");
                context.startActivity(intent);

            }
        });

        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the tourist's mobile number through PhoneHelper, using the activity as
                // context.
                PhoneHelper.callSomeOne(context,mList.get(pos).getUserMobile());
            }
        });

        // Each label gets a Chinese prefix; the date and scenic values are shown through their
        // toString().
        tv_date.setText("时间:"+mList.get(pos).getDateList().toString());
        tv_money.setText("￥"+mList.get(pos).getTotalPrice());
        tv_name.setText("游客:"+mList.get(pos).getUserName());
        tv_scenic.setText("景点:"+mList.get(pos).getScenicList().toString());
        tv_num.setText("游客人数:"+mList.get(pos).getTotalPerson()+"人");
        // Only the finished layout shows the status name carried by the order.
        tv_status.setText(mList.get(pos).getNowStatusName());






    }

    private void bindOutting(ViewHolder holder,final int pos){
        ImageView iv_head = (ImageView) holder.findID(R.id.item_outting_iv_headimg);
        ImageView iv_chat = (ImageView) holder.findID(R.id.item_outting_iv_message);
        ImageView iv_call = (ImageView) holder.findID(R.id.item_outting_iv_phone);
        TextView  tv_date = (TextView) holder.findID(R.id.item_outting_tv_date);
        TextView  tv_money = (TextView) holder.findID(R.id.item_outting_tv_money);
        TextView  tv_name = (TextView) holder.findID(R.id.item_outting_tv_name);
        TextView  tv_scenic = (TextView) holder.findID(R.id.item_outting_tv_scenic);
        TextView  tv_num = (TextView) holder.findID(R.id.item_outting_tv_tourist_num);
        Button btn_cancel = (Button)holder.findID(R.id.item_outting_btn_cancel);
        Glide.with(context)
                .load("http://img-host.example/app/file/img/view/"+mList.get(pos).getUserFsign())
                .error(R.mipmap.morentouxiang).into(iv_head);
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper loginHelper = new LoginHelper();
                YWIMKit mIMKit = loginHelper.getmIMKit();
                Intent intent = mIMKit.getChattingActivityIntent(mList.get(pos).getChatId(),"YOUR_IM_APP_KEY");
                context.startActivity(intent);


            }
        });

        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneHelper.callSomeOne(context,mList.get(pos).getUserMobile());
            }
        });

        tv_date.setText("时间:"+mList.get(pos).getDateList().toString());
        tv_money.setText("￥"+mList.get(pos).getTotalPrice());
        tv_name.setText("游客:"+mList.get(pos).getUserName());
        tv_scenic.setText("景点:"+mList.get(pos).getScenicList().toString());
        tv_num.setText("游客人数:"+mList.get(pos).getTotalPerson()+"人");

        // This button passes the order id straight to NetUtils.overTravel, unlike the decline
        // buttons, which open CancelOrderReasonActivity.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetUtils.overTravel(mList.get(pos).getOrderId(),context);
            }
        });

    }

    /**
     * 待导游接单
     * @param pos
     */
    private void bindWait(ViewHolder holder,final int pos){
        ImageView iv_head = (ImageView) holder.findID(R.id.item_wait_iv_headimg);
        ImageView iv_chat = (ImageView) holder.findID(R.id.item_wait_iv_message);
        ImageView iv_call = (ImageView) holder.findID(R.id.item_wait_iv_phone);
        TextView  tv_date = (TextView) holder.findID(R.id.item_wait_tv_date);
        TextView  tv_money = (TextView) holder.findID(R.id.item_wait_tv_money);
        TextView  tv_name = (TextView) holder.findID(R.id.item_wait_tv_name);
        TextView  tv_scenic = (TextView) holder.findID(R.id.item_wait_tv_scenic);
        TextView  tv_num = (TextView) holder.findID(R.id.item_wait_tv_tourist_num);
        Button btn_cancel = (Button)holder.findID(R.id.item_wait_btn_cancel);
        Button btn_take = (Button) holder.findID(R.id.item_wait_btn_take);
        Glide.with(context)
                .load("http://img-host.example/app/file/img/view/"+mList.get(pos).getUserFsign())
                .error(R.mipmap.morentouxiang).into(iv_head);
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper loginHelper = new LoginHelper();
                YWIMKit mIMKit = loginHelper.getmIMKit();
                Intent intent = mIMKit.getChattingActivityIntent(mList.get(pos).getChatId(),"YOUR_IM_APP_KEY");
                context.startActivity(intent);


            }
        });

        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneHelper.callSomeOne(context,mList.get(pos).getUserMobile());
            }
        });

        tv_date.setText("时间:"+mList.get(pos).getDateList().toString());
        tv_money.setText("￥"+mList.get(pos).getTotalPrice());
        tv_name.setText("游客:"+mList.get(pos).getUserName());
        tv_scenic.setText("景点:"+mList.get(pos).getScenicList().toString());
        tv_num.setText("游客人数:"+mList.get(pos).getTotalPerson()+"人");


        //拒绝
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining opens CancelOrderReasonActivity with the order id and refuse set to 2;
                // the not-paid cancel button passes the same extras.
                Intent intent = new Intent(context,CancelOrderReasonActivity.class);
                intent.putExtra("orderId",mList.get(pos).getOrderId() );
                intent.putExtra("refuse",2 );
                context.startActivity(intent);
            }
        });

        //接单
        btn_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting passes the order id and the activity to NetUtils.getTourist; the row
                // itself is not changed here.
                NetUtils.getTourist(mList.get(pos).getOrderId(),context);
            }
        });


    }

    /**
     * 未支付
     */
    private TextView tv_time;
    /**
     * 未支付订单
     * @param pos
     */
    private void bindNotPay(ViewHolder holder, final int pos) {
        Button btn_cancel = (Button)holder.findID(R.id.item_notpay_btn_cancel);
        // Each not-paid bind overwrites the tv_time field, so it refers to the last bound row;
        // each timer keeps its own TextView in tvTime instead.
        tv_time = (TextView)holder.findID(R.id.item_notpay_tv_time);
        // The absolute value of getPayTime() is the countdown length in ms, so -90000 and 90000
        // both count down 90 s. Each bind starts a new timer and cancels the row's previous one.
        Object oldTimer = tv_time.getTag(R.id.item_notpay_tv_time);
        if (oldTimer instanceof TimeCount) {
            ((TimeCount) oldTimer).cancel();
        }
        // The 1000 ms interval makes onTick run about once a second.
        TimeCount timeCount = new TimeCount(Math.abs(mList.get(pos).getPayTime()),1000);
        timeCount.tvTime = tv_time;
        // Storing the timer on the view under this id key lets the next bind of the same view find
        // and cancel it above, so one TextView is not updated by two of these timers.
        tv_time.setTag(R.id.item_notpay_tv_time, timeCount);
        timeCount.start();
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,CancelOrderReasonActivity.class);
                intent.putExtra("orderId",mList.get(pos).getOrderId() );
                intent.putExtra("refuse",2 );
              context.startActivity(intent);

            }
        });

        ImageView iv_head = (ImageView) holder.findID(R.id.item_notpay_iv_headimg);
        ImageView iv_chat = (ImageView) holder.findID(R.id.item_notpay_iv_message);
        ImageView iv_call = (ImageView) holder.findID(R.id.item_notpay_iv_phone);
        TextView  tv_date = (TextView) holder.findID(R.id.item_notpay_tv_date);
        TextView  tv_money = (TextView) holder.findID(R.id.item_notpay_tv_money);
        TextView  tv_name = (TextView) holder.findID(R.id.item_notpay_tv_name);
        TextView  tv_scenic = (TextView) holder.findID(R.id.item_notpay_tv_scenic);
        TextView  tv_num = (TextView) holder.findID(R.id.item_notpay_tv_tourist_num);
        Glide.with(context)
                .load("http://img-host.example/app/file/img/view/"+mList.get(pos).getUserFsign())
                .error(R.mipmap.morentouxiang).into(iv_head);
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper loginHelper = new LoginHelper();
                YWIMKit mIMKit = loginHelper.getmIMKit();
                Intent intent = mIMKit.getChattingActivityIntent(mList.get(pos).getChatId(),"YOUR_IM_APP_KEY");
                context.startActivity(intent);


            }
        });

        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               PhoneHelper.callSomeOne(context,mList.get(pos).getUserMobile());
            }
        });

        tv_date.setText("时间:"+mList.get(pos).getDateList().toString());
        tv_money.setText("￥"+mList.get(pos).getTotalPrice());
        tv_name.setText("游客:"+mList.get(pos).getUserName());
        tv_scenic.setText("景点:"+mList.get(pos).getScenicList().toString());
        tv_num.setText("游客人数:"+mList.get(pos).getTotalPerson()+"人");


    }

    /**
     * 定时器
     */
    class TimeCount extends CountDownTimer {
        /**
         * Assigned right after construction and before start(), since onTick and onFinish write to
         * it.
         */
        private TextView tvTime;

        /**
         * An inner class, not a static one, so it can read the adapter's Activity and stop
         * updating once that activity is finishing.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Skips the cancelled label once the activity is finishing.
            if (context.isFinishing()) {
                return;
            }
            tvTime.setText("已取消");
        }

        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            // The remaining ms are shown as minutes and seconds, dropping hours. 90,000 ms reads
            // "01:30".
            if (context.isFinishing()) {
                // Stops further ticks once the activity is finishing, so the timer does not keep
                // writing to the row.
                cancel();
                return;
            }
            // For 3,725,000 ms: 3725000 / 60000 = 62 and 62 % 60 = 2 minutes; 3725000 / 1000 =
            // 3725 and 3725 % 60 = 5 seconds; the text reads "02:05".
            tvTime.setText(String.format("%02d:%02d", millisUntilFinished / 60000 % 60, millisUntilFinished / 1000 % 60));
        }
    }
}
