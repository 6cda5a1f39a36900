/*
 * Shows one order that is under way, fetched by the id from the launching intent, and lets the
 * guide end the trip. onCreate binds the views in initView, then getOrderInfo sends the request.
 * When the reply carries a success return code, the callback passes the parsed result to setData.
 * setData fills the views and wires the call, chat and end-trip actions to that same order. No
 * timer is kept, and onDestroy is not overridden.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class OrderListOuttingActivity extends BaseActivity {


    private ImageView iv_back;
    private TextView tv_overtravel;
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
    private String TAG = "OrderListOuttingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_outting);
        // A missing "orderId" extra yields null, which is put into the request map as is.
        String orderid = getIntent().getStringExtra("orderId");
        // Must run before getOrderInfo so the view fields are set before setData uses them.
        initView();
        getOrderInfo(orderid);
    }

    /**
     * Sends the id under the "id" key. A body whose return code equals Constants.SUCCESS goes to
     * setData. Any other code shows the message NetUtils.getMessage reads from the raw body. A
     * failed request logs the error and shows a fixed toast.
     */
    private void getOrderInfo(String orderId) {
        Map<String,Object> map = new HashMap<>();
        map.put("id",orderId);
        NetUtils.Get(Cans.GetOrderInfo, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A reply that arrives after the activity began finishing is dropped, so views and
                // listeners are not set up for a closing screen.
                if (result!=null && !isFinishing()) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    final OrderInfo orderInfo = gson.fromJson(result,OrderInfo.class);
                    if (orderInfo.getReturnCode().equals(Constants.SUCCESS)){
                        setData(orderInfo);
                    }else {
                        ToastUtils.showMsg(OrderListOuttingActivity.this, NetUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: "+ex );
                ToastUtils.showMsg(OrderListOuttingActivity.this, "网络出现了点小错误~");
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
        // The listeners set below all capture this orderInfo, so they act on the order from the
        // last successful load. The avatar falls back to the default head image if loading fails.
        Glide.with(this).load("http://images.example/file/img/view/"+orderInfo.getOrder().getUserFsign()).error(R.mipmap.morentouxiang).into(iv_head);
        tv_total.setText("￥"+orderInfo.getOrder().getTotalPrice());
        // The total divided by the day count, so 600 over 3 days shows 200 per day.
        tv_price_oneday.setText("(￥"+orderInfo.getOrder().getTotalPrice()/orderInfo.getOrder().getDayNum()+"/天)");
        tv_city.setText(orderInfo.getOrder().getServiceDistrict());
        tv_sex.setText(orderInfo.getOrder().getSexName());
        tv_status.setText(orderInfo.getOrder().getNowStatusName());
        tv_time.setText(orderInfo.getOrder().getStartDate()+"-"+orderInfo.getOrder().getOverDate());
        tv_scenic.setText(orderInfo.getOrder().getScenicList().toString());
        // Concatenating an empty string makes the count text; a bare int would be taken as a
        // string resource id.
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
                // Dials the full stored number; only the displayed text is masked.
                if (orderInfo.getOrder().getUserMobile() != null) {
                    PhoneHelper.callSomeOne(OrderListOuttingActivity.this, orderInfo.getOrder().getUserMobile());
                }else
                    ToastUtils.showMsg(OrderListOuttingActivity.this, "号码为空");
            }
        });
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh LoginHelper on each tap to reach the IM kit, then opens the chat
                // on the order's chat id.
                LoginHelper loginHelper =new LoginHelper();
                YWIMKit mIMKit = loginHelper.getmIMKit();
                Intent intent = mIMKit.getChattingActivityIntent(orderInfo.getOrder().getChatId(), "YOUR_APP_KEY");
                startActivity(intent);
            }
        });
        // Ending the trip is left to NetUtils.overTravel, given the order id and this activity;
        // nothing on this screen is updated in the listener itself.
        tv_overtravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //旅程结束
                NetUtils.overTravel(orderInfo.getOrder().getOrderId(), OrderListOuttingActivity.this);
            }
        });
    }

    /**
     * Binds each view field to its outting layout id and makes the back arrow finish the activity.
     */
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.outting_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回按钮操作
                finish();
            }
        });
        tv_overtravel = (TextView) findViewById(R.id.outting_tv_overtravel);
        tv_total = (TextView) findViewById(R.id.outting_tv_price_total);
        tv_price_oneday= (TextView) findViewById(R.id.outting_tv_price_oneday);
        tv_sex= (TextView) findViewById(R.id.outting_tv_order_sex);
        tv_status= (TextView) findViewById(R.id.outting_tv_order_status);
        tv_time= (TextView) findViewById(R.id.outting_tv_order_time);
        tv_scenic= (TextView) findViewById(R.id.outting_tv_order_scenic);
        tv_peoplenum= (TextView) findViewById(R.id.outting_tv_order_peoplenum);
        tv_orderno= (TextView) findViewById(R.id.outting_tv_order_no);
        tv_memo= (TextView) findViewById(R.id.outting_tv_order_memo);
        tv_language= (TextView) findViewById(R.id.outting_tv_order_language);
        tv_city= (TextView) findViewById(R.id.outting_tv_order_city);
        tv_phone= (TextView) findViewById(R.id.outting_tv_tourist_phonenum);
        tv_name= (TextView) findViewById(R.id.outting_tv_tourist_name);
        tv_insure_status= (TextView) findViewById(R.id.outting_tv_insure_status);
        tv_insure_num= (TextView) findViewById(R.id.outting_tv_insure_num);
        iv_call = (ImageView) findViewById(R.id.outting_iv_tourist_phone);
        iv_head = (ImageView) findViewById(R.id.outting_iv_tourist_head);
        iv_chat = (ImageView) findViewById(R.id.outting_iv_tourist_chat);

    }
}
