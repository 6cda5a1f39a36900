/*
 * Shows one order's details and lets the user act on it. onCreate reads the order id from the
 * launching intent, binds every view field in initView, then requests the order with NetUtils.Get.
 * When the response's return code matches Constants.SUCCESS, setData fills the text views and
 * attaches the call, chat, cancel and arrival click handlers. Those handlers hold the loaded
 * OrderInfo, so until a successful response arrives only the back button has a listener from this
 * class.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class OrderListWaitOutActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_cancel;//取消订单
    private TextView tv_gettourist;//我到了
    private TextView tv_total;//订单总价
    private TextView tv_price_oneday;//订单每天价格
    private TextView tv_sex;//导游性别
    private TextView tv_status;//订单状态
    private TextView tv_time;//订单时间
    private TextView tv_scenic;//景点
    private TextView tv_peoplenum;//人数
    private TextView tv_orderno;//订单编号
    private TextView tv_memo;//订单备注
    private TextView tv_language;//导游语言
    private TextView tv_city;//导游城市
    private TextView tv_phone;//对方电话
    private TextView tv_name;//对方名字
    private TextView tv_insure_status;//导游保险状态
    private TextView tv_insure_num;//导游保险
    private ImageView iv_call;//打电话
    private ImageView iv_head;
    private ImageView iv_chat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_waitout);
        // The id comes from the "orderId" extra; if that extra is absent, null is passed on into
        // the request map unchanged.
        String orderId = getIntent().getStringExtra("orderId");
        // initView must run before the request, because setData writes into the view fields that
        // initView assigns.
        initView();
        getOrderInfo(orderId);
    }

    /**
     * 获取订单信息
     */
    private void getOrderInfo(String orderId) {
        Map<String, Object> map = new HashMap<>();
        // The server looks the order up by the single "id" query parameter.
        map.put("id", orderId);

        NetUtils.Get(Cans.GetOrderInfo, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // A null response body, or one that arrives after the screen has closed, is ignored,
                // and the user gets no message.
                if (s != null && !isFinishing()) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    OrderInfo orderInfo = gson.fromJson(s, OrderInfo.class);
                    // A non-success return code shows a toast with the message NetUtils.getMessage
                    // extracts from the raw response body, and leaves the screen unfilled.
                    if (orderInfo.getReturnCode().equals(Constants.SUCCESS)) {
                        setData(orderInfo);
                    } else {
                        ToastUtils.showMsg(OrderListWaitOutActivity.this, NetUtils.getMessage(s));
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Any network failure shows the same fixed toast. Nothing is retried, and the
                // views keep their layout defaults.
                ToastUtils.showMsg(OrderListWaitOutActivity.this, "网络出现了点小错误~");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 设置数据
     */
    private void setData(final OrderInfo orderInfo) {
        // The head image is loaded by appending the order's user file sign to a fixed image path.
        // If loading fails, Glide shows the default avatar resource instead.
        Glide.with(OrderListWaitOutActivity.this).load("http://guide.example/app/file/img/view/" + orderInfo.getOrder().getUserFsign()).error(R.mipmap.morentouxiang).into(iv_head);
        tv_total.setText("￥" + orderInfo.getOrder().getTotalPrice());
        // The per-day price is the total divided by the day count, so a total of 600 over 3 days
        // shows as "(￥200/天)".
        tv_price_oneday.setText("(￥" + orderInfo.getOrder().getTotalPrice() / orderInfo.getOrder().getDayNum() + "/天)");
        tv_city.setText(orderInfo.getOrder().getServiceDistrict());
        tv_sex.setText(orderInfo.getOrder().getSexName());
        tv_status.setText(orderInfo.getOrder().getNowStatusName());
        // Start and end dates are joined with a hyphen exactly as the server sends them, with no
        // reformatting.
        tv_time.setText(orderInfo.getOrder().getStartDate() + "-" + orderInfo.getOrder().getOverDate());
        // The scenic list is shown in whatever form its toString produces, not as a formatted
        // list.
        tv_scenic.setText(orderInfo.getOrder().getScenicList().toString());
        // Appending "" turns the person count into text, so setText receives a string. If the
        // count is an int, passing it directly would pick the overload that treats it as a string
        // resource id.
        tv_peoplenum.setText(orderInfo.getOrder().getTotalPerson() + "");
        tv_orderno.setText(orderInfo.getOrder().getOrderId());
        tv_memo.setText(orderInfo.getOrder().getMemo());
        tv_language.setText(orderInfo.getOrder().getServiceLanguage());
        if (null !=orderInfo.getOrder().getUserMobile() && orderInfo.getOrder().getUserMobile().length() >= 11) {
        // The mask keeps characters 0-2 and 7-10, so the number must have at least 11 characters.
        // For example, 13812345678 shows as 138****5678. A shorter string is not shown.
        tv_phone.setText(orderInfo.getOrder().getUserMobile().substring(0, 3) + "****" + orderInfo.getOrder().getUserMobile().substring(7, 11));
        }
        // Only the user name is shown in full; the phone number above is masked.
        tv_name.setText(orderInfo.getOrder().getUserName());

        // The call button dials the full, unmasked number. It only checks for null, so a short
        // number that was hidden above can still be dialed.
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderInfo.getOrder().getUserMobile() != null) {
                    PhoneHelper.callSomeOne(OrderListWaitOutActivity.this, orderInfo.getOrder().getUserMobile());
                } else {
                    ToastUtils.showMsg(OrderListWaitOutActivity.this, "号码为空");
                }
            }
        });
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new LoginHelper is created on each tap to obtain the IM kit. The chat screen
                // then opens for the order's chat id.
                LoginHelper loginHelper = new LoginHelper();
                YWIMKit ywimKit = loginHelper.getmIMKit();
                Intent chattingActivityIntent = ywimKit.getChattingActivityIntent(orderInfo.getOrder().getChatId(), "YOUR_IM_APP_KEY");
                startActivity(chattingActivityIntent);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel action opens the cancel-reason screen, passing the order id and a
                // "refuse" extra of 2. This screen does not reload the order when the user comes
                // back from it.
                Intent intent = new Intent(OrderListWaitOutActivity.this, CancelOrderReasonActivity.class);
                intent.putExtra("orderId", orderInfo.getOrder().getOrderId());
                intent.putExtra("refuse",2);
                startActivity(intent);
            }
        });
        tv_gettourist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrival action is handed to NetUtils.getTourist with the order id and this
                // activity, which performs the request and handles its result.
                NetUtils.getTourist(orderInfo.getOrder().getOrderId(),OrderListWaitOutActivity.this);
            }
        });

    }

    /**
     * 初始化view
     */
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.waitout_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back simply closes this screen. Any request still running is not cancelled,
                // which is why onSuccess checks isFinishing.
                finish();
            }
        });

        // All views come from activity_order_list_waitout, using ids with the waitout_ prefix. The
        // fields stay null until this method runs.
        tv_cancel = (TextView) findViewById(R.id.waitout_tv_cancel);
        tv_gettourist = (TextView) findViewById(R.id.waitout_tv_gettourist);
        tv_total = (TextView) findViewById(R.id.waitout_tv_price_total);
        tv_price_oneday = (TextView) findViewById(R.id.waitout_tv_price_oneday);
        tv_sex = (TextView) findViewById(R.id.waitout_tv_order_sex);
        tv_status = (TextView) findViewById(R.id.waitout_tv_order_status);
        tv_time = (TextView) findViewById(R.id.waitout_tv_order_time);
        tv_scenic = (TextView) findViewById(R.id.waitout_tv_order_scenic);
        tv_peoplenum = (TextView) findViewById(R.id.waitout_tv_order_peoplenum);
        tv_orderno = (TextView) findViewById(R.id.waitout_tv_order_no);
        tv_memo = (TextView) findViewById(R.id.waitout_tv_order_memo);
        tv_language = (TextView) findViewById(R.id.waitout_tv_order_language);
        tv_city = (TextView) findViewById(R.id.waitout_tv_order_city);
        tv_phone = (TextView) findViewById(R.id.waitout_tv_tourist_phonenum);
        tv_name = (TextView) findViewById(R.id.waitout_tv_tourist_name);
        tv_insure_status = (TextView) findViewById(R.id.waitout_tv_insure_status);
        tv_insure_num = (TextView) findViewById(R.id.waitout_tv_insure_num);
        iv_call = (ImageView) findViewById(R.id.waitout_iv_tourist_phone);
        iv_head = (ImageView) findViewById(R.id.waitout_iv_tourist_head);
        iv_chat = (ImageView) findViewById(R.id.waitout_iv_tourist_chat);
    }
}
