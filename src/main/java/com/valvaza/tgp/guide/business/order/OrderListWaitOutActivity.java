/*
 * Shows the details of an order that is waiting to start, to either side of the trip. onCreate
 * registers with EventBus, reads the order id and the account role, finds the views and fetches
 * the order. The reply goes through setData, which fills the views and attaches the call, chat,
 * cancel and gettourist handlers. The role in userStatue picks the endpoint, whose contact is
 * shown, and whether the gettourist button appears. A refresh event hides the bottom action bar
 * and repeats the fetch, and events arrive until onDestroy unregisters.
 */
package com.valvaza.tgp.guide.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.PhoneHelper;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

/**
 * 等待出行界面的订单详情页
 */
public class OrderListWaitOutActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_cancel;
    private TextView tv_gettourist;
    private TextView tv_total;
    private RelativeLayout rl_insure;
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
    /**
     * Order id from the "orderId" intent extra, reused by every refetch triggered by an event.
     */
    private String orderId;
    private ImageView iv_head;
    private ImageView iv_call;
    private ImageView iv_chat;
    /**
     * Account role from the account_identify preference, with 0 by default. Only the tourist value
     * changes behaviour, and every other value follows the non-tourist branches.
     */
    private int userStatue;
    private TextView waitout_tv_order_sex_title;
    private TextView waitout_iv_tourist_head_title;
    /**
     * Bottom action bar. The code here only ever hides it, either for status 4 in setData or on a
     * refresh event, and never shows it again.
     */
    private LinearLayout waitout_bottom_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_waitout);
        // Registered before the fetch so that a refresh event can reach onMessageEventMain at any
        // point until onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        // Must be read before initView, which hides the gettourist button for tourists.
        userStatue = ((int) SPUtils.get("account_identify", 0));
        initView();
        getOrderInfo(orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering further refresh events to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it may touch views directly. Priority 1 puts it ahead of
     * default-priority subscribers of the same event type.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusTypeObject event) {
        // Only EVENTBUS_REFRESH_OUTTING is handled. The bar is hidden at once, then setData
        // repaints the screen from the new reply and replaces the handlers.
        if (event.getMsg() == Constants.EVENTBUS_REFRESH_OUTTING) {
            waitout_bottom_ll.setVisibility(View.GONE);
            getOrderInfo(orderId);
        }
    }

    /**
     * 获取订单数据
     */
    private void getOrderInfo(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        // Tourists query GetOrderInfoForUser and every other role queries GetOrderInfo, keyed by
        // "id".
        NetUtils.Get(this, userStatue == Constants.ACCOUNT_STATE_TOURIST ? Cans.GetOrderInfoForUser : Cans.GetOrderInfo, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body, or one that arrives after the screen has closed, is ignored without
                // feedback.
                if (result != null && !isFinishing()) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    CustomizationBean customizationBean = gson.fromJson(result, CustomizationBean.class);
                    // Only a return code equal to Constants.SUCCESS repaints the screen. Otherwise
                    // the server's message is shown and the current views stay as they are, which
                    // after a refresh means the previous order data.
                    if (customizationBean.getReturnCode().equals(Constants.SUCCESS)) {
                        setData(customizationBean);
                    } else {
                        Toast.makeText(OrderListWaitOutActivity.this, customizationBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any transport or callback failure shows one fixed retry-later message, including
                // failures of refetches triggered by events.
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
     * Runs on the first load and again after each refresh event. Each run replaces the click
     * handlers, so they always act on the latest bean.
     */
    private void setData(final CustomizationBean customizationBean) {
        // A tourist sees the guide's avatar, name and number, and any other role sees the user's.
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
            // The avatar URL is Cans.PICTURE plus the file sign, and a failed load shows the
            // default head drawable.
            Glide.with(this).load(Cans.PICTURE + customizationBean.getOrder().getGuideFsign()).error(R.drawable.morentouxiang).into(iv_head);
            tv_name.setText(customizationBean.getOrder().getGuideName());
            // Masking requires at least 11 characters: 13812345678 shows as 138****5678. A shorter
            // string is not shown.
            if (customizationBean.getOrder().getGuideMobile() != null && customizationBean.getOrder().getGuideMobile().length() >= 11)
                tv_phone.setText(customizationBean.getOrder().getGuideMobile().substring(0, 3) + "****" + customizationBean.getOrder().getGuideMobile().substring(7, 11));
        } else {
            Glide.with(this).load(Cans.PICTURE + customizationBean.getOrder().getUserFsign()).error(R.drawable.morentouxiang).into(iv_head);
            tv_name.setText(customizationBean.getOrder().getUserName());
            if (customizationBean.getOrder().getUserMobile() != null && customizationBean.getOrder().getUserMobile().length() >= 11)
                tv_phone.setText(customizationBean.getOrder().getUserMobile().substring(0, 3) + "****" + customizationBean.getOrder().getUserMobile().substring(7, 11));
        }

        // A flag of 1 shows 未购买保险 (not insured), and any other value shows 已购买保险 (insured). A
        // party of 3 gives (3人).
        if (customizationBean.getOrder().getIsBuyInsurance() == 1) {
            tv_insure_status.setText("未购买保险");
        } else {
            tv_insure_status.setText("已购买保险");
            tv_insure_num.setText("(" + customizationBean.getOrder().getTotalPerson() + "人)");
        }
        // Status 4 hides the bottom bar. No other status makes it visible again, so a bar already
        // hidden by a refresh stays hidden.
        if (customizationBean.getOrder().getNowStatus() == 4) {
            waitout_bottom_ll.setVisibility(View.GONE);
        }

        tv_total.setText("¥" + customizationBean.getOrder().getTotalPrice());
        tv_city.setText(customizationBean.getOrder().getServiceDistrict());
        tv_sex.setText(customizationBean.getOrder().getSexName());
        // The caption reads 行家性别 (guide's gender) for a tourist and 游客性别 (tourist's gender)
        // otherwise, matching the contact shown.
        waitout_tv_order_sex_title.setText(userStatue == Constants.ACCOUNT_STATE_TOURIST ? "行家性别" : "游客性别");
        tv_status.setText(customizationBean.getOrder().getNowStatusName());
        waitout_iv_tourist_head_title.setText(customizationBean.getOrder().getNowStatusName());
        // With start date S and a date list of three entries, this reads "S 共3天". Without a date
        // list, the row keeps its earlier text.
        if (customizationBean.getOrder().getDateList() != null)
            tv_time.setText(customizationBean.getOrder().getStartDate() + "" + " 共"
                    + customizationBean.getOrder().getDateList().size() + "天");
        // The list's text form loses its first and last characters, so [A, B] shows "A, B".
        // Non-empty other scenic text follows after a comma, so [A] with C gives "A,C" and an
        // empty list with C gives "C". A null list leaves the row as it was.
        if (customizationBean.getOrder().getScenicList() != null) {
            String trim = customizationBean.getOrder().getScenicList().toString().trim();
            if (customizationBean.getOrder().getOtherScenic() == null) {
                if (customizationBean.getOrder().getScenicList().size() > 0)
                    tv_scenic.setText(trim.substring(1, trim.length() - 1));
                else tv_scenic.setText("");
            } else {
                if (customizationBean.getOrder().getScenicList().size() > 0) {
                    if (customizationBean.getOrder().getOtherScenic().length() > 0)
                        tv_scenic.setText(trim.substring(1, trim.length() - 1) + "," + customizationBean.getOrder().getOtherScenic());
                    else tv_scenic.setText(trim.substring(1, trim.length() - 1));
                } else
                    tv_scenic.setText(customizationBean.getOrder().getOtherScenic());

            }

        }
        tv_peoplenum.setText(customizationBean.getOrder().getTotalPerson() + "");
        // Like the insurance branch above, the count is only filled in for insured orders.
        if (customizationBean.getOrder().getIsBuyInsurance() != 1)
            tv_insure_num.setText("(" + customizationBean.getOrder().getTotalPerson() + "人)");
        else tv_insure_num.setText("");
        tv_orderno.setText(customizationBean.getOrder().getOrderCode());
        tv_memo.setText(customizationBean.getOrder().getMemo());
        tv_language.setText(customizationBean.getOrder().getServiceLanguage());
        // The number is chosen again from the captured bean when tapped, and the full unmasked
        // number is dialed.
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The warning appears if the role-selected number is null. Otherwise that
                // number is dialed.
                if ((userStatue == Constants.ACCOUNT_STATE_TOURIST ? customizationBean.getOrder().getGuideMobile() : customizationBean.getOrder().getUserMobile()) == null)
                    ToastUtils.showMsg(OrderListWaitOutActivity.this, "号码为空");
                else
                    PhoneHelper.callSomeOne(OrderListWaitOutActivity.this, userStatue == Constants.ACCOUNT_STATE_TOURIST ? customizationBean.getOrder().getGuideMobile() : customizationBean.getOrder().getUserMobile());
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
        // Opens OrderCancelActivity with the order's id and a refuse extra of 2. This screen stays
        // open underneath.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderListWaitOutActivity.this, OrderCancelActivity.class);
                intent.putExtra("orderId", customizationBean.getOrder().getOrderId());
                intent.putExtra("refuse", 2);
                startActivity(intent);
            }
        });
        tv_gettourist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order's id and this activity to NetUtils.getTourist.
                NetUtils.getTourist(customizationBean.getOrder().getOrderId(), OrderListWaitOutActivity.this);
            }
        });
    }

    /**
     * Looks up each view once and makes the back button finish the activity. It must run after
     * userStatue is read.
     */
    private void initView() {
        waitout_bottom_ll = (LinearLayout) findViewById(R.id.waitout_bottom_ll);
        iv_back = ((ImageView) findViewById(R.id.waitout_iv_back));
        rl_insure = ((RelativeLayout) findViewById(R.id.waitout_rl_insure));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListWaitOutActivity.this.finish();
            }
        });
        tv_cancel = ((TextView) findViewById(R.id.waitout_tv_cancel));
        tv_gettourist = ((TextView) findViewById(R.id.waitout_tv_gettourist));
        // Visibility is fixed here from the role alone, and setData never changes it.
        tv_gettourist.setVisibility(userStatue == Constants.ACCOUNT_STATE_TOURIST ? View.GONE : View.VISIBLE);
        tv_total = ((TextView) findViewById(R.id.waitout_tv_price_total));
        tv_sex = ((TextView) findViewById(R.id.waitout_tv_order_sex));
        waitout_tv_order_sex_title = (TextView) findViewById(R.id.waitout_tv_order_sex_title);
        tv_status = ((TextView) findViewById(R.id.waitout_tv_order_status));
        tv_time = ((TextView) findViewById(R.id.waitout_tv_order_time));
        tv_scenic = ((TextView) findViewById(R.id.waitout_tv_order_scenic));
        tv_peoplenum = ((TextView) findViewById(R.id.waitout_tv_order_peoplenum));
        tv_orderno = ((TextView) findViewById(R.id.waitout_tv_order_no));
        tv_memo = ((TextView) findViewById(R.id.waitout_tv_order_memo));
        tv_language = ((TextView) findViewById(R.id.waitout_tv_order_language));
        tv_city = ((TextView) findViewById(R.id.waitout_tv_order_city));
        tv_phone = ((TextView) findViewById(R.id.waitout_tv_tourist_phonenum));
        tv_name = ((TextView) findViewById(R.id.waitout_tv_tourist_name));
        tv_insure_status = ((TextView) findViewById(R.id.waitout_tv_insure_status));
        tv_insure_num = ((TextView) findViewById(R.id.waitout_tv_insure_num));
        iv_call = ((ImageView) findViewById(R.id.waitout_iv_tourist_phone));
        iv_head = ((ImageView) findViewById(R.id.waitout_iv_tourist_head));
        iv_chat = ((ImageView) findViewById(R.id.waitout_iv_tourist_chat));
        waitout_iv_tourist_head_title = (TextView) findViewById(R.id.waitout_iv_tourist_head_title);
    }
}
