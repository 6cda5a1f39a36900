/*
 * Shows one order fetched from the server by id and lets the guide act on it. onCreate reads the
 * orderId and guideId extras, starts the GetOrderInfo request, then binds the views in initView.
 * On a successful reply setData fills the fields, masks the tourist's phone number, loads the
 * avatar with Glide and attaches the call, chat, take and refuse handlers. Whether guideId is
 * present decides which action controls are shown, and both take buttons send the same
 * NetUtils.takeOrder request.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.LoginHelper;
import com.valvaza.tgp.guide.utils.PhoneHelper;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

public class TakeOrderWaitRabActivity extends BaseActivity {

    private ImageView iv_back, iv_head, iv_call, iv_chat;
    private TextView tv_total, tv_price_oneday, tv_sex, tv_time, tv_scenic,
            tv_peoplenum, tv_orderno, tv_memo, tv_language, tv_city,
            tv_refuse, tv_rab, tv_take,tv_phone,tv_name,tv_insure_status,tv_insure_num;
    private LinearLayout ll_takeorder;

    /**
     * Extra that is only checked for null, in initView, to pick which action controls are visible.
     */
    private String guideId;
    private TextView tv_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_order_wait_rab);
        Intent intent = getIntent();
        String orderId = intent.getStringExtra("orderId");
        guideId = intent.getStringExtra("guideId");
        // The request is started before initView, so setData depends on the reply arriving after
        // initView has assigned the view fields.
        getOrderInfo(orderId);
        initView();
    }

    /**
     * Sends the order id as the "id" parameter and, on success, parses the whole reply into
     * OrderInfo before handing it to setData.
     */
    private void getOrderInfo(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
            NetUtils.Get(Cans.GetOrderInfo, map, new CommonCallback<String>() {


            @Override
            public void onSuccess(String s) {
                // Skips the update when the activity is already finishing, so no views or Glide
                // loads are touched on a closing screen.
                if (s != null && !isFinishing()) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    OrderInfo orderInfo = gson.fromJson(s, OrderInfo.class);
                    // Only a return code equal to Constants.SUCCESS fills the screen; any other
                    // code shows the server's message extracted from the raw reply and leaves the
                    // layout unchanged.
                    if (orderInfo.getReturnCode().equals(Constants.SUCCESS)) {
                        setData(orderInfo);
                    }else {
                        ToastUtils.showMsg(TakeOrderWaitRabActivity.this, NetUtils.getMessage(s));
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Any network failure shows the same generic toast, whatever the cause.
                ToastUtils.showMsg(TakeOrderWaitRabActivity.this, "网络出现了点小错误~");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fills every display field from orderInfo.getOrder() and registers the click handlers; the
     * anonymous listeners keep the orderInfo passed in, so each click uses this reply's data.
     */
    private void setData(final OrderInfo orderInfo) {
       //游客的头像
        Glide.with(this)
                .load("http://images.example/file/img/view/" + orderInfo.getOrder().getUserFsign())
                .error(R.mipmap.morentouxiang)
                .into(iv_head);
        //总价
        tv_total.setText("￥" + orderInfo.getOrder().getTotalPrice());
        //每天的价格
       tv_price_oneday.setText("(￥" + orderInfo.getOrder().getTotalPrice()/orderInfo.getOrder().getDayNum()+"/天" + ")");
        //城市
        tv_city.setText(orderInfo.getOrder().getServiceDistrict());
        //性别需求
        tv_sex.setText(orderInfo.getOrder().getSexName());
        //订单状态
        tv_status.setText(orderInfo.getOrder().getNowStatusName());
        //时间
        tv_time.setText(orderInfo.getOrder().getStartDate() + "-" + orderInfo.getOrder().getOverDate());
        //景点
        tv_scenic.setText(orderInfo.getOrder().getScenicList().toString());
        //人数
       tv_peoplenum.setText(orderInfo.getOrder().getTotalPerson()+"");
        //订单编号
        tv_orderno.setText(orderInfo.getOrder().getOrderId());
        //备注
        tv_memo.setText(orderInfo.getOrder().getMemo());
        //语言
        tv_language.setText(orderInfo.getOrder().getServiceLanguage());
        //手机号码
        if(orderInfo.getOrder().getUserMobile()!=null && orderInfo.getOrder().getUserMobile().length() >= 11) {
            // Keeps the first three and the characters at positions 7 to 10, so "12345678901"
            // shows as "123****8901"; characters past the eleventh are dropped, and shorter or
            // null numbers leave the field as it was.
            tv_phone.setText(orderInfo.getOrder().getUserMobile().substring(0, 3) + "****" + orderInfo.getOrder().getUserMobile().substring(7, 11));
        }
        //游客姓名
        tv_name.setText(orderInfo.getOrder().getUserName());
        //打电话给游客
        iv_call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full, unmasked number is dialled; a null number only shows the "号码为空" toast.
                if (orderInfo.getOrder().getUserMobile()!=null) {
                    PhoneHelper.callSomeOne(TakeOrderWaitRabActivity.this, orderInfo.getOrder().getUserMobile());
                }else{
                    ToastUtils.showMsg(TakeOrderWaitRabActivity.this,"号码为空");
                }
            }
        });
        iv_chat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper loginHelper = new LoginHelper();
                YWIMKit ywimKit = loginHelper.getmIMKit();
                // Opens the chat screen for the order's chatId through the IM kit that LoginHelper
                // returns.
                Intent chattingActivityIntent = ywimKit.getChattingActivityIntent(orderInfo.getOrder().getChatId(), "YOUR_APP_KEY");
                startActivity(chattingActivityIntent);
            }
        });
        // Grab button, shown only when no guideId was passed; it sends the same takeOrder request
        // as tv_take.
        tv_rab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NetUtils.takeOrder(orderInfo.getOrder().getOrderId(), TakeOrderWaitRabActivity.this);
            }
        });
        //接单与拒单
        tv_refuse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing does not call the server here; it opens CancelOrderReasonActivity with
                // the order id and the "refuse" flag set to 1.
                Intent intent = new Intent(TakeOrderWaitRabActivity.this,CancelOrderReasonActivity.class);
                intent.putExtra("orderId",orderInfo.getOrder().getOrderId());
                intent.putExtra("refuse",1);
                startActivity(intent);
            }
        });
        // Accept button in the take-order row, shown only when a guideId was passed.
        tv_take.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NetUtils.takeOrder(orderInfo.getOrder().getOrderId(), TakeOrderWaitRabActivity.this);
            }
        });
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.waitrab_iv_back);
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_head = (ImageView) findViewById(R.id.waitrab_iv_tourist_head);
        tv_total = (TextView) findViewById(R.id.waitrab_tv_price_total);
        tv_price_oneday = (TextView) findViewById(R.id.waitrab_tv_price_oneday);
        tv_sex = (TextView) findViewById(R.id.waitrab_tv_order_sex);
        tv_status = (TextView) findViewById(R.id.waitrab_tv_order_status);
        tv_time = (TextView) findViewById(R.id.waitrab_tv_order_time);
        tv_scenic = (TextView) findViewById(R.id.waitrab_tv_order_scenic);
        tv_peoplenum = (TextView) findViewById(R.id.waitrab_tv_order_peoplenum);
        tv_orderno = (TextView) findViewById(R.id.waitrab_tv_order_no);
        tv_memo = (TextView) findViewById(R.id.waitrab_tv_order_memo);
        tv_language = (TextView) findViewById(R.id.waitrab_tv_order_language);
        tv_city = (TextView) findViewById(R.id.waitrab_tv_order_city);
        tv_phone = (TextView) findViewById(R.id.waitrab_tv_tourist_phonenum);
        tv_name = (TextView) findViewById(R.id.waitrab_tv_tourist_name);
        tv_insure_status = (TextView) findViewById(R.id.waitrab_tv_insure_status);
        tv_insure_num = (TextView) findViewById(R.id.waitrab_tv_insure_num);
        iv_call = (ImageView) findViewById(R.id.waitrab_iv_tourist_phone);
        iv_chat = (ImageView) findViewById(R.id.waitrab_iv_tourist_chat);
        ll_takeorder = (LinearLayout) findViewById(R.id.waitrab_ll_takeorder);
        tv_rab = (TextView) findViewById(R.id.waitrab_tv_order_rab);
        tv_refuse = (TextView) findViewById(R.id.waitrab_tv_order_refuse);
        tv_take = (TextView) findViewById(R.id.waitrab_tv_order_take);
        // With a guideId the take-order row is shown and the grab button hidden; without one the
        // grab button is shown and the row hidden.
        if (guideId != null) {
            ll_takeorder.setVisibility(View.VISIBLE);
            tv_rab.setVisibility(View.GONE);
        } else {
            ll_takeorder.setVisibility(View.GONE);
            tv_rab.setVisibility(View.VISIBLE);
        }

    }
}
