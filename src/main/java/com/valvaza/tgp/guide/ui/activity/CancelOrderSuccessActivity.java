/*
 * Shows the details of a cancelled order, fetched by the id passed in the "orderId" intent extra.
 * onCreate reads and removes that extra, binds the views in initView, then calls getOrderInfo. The
 * reply is parsed into an OrderInfo and setData fills the views, so initView must run before the
 * request can complete. The tourist block with phone, avatar, call and chat actions is shown only
 * when the order carries a user name; otherwise it is hidden and its click handlers are not set.
 * Server or network errors end in a toast and leave the screen unfilled.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.PhoneHelper;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class CancelOrderSuccessActivity extends BaseActivity {

    private String TAG = "CanceOrderSuccessActivity";
    private ImageView iv_back;
    private ImageView iv_call;
    private ImageView iv_head;
    private ImageView iv_chat;

    private TextView tv_city;
    private TextView tv_sex;
    private TextView tv_status;
    private TextView tv_time;
    private TextView tv_scenic;
    private TextView tv_peoplenum;
    private TextView tv_orderno;
    private TextView tv_memo;
    private TextView tv_language;

    private TextView tv_insure_status;
    private TextView tv_insure_num;

    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_price_oneday;
    private TextView tv_total;

    private TextView tv_reason;

    String reason;
    private String memo;

    private RelativeLayout rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order_success);

        Intent intent = getIntent();
        String orderId = intent.getStringExtra("orderId");
        // Removing the extra after reading it means later calls to getIntent in this activity see
        // no orderId.
        intent.removeExtra("orderId");

        initView();
        getOrderInfo(orderId);
    }

    //获取订单信息
    private void getOrderInfo(String orderId) {
        Map<String, Object> map = new HashMap<>();
        // The order id is sent to Cans.GetOrderInfo as the "id" parameter.
        map.put("id", orderId);
        NetUtils.Get(Cans.GetOrderInfo, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The isFinishing check skips parsing and view updates when the reply arrives
                // after the screen has started closing.
                if (result != null && !isFinishing()) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    final OrderInfo orderInfo = gson.fromJson(result, OrderInfo.class);
                    if (orderInfo.getReturnCode().equals(Constants.SUCCESS)) {
                        //设置数据
                        setData(orderInfo);
                    } else {
                        // For a non-success return code, the toast text is taken from the raw
                        // reply through NetUtils.getMessage.
                        ToastUtils.showMsg(CancelOrderSuccessActivity.this, NetUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex);
                ToastUtils.showMsg(CancelOrderSuccessActivity.this, "网络出现了点小错误~");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    private void setData(final OrderInfo orderInfo) {
        // Joins the main and other reason with a comma after the label, so reasons A and B show as
        // "取消原因:A,B".
        tv_reason.setText("取消原因:"+orderInfo.getOrder().getReason()+","+orderInfo.getOrder().getOtherReason());
        // The user name decides whether the tourist block is shown; with no name the block is
        // hidden and the call and chat icons get no handlers.
        if (orderInfo.getOrder().getUserName() != null) {
            rl.setVisibility(View.VISIBLE);
            // Masks the middle digits, so "13812345678" becomes "138****5678". A mobile that is
            // null or shorter than 11 characters is shown blank. Characters after the
            // eleventh are dropped.
            String mobile = orderInfo.getOrder().getUserMobile();
            if (mobile != null && mobile.length() >= 11) {
                tv_phone.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
            } else {
                tv_phone.setText("");
            }
            // The avatar address is a fixed prefix plus the user's fsign; when loading fails,
            // Glide shows the default head image instead.
            Glide.with(this).load("http://files.example/app/file/img/view/" + orderInfo.getOrder().getUserFsign()).error(R.mipmap.morentouxiang).into(iv_head);
            tv_name.setText(orderInfo.getOrder().getUserName());
            iv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mobile is read again at click time from the same orderInfo; a null
                    // number gives a toast instead of a call.
                    if (orderInfo.getOrder().getUserMobile() != null) {
                        //打电话
                        PhoneHelper.callSomeOne(CancelOrderSuccessActivity.this, orderInfo.getOrder().getUserMobile());
                    } else {
                        ToastUtils.showMsg(CancelOrderSuccessActivity.this, "号码为空");
                    }
                }
            });
            iv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the chat screen of the IM kit held by LoginManager, addressed to the
                    // order's chat id.
                    LoginManager loginHelper = LoginManager.getInstance();
                    YWIMKit ywimKit = loginHelper.getmIMKit();
                    Intent chattingActivityIntent = ywimKit.getChattingActivityIntent(orderInfo.getOrder().getChatId(), "YOUR_IM_APP_KEY");
                    startActivity(chattingActivityIntent);
                }
            });
        } else {
            rl.setVisibility(View.GONE);
        }
        // The total is shown after the yuan sign.
        tv_total.setText("￥" + orderInfo.getOrder().getTotalPrice());
        // The per-day price is the total divided by the day count; a 3-day order totalling 600
        // gives 200 per day inside "(￥…/天)".
        tv_price_oneday.setText("(￥" + (orderInfo.getOrder().getTotalPrice() / orderInfo.getOrder().getDayNum()) + "/天)");
        tv_city.setText(orderInfo.getOrder().getServiceDistrict());
        tv_sex.setText(orderInfo.getOrder().getSexName());
        tv_status.setText(orderInfo.getOrder().getNowStatusName());
        // The service period is the start and end date joined by a hyphen.
        tv_time.setText(orderInfo.getOrder().getStartDate() + "-" + orderInfo.getOrder().getOverDate());
        // The scenic list is shown in its toString form.
        tv_scenic.setText(orderInfo.getOrder().getScenicList().toString());
        // The empty-string prefix turns the person count into text.
        tv_peoplenum.setText("" + orderInfo.getOrder().getTotalPerson());
        tv_orderno.setText(orderInfo.getOrder().getOrderId());
        tv_memo.setText(orderInfo.getOrder().getMemo());
        tv_language.setText(orderInfo.getOrder().getServiceLanguage());
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.cancel_order_suc_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // rl wraps the tourist block whose visibility setData switches.
        rl = (RelativeLayout) findViewById(R.id.cancelss_rl);

        tv_total = (TextView) findViewById(R.id.cancelss_tv_price_total);
        tv_price_oneday = (TextView) findViewById(R.id.cancelss_tv_price_oneday);

        tv_sex = (TextView) findViewById(R.id.cancelss_tv_order_sex);
        tv_status = (TextView) findViewById(R.id.cancelss_tv_order_status);
        tv_time = (TextView) findViewById(R.id.cancelss_tv_order_time);
        tv_scenic = (TextView) findViewById(R.id.cancelss_tv_order_scenic);
        tv_peoplenum = (TextView) findViewById(R.id.cancelss_tv_order_peoplenum);
        tv_orderno = (TextView) findViewById(R.id.cancelss_tv_order_no);
        tv_memo = (TextView) findViewById(R.id.cancelss_tv_order_memo);
        tv_language = (TextView) findViewById(R.id.cancelss_tv_order_language);
        tv_city = (TextView) findViewById(R.id.cancelss_tv_order_city);

        tv_phone = (TextView) findViewById(R.id.cancelss_tv_tourist_phonenum);
        tv_name = (TextView) findViewById(R.id.cancelss_tv_tourist_name);

        tv_insure_status = (TextView) findViewById(R.id.cancelss_tv_insure_status);
        tv_insure_num = (TextView) findViewById(R.id.cancelss_tv_insure_num);

        iv_call = (ImageView) findViewById(R.id.cancelss_iv_tourist_phone);
        iv_head = (ImageView) findViewById(R.id.cancelss_iv_tourist_head);
        iv_chat = (ImageView) findViewById(R.id.cancelss_iv_tourist_chat);

        tv_reason = (TextView) findViewById(R.id.cancelsuccess_tv_reason);
    }
}
