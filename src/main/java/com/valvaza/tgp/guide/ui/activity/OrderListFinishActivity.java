/*
 * Shows the details of one order, whose id comes from the "orderId" intent extra. onCreate finds
 * and stores all the views first and then requests the order from the server. When the reply
 * carries the success code, setData fills the views and attaches the call and chat actions. Those
 * actions use the same order object that setData received.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.OrderInfo;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.Codes;
import com.valvaza.tgp.guide.utils.LoginHelper;
import com.valvaza.tgp.guide.utils.PhoneHelper;
import com.valvaza.tgp.guide.utils.ToastUtils;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

public class OrderListFinishActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_total;
    private TextView tv_price_oneday;
    private TextView tv_sex;
    private TextView tv_status;
    private TextView tv_time;
    private TextView tv_scenic;
    private TextView tv_peoplenum;
    private TextView tv_orderno;
    private TextView tv_insure_status;
    private TextView tv_insure_num;
    private TextView tv_memo;
    private TextView tv_language;
    private TextView tv_phone;
    private TextView tv_name;
    private ImageView iv_call;
    private ImageView iv_head;
    private ImageView iv_chat;
    private TextView tv_city;
    private LinearLayout ll_coment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_finish);
        // Read before the request is made; if the extra is absent, null is sent as the "id"
        // parameter.
        String orderid = getIntent().getStringExtra("orderId");
        // Must run before getOrderInfo, since setData writes to the fields that initView assigns.
        initView();
        getOrderInfo(orderid);
    }

    /**
     * Fetches the order by id. A reply is parsed only if it is non-null and the activity is not
     * finishing, so views are not filled on a screen that is closing. Any other return code shows
     * the server's message as a toast.
     */
    private void getOrderInfo(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        NetUtils.Get(Cans.GetOrderInfo, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && !isFinishing()) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    OrderInfo orderInfo = gson.fromJson(result, OrderInfo.class);
                    if (orderInfo.getReturnCode().equals(Codes.SUCCESS)) {
                        setData(orderInfo);
                    } else {
                        ToastUtils.showMsg(OrderListFinishActivity.this, NetUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(OrderListFinishActivity.this, "网络出现了点小错误~");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fills every visible field from orderInfo.getOrder() and binds the call and chat buttons to
     * this order.
     */
    private void setData(final OrderInfo orderInfo) {
        // The comment section is hidden only when nowStatus equals Codes.NOWSTATUS_COMMENT and
        // shown for every other status, so a reused layout never keeps an earlier visibility.
        if (orderInfo.getOrder().getNowStatus() == Codes.NOWSTATUS_COMMENT){
            ll_coment.setVisibility(View.GONE);
        }else {
            ll_coment.setVisibility(View.VISIBLE);
        }
        // The avatar URL is built by appending the user's file sign to a fixed image path; if
        // loading fails, the default avatar resource is shown.
        Glide.with(this).load("http://media.example/file/img/view/" + orderInfo.getOrder().getUserFsign()).error(R.mipmap.morentouxiang).into(iv_head);
        tv_total.setText("￥" + orderInfo.getOrder().getTotalPrice());
        // Per-day price is total divided by the day count, for example a total of 600 over 3 days
        // shows "(￥200/天)".
        tv_price_oneday.setText("(￥" + orderInfo.getOrder().getTotalPrice() / orderInfo.getOrder().getDayNum() + "/天)");
        tv_city.setText(orderInfo.getOrder().getServiceDistrict());
        tv_sex.setText(orderInfo.getOrder().getSexName());
        tv_status.setText(orderInfo.getOrder().getNowStatusName());
        tv_time.setText(orderInfo.getOrder().getStartDate() + "-" + orderInfo.getOrder().getOverDate());
        tv_scenic.setText(orderInfo.getOrder().getScenicList().toString());
        tv_peoplenum.setText(orderInfo.getOrder().getTotalPerson() + "");
        tv_orderno.setText(orderInfo.getOrder().getOrderId());
        tv_memo.setText(orderInfo.getOrder().getMemo());
        tv_language.setText(orderInfo.getOrder().getServiceLanguage());
        // Masks the middle of the number: "12345678901" becomes "123****8901". Shorter or null
        // numbers are skipped, so the view keeps its layout text.
        if (orderInfo.getOrder().getUserMobile() != null && orderInfo.getOrder().getUserMobile().length() >= 11)
            tv_phone.setText(orderInfo.getOrder().getUserMobile().substring(0, 3) + "****" + orderInfo.getOrder().getUserMobile().substring(7, 11));
        tv_name.setText(orderInfo.getOrder().getUserName());
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full number, not the masked one, is passed to the dialer; a null number
                // shows a toast instead.
                if (orderInfo.getOrder().getUserMobile() != null) {
                    PhoneHelper.callSomeOne(OrderListFinishActivity.this, orderInfo.getOrder().getUserMobile());
                } else {
                    ToastUtils.showMsg(OrderListFinishActivity.this, "号码为空");
                }
            }
        });
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new LoginHelper is made on every tap, and its IM kit builds a chat intent
                // aimed at the order's chat id.
                LoginHelper loginHelper = new LoginHelper();
                YWIMKit ywimKit = loginHelper.getmIMKit();
                Intent chattingActivityIntent = ywimKit.getChattingActivityIntent(orderInfo.getOrder().getChatId(), "YOUR_IM_APP_KEY");
                startActivity(chattingActivityIntent);
            }
        });
    }

    /**
     * Looks up every view by id and stores it in its field; the back button just finishes the
     * activity. The insurance views are looked up here but setData never writes to them.
     */
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.finish_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_coment = (LinearLayout) findViewById(R.id.finish_ll_comment);
        tv_total = (TextView) findViewById(R.id.finish_tv_price_total);
        tv_price_oneday = (TextView) findViewById(R.id.finish_tv_price_oneday);
        tv_sex = (TextView) findViewById(R.id.finish_tv_order_sex);
        tv_status = (TextView) findViewById(R.id.finish_tv_order_status);
        tv_time = (TextView) findViewById(R.id.finish_tv_order_time);
        tv_scenic = (TextView) findViewById(R.id.finish_tv_order_scenic);
        tv_peoplenum = (TextView) findViewById(R.id.finish_tv_order_peoplenum);
        tv_orderno = (TextView) findViewById(R.id.finish_tv_order_no);
        tv_memo = (TextView) findViewById(R.id.finish_tv_order_memo);
        tv_language = (TextView) findViewById(R.id.finish_tv_order_language);
        tv_city = (TextView) findViewById(R.id.finish_tv_order_city);
        tv_phone = (TextView) findViewById(R.id.finish_tv_tourist_phonenum);
        tv_name = (TextView) findViewById(R.id.finish_tv_tourist_name);
        tv_insure_status = (TextView) findViewById(R.id.finish_tv_insure_status);
        tv_insure_num = (TextView) findViewById(R.id.finish_tv_insure_num);
        iv_call = (ImageView) findViewById(R.id.finish_iv_tourist_phone);
        iv_head = (ImageView) findViewById(R.id.finish_iv_tourist_head);
        iv_chat = (ImageView) findViewById(R.id.finish_iv_tourist_chat);
    }
}
