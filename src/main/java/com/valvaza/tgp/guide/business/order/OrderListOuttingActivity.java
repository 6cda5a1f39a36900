/*
 * Shows the details of one order that is under way, to either side of the trip. onCreate reads the
 * order id from the launching intent and the account role from preferences, then initView finds
 * the views, and only then is the order fetched. The network callback parses the reply and hands
 * it to setData, which fills the views and attaches the call, chat and finish-trip handlers. The
 * role in userStatue is used at every step. It picks the endpoint and whose contact is shown (the
 * guide's for a tourist, the user's otherwise). It also sets the gender caption and whether
 * finish-trip may appear.
 */
package com.valvaza.tgp.guide.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.YWIMKit;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.CustomizationBean;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.PhoneHelper;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * 出行中的订单详情页
 */
public class OrderListOuttingActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_overtravel;
    private TextView tv_total;
    private RelativeLayout rl_insure;
    private TextView tv_sex;
    private TextView outting_tv_order_sex_title;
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
    private TextView tv_notice;
    private TextView tv_insure_num;
    /**
     * Order id from the "orderId" intent extra, sent as the id parameter of the detail request.
     */
    private String orderid;
    private ImageView iv_head;
    private ImageView iv_call;
    private ImageView iv_chat;
    /**
     * Account role read once in onCreate from the account_identify preference, with 0 when absent.
     * It is only ever compared with ACCOUNT_STATE_TOURIST, so any other value takes the
     * non-tourist path.
     */
    private int userStatue;
    /**
     * Assigned by ButterKnife.bind in onCreate, and it shows the same status name as tv_status.
     */
    @BindView(R.id.outting_tv_tourist_head_title)
    TextView userOrderInfoTouristHeadTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and initView, because both look up views
        // inside it.
        setContentView(R.layout.activity_order_list_outting);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderId");
        // Must be read before initView, which already uses the role to set the starting visibility
        // of finish-trip.
        userStatue = ((int) SPUtils.get("account_identify", 0));
        initView();
        // Runs last so that every view field is assigned before a reply can reach setData.
        getOrderInfo(orderid);
    }

    /**
     * 获取订单数据
     */
    private void getOrderInfo(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        // Tourists query GetOrderInfoForUser and every other role queries GetOrderInfo, both with
        // the order id under the key "id".
        NetUtils.Get(this, userStatue == Constants.ACCOUNT_STATE_TOURIST ? Cans.GetOrderInfoForUser : Cans.GetOrderInfo, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body, or one that arrives after the screen has closed, is dropped silently.
                if (result != null && !isFinishing()) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    CustomizationBean customizationBean = gson.fromJson(result, CustomizationBean.class);
                    // Only a return code equal to Constants.SUCCESS fills the screen. Any other
                    // code shows the server's message and leaves the views unfilled.
                    if (customizationBean.getReturnCode().equals(Constants.SUCCESS)) {
                        setData(customizationBean);
                    } else {
                        Toast.makeText(OrderListOuttingActivity.this, customizationBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport or callback failures get one fixed retry-later message. The server's
                // own text is shown only for replies that parse with a non-success code.
                Toast.makeText(getApplicationContext(), "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fills every view from the order and attaches the click handlers. Those handlers exist only
     * from here on, so taps on call, chat or finish-trip do nothing until the first successful
     * load.
     */
    private void setData(final CustomizationBean customizationBean) {
        // A tourist sees the guide's avatar, name and number, and any other role sees the user's.
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
            // The avatar URL is Cans.PICTURE followed by the order's file sign. If loading fails,
            // the default head drawable is shown instead.
            Glide.with(this).load(Cans.PICTURE + customizationBean.getOrder().getGuideFsign()).error(R.drawable.morentouxiang).into(iv_head);
            tv_name.setText(customizationBean.getOrder().getGuideName());
            // Masking needs at least 11 characters: 13812345678 becomes 138****5678. A shorter
            // string is not shown.
            if (customizationBean.getOrder().getGuideMobile() != null && customizationBean.getOrder().getGuideMobile().length() >= 11)
                tv_phone.setText(customizationBean.getOrder().getGuideMobile().substring(0, 3) + "****" + customizationBean.getOrder().getGuideMobile().substring(7, 11));
        } else {
            Glide.with(this).load(Cans.PICTURE + customizationBean.getOrder().getUserFsign()).error(R.drawable.morentouxiang).into(iv_head);
            tv_name.setText(customizationBean.getOrder().getUserName());
            if (customizationBean.getOrder().getUserMobile() != null && customizationBean.getOrder().getUserMobile().length() >= 11)
                tv_phone.setText(customizationBean.getOrder().getUserMobile().substring(0, 3) + "****" + customizationBean.getOrder().getUserMobile().substring(7, 11));
        }
        // Finish-trip and the notice are hidden in NOWSTATUS_COMMENT and shown in every other
        // status, except that finish-trip stays hidden for the tourist, as initView set it.
        if (customizationBean.getOrder().getNowStatus() == Constants.NOWSTATUS_COMMENT) {
            tv_overtravel.setVisibility(View.GONE);
            tv_notice.setVisibility(View.GONE);
        } else {
            tv_overtravel.setVisibility(userStatue == Constants.ACCOUNT_STATE_TOURIST ? View.GONE : View.VISIBLE);
            tv_notice.setVisibility(View.VISIBLE);
        }
        // A flag of 1 shows 未购买保险 (not insured) and leaves the count untouched. Any other value
        // shows 已购买保险 (insured) with the party size, so 3 people gives (3人).
        if (customizationBean.getOrder().getIsBuyInsurance() == 1) {
            tv_insure_status.setText("未购买保险");
        } else {
            tv_insure_status.setText("已购买保险");
            tv_insure_num.setText("(" + customizationBean.getOrder().getTotalPerson() + "人)");
        }
        // The price is shown as ¥ followed by the raw value, so 199 shows ¥199.
        tv_total.setText("¥" + customizationBean.getOrder().getTotalPrice());
        tv_city.setText(customizationBean.getOrder().getServiceDistrict());
        tv_sex.setText(customizationBean.getOrder().getSexName());
        // The caption reads 行家性别 (guide's gender) for a tourist and 游客性别 (tourist's gender)
        // otherwise, matching whose contact is shown above.
        outting_tv_order_sex_title.setText(userStatue == Constants.ACCOUNT_STATE_TOURIST ? "行家性别" : "游客性别");
        tv_status.setText(customizationBean.getOrder().getNowStatusName());
        userOrderInfoTouristHeadTitle.setText(customizationBean.getOrder().getNowStatusName());
        // With start date S and a date list of three entries, this reads "S 共3天". Without a date
        // list, the time row keeps its layout text.
        if (customizationBean.getOrder().getDateList() != null)
            tv_time.setText(customizationBean.getOrder().getStartDate() + "" + " 共"
                    + customizationBean.getOrder().getDateList().size() + "天");
        // The list's text form loses its first and last characters, so a list printing as [A, B]
        // shows "A, B". Other scenic text is joined after a comma only when both are non-empty.
        // [A] with other C gives "A,C", an empty list with C gives "C", [A] with null or empty
        // other gives "A", and an empty list with null other gives an empty row. A null list
        // leaves the row untouched.
        if (customizationBean.getOrder().getScenicList() != null) {
            String trim = customizationBean.getOrder().getScenicList().toString().trim();
            if (customizationBean.getOrder().getOtherScenic() != null) {
                if (customizationBean.getOrder().getScenicList().size() > 0) {
                    if (customizationBean.getOrder().getOtherScenic().length() > 0)
                        tv_scenic.setText(trim.substring(1, trim.length() - 1) + "," + customizationBean.getOrder().getOtherScenic());
                    else tv_scenic.setText(trim.substring(1, trim.length() - 1));
                } else tv_scenic.setText(customizationBean.getOrder().getOtherScenic());
            } else {
                if (customizationBean.getOrder().getScenicList().size() > 0)
                    tv_scenic.setText(trim.substring(1, trim.length() - 1));
                else tv_scenic.setText("");
            }
        }
        tv_peoplenum.setText(customizationBean.getOrder().getTotalPerson() + "" + "");
        tv_orderno.setText(customizationBean.getOrder().getOrderCode());
        tv_memo.setText(customizationBean.getOrder().getMemo());
        tv_language.setText(customizationBean.getOrder().getServiceLanguage());
        // The number is chosen again at tap time from the captured bean. Unlike the masked label,
        // the full number is dialed.
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast shows only when the number for the current role is null. Otherwise
                // that number is dialed.
                if ((userStatue == Constants.ACCOUNT_STATE_TOURIST ? customizationBean.getOrder().getGuideMobile() : customizationBean.getOrder().getUserMobile()) == null)
                    ToastUtils.showMsg(OrderListOuttingActivity.this, "号码为空");
                else
                    PhoneHelper.callSomeOne(OrderListOuttingActivity.this, userStatue == Constants.ACCOUNT_STATE_TOURIST ? customizationBean.getOrder().getGuideMobile() : customizationBean.getOrder().getUserMobile());
            }
        });
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The IM kit comes from the LoginManager singleton, and the chat screen opens for
                // the order's chat id.
                YWIMKit mIMKit = LoginManager.getInstance().getmIMKit();
                Intent chatIntent = mIMKit.getChattingActivityIntent(customizationBean.getOrder().getChatId(), "YOUR_IM_APP_KEY");
                startActivity(chatIntent);
            }
        });
        tv_overtravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the order's id and this activity to NetUtils.overTravel.
                NetUtils.overTravel(customizationBean.getOrder().getOrderId(), OrderListOuttingActivity.this);
            }
        });
    }

    /**
     * Looks up each view once and makes the back button finish the activity. It relies on
     * userStatue already being set.
     */
    private void initView() {
        iv_back = ((ImageView) findViewById(R.id.outting_iv_back));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListOuttingActivity.this.finish();
            }
        });
        tv_overtravel = ((TextView) findViewById(R.id.outting_tv_overtravel));
        // This is only the initial state, because setData later sets visibility from the order
        // status as well.
        tv_overtravel.setVisibility(userStatue == Constants.ACCOUNT_STATE_TOURIST ? View.GONE : View.VISIBLE);
        tv_total = ((TextView) findViewById(R.id.outting_tv_price_total));
        rl_insure = ((RelativeLayout) findViewById(R.id.outting_rl_insure));
        outting_tv_order_sex_title = (TextView) findViewById(R.id.outting_tv_order_sex_title);
        tv_sex = ((TextView) findViewById(R.id.outting_tv_order_sex));
        tv_status = ((TextView) findViewById(R.id.outting_tv_order_status));
        tv_time = ((TextView) findViewById(R.id.outting_tv_order_time));
        tv_scenic = ((TextView) findViewById(R.id.outting_tv_order_scenic));
        tv_peoplenum = ((TextView) findViewById(R.id.outting_tv_order_peoplenum));
        tv_orderno = ((TextView) findViewById(R.id.outting_tv_order_no));
        tv_memo = ((TextView) findViewById(R.id.outting_tv_order_memo));
        tv_language = ((TextView) findViewById(R.id.outting_tv_order_language));
        tv_city = ((TextView) findViewById(R.id.outting_tv_order_city));
        tv_phone = ((TextView) findViewById(R.id.outting_tv_tourist_phonenum));
        tv_name = ((TextView) findViewById(R.id.outting_tv_tourist_name));
        tv_insure_status = ((TextView) findViewById(R.id.outting_tv_insure_status));
        tv_notice = ((TextView) findViewById(R.id.outing_notice));
        tv_insure_num = ((TextView) findViewById(R.id.outting_tv_insure_num));
        iv_call = ((ImageView) findViewById(R.id.outting_iv_tourist_phone));
        iv_head = ((ImageView) findViewById(R.id.outting_iv_tourist_head));
        iv_chat = ((ImageView) findViewById(R.id.outting_iv_tourist_chat));
    }
}
