/*
 * Shows one unpaid order, fetched by the id passed in the launching intent, and counts down the
 * time left to pay. onCreate binds the views in initView before getOrderInfo sends the request,
 * because the network callback hands the parsed result to setData, which writes into those views.
 * setData also wires the call, chat and cancel actions and starts a TimeCount. The countdown is
 * held in the timeCount field, which onDestroy cancels so ticks stop writing to the screen once
 * the activity is gone.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.OrderInfo;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.LoginHelper;
import com.valvaza.tgp.guide.utils.PhoneHelper;
import com.valvaza.tgp.guide.utils.ToastUtils;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

public class OrderListNotpayActivity extends BaseActivity {


    private ImageView iv_back;
    private TextView tv_resttime;
    private TextView tv_refundknow;
    private TextView tv_cancel;
    private TextView tv_total;
    private TextView tv_price_oneday;
    private TextView tv_sex;
    private TextView tv_status;
    private TextView tv_time;
    private TextView tv_scenic;
    private TextView tv_peoplenum;
    private TextView tv_orderno;
    private TextView tv_memo;
    private TextView tv_language;
    private TextView tv_city;
    private TextView tv_phone;
    private TextView tv_name;
    private TextView tv_insure_status;
    private TextView tv_insure_num;
    private ImageView iv_call;
    private ImageView iv_head;
    private ImageView iv_chat;
    /**
     * Stays null until setData has run for a successful response, which is why onDestroy checks it
     * before cancelling.
     */
    private TimeCount timeCount;

    private String TAG = "OrderListNotPay";

    /**
     * Reads the order id from the "orderId" extra; a missing extra gives null, which goes into the
     * request map as is.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_notpay);
        String orderid = getIntent().getStringExtra("orderId");
        // Must run before getOrderInfo so every view field is set before any response reaches
        // setData.
        initView();
        getOrderInfo(orderid);

    }

    /**
     * Sends the id under the "id" key and handles the reply in the callback. A parsed body whose
     * return code equals Constants.SUCCESS is shown through setData. Any other code shows the
     * message that NetUtils.getMessage reads from the raw body. A failed request is logged and
     * shows a fixed network-error toast.
     */
    private void getOrderInfo(String orderId) {
        Map<String,Object> map = new HashMap<>();
        map.put("id",orderId);
        NetUtils.Get(Cans.GetOrderInfo, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Drops the reply once the activity is finishing, so a late answer does not load
                // images, set listeners or start a timer for a closing screen.
                if (result!=null && !isFinishing()) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    final OrderInfo orderInfo = gson.fromJson(result,OrderInfo.class);
                    if (orderInfo.getReturnCode().equals(Constants.SUCCESS)){
                        setData(orderInfo);
                    }else {
                        ToastUtils.showMsg(OrderListNotpayActivity.this, NetUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: "+ex );
                ToastUtils.showMsg(OrderListNotpayActivity.this, "网络出现了点小错误~");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //设置数据
    private void setData(final OrderInfo orderInfo) {
       // Fills the views from orderInfo.getOrder() and attaches the click actions, which all
       // capture this same orderInfo and so act on the order from the last successful load. The
       // avatar is the order's user sign appended to a fixed image path, with the default head
       // picture shown if loading fails.
       Glide.with(this).load("http://images.example/file/img/view/"+orderInfo.getOrder().getUserFsign()).error(R.mipmap.morentouxiang).into(iv_head);
       tv_total.setText("￥"+orderInfo.getOrder().getTotalPrice());
       // The per-day price is the total divided by the day count, so a total of 600 over 3 days
       // shows 200 per day.
       tv_price_oneday.setText("(￥"+orderInfo.getOrder().getTotalPrice()/orderInfo.getOrder().getDayNum()+"/天)");
       tv_city.setText(orderInfo.getOrder().getServiceDistrict());
       tv_sex.setText(orderInfo.getOrder().getSexName());
       tv_status.setText(orderInfo.getOrder().getNowStatusName());
       tv_time.setText(orderInfo.getOrder().getStartDate()+"-"+orderInfo.getOrder().getOverDate());
       tv_scenic.setText(orderInfo.getOrder().getScenicList().toString());
       // Appending an empty string turns the count into text; passing a bare int to setText would
       // be read as a string resource id instead.
       tv_peoplenum.setText(orderInfo.getOrder().getTotalPerson()+"");
       tv_orderno.setText(orderInfo.getOrder().getOrderId());
       tv_memo.setText(orderInfo.getOrder().getMemo());
       tv_language.setText(orderInfo.getOrder().getServiceLanguage());
        if (orderInfo.getOrder().getUserMobile() != null && orderInfo.getOrder().getUserMobile().length() >= 11) {
            // Hides the middle four digits of an 11-character number: 13812345678 shows as
            // 138****5678. A number shorter than 11 characters is not shown.
            tv_phone.setText(orderInfo.getOrder().getUserMobile().substring(0, 3) + "****" + orderInfo.getOrder().getUserMobile().substring(7, 11));
        }
        tv_name.setText(orderInfo.getOrder().getUserName());
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks and dials the full stored number at click time; only the on-screen text
                // is masked.
                if (orderInfo.getOrder().getUserMobile() != null) {
                    PhoneHelper.callSomeOne(OrderListNotpayActivity.this, orderInfo.getOrder().getUserMobile());
                }else
                    ToastUtils.showMsg(OrderListNotpayActivity.this, "号码为空");
            }
        });
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new LoginHelper on each tap to reach the IM kit, then opens the chat
                // screen on the order's chat id.
                LoginHelper loginHelper =new LoginHelper();
                YWIMKit mIMKit = loginHelper.getmIMKit();
                Intent intent = mIMKit.getChattingActivityIntent(orderInfo.getOrder().getChatId(), "YOUR_APP_KEY");
                startActivity(intent);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order id and a "refuse" value of 2 to the cancel-reason screen; this
                // activity does not wait for a result from it.
                Intent intent = new Intent(OrderListNotpayActivity.this, CancelOrderReasonActivity.class);
                intent.putExtra("orderId",orderInfo.getOrder().getOrderId());
                intent.putExtra("refuse",2);
                startActivity(intent);
            }
        });
        tv_refundknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //开始计时
        timeCount = new TimeCount(Math.abs(orderInfo.getOrder().getPayTime()), 1000);
        // Counts down the absolute value of the order's pay time in milliseconds and ticks every
        // second, so a pay time of 125000 starts near 02:05.
        timeCount.start();


    }

    /**
     * Stops the countdown before the activity is destroyed; without this the timer would keep
     * calling back into a dead activity.
     */
    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Binds each view field to its nopay layout id and makes the back arrow finish the activity.
     */
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.notpay_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回按钮操作
                finish();
            }
        });
        tv_resttime =(TextView) findViewById(R.id.nopay_tv_time);
        tv_refundknow = (TextView) findViewById(R.id.nopay_tv_refundknow);
        tv_cancel = (TextView) findViewById(R.id.nopay_tv_cancel);
        tv_total = (TextView) findViewById(R.id.nopay_tv_price_total);
        tv_price_oneday= (TextView) findViewById(R.id.nopay_tv_price_oneday);
        tv_sex= (TextView) findViewById(R.id.nopay_tv_order_sex);
        tv_status= (TextView) findViewById(R.id.nopay_tv_order_status);
        tv_time= (TextView) findViewById(R.id.nopay_tv_order_time);
        tv_scenic= (TextView) findViewById(R.id.nopay_tv_order_scenic);
        tv_peoplenum= (TextView) findViewById(R.id.nopay_tv_order_peoplenum);
        tv_orderno= (TextView) findViewById(R.id.nopay_tv_order_no);
        tv_memo= (TextView) findViewById(R.id.nopay_tv_order_memo);
        tv_language= (TextView) findViewById(R.id.nopay_tv_order_language);
        tv_city= (TextView) findViewById(R.id.nopay_tv_order_city);
        tv_phone= (TextView) findViewById(R.id.nopay_tv_tourist_phonenum);
        tv_name= (TextView) findViewById(R.id.nopay_tv_tourist_name);
        tv_insure_status= (TextView) findViewById(R.id.nopay_tv_insure_status);
        tv_insure_num= (TextView) findViewById(R.id.nopay_tv_insure_num);
        iv_call = (ImageView) findViewById(R.id.nopay_iv_tourist_phone);
        iv_head = (ImageView) findViewById(R.id.nopay_iv_tourist_head);
        iv_chat = (ImageView) findViewById(R.id.nopay_iv_tourist_chat);
    }

    /**
     * A non-static inner class, so its callbacks can write into the enclosing activity's
     * tv_resttime.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {// 计时完毕时触发
            // Only changes the label; no request is sent when the time runs out.
            tv_resttime.setText("已取消");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Shows minutes and seconds with two digits each. Minutes are taken mod 60 and hours
            // are not shown, so 3725000 ms displays 02:05, the same as 125000.
            tv_resttime.setText(String.format("%02d:%02d", millisUntilFinished / 60000 % 60, millisUntilFinished / 1000 % 60));
        }
    }
}
