/*
 * Shows one order's details to the signed-in account and lets a guide act on it. onCreate reads
 * the order id from the launching Intent and the account state from shared preferences, starts the
 * order request, then binds the views in initView. When the request returns a success code,
 * setData fills the views from the parsed CustomizationBean and switches the guide-only panels on
 * or off by account state. It also attaches the call, chat, grab, refuse and take listeners, and
 * each of them reads from that same bean.
 */
package com.valvaza.tgp.guide.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class TakeOrderWaitRabActivity extends BaseActivity {
    private FrameLayout waitrab_takeorder_fl;
    private RelativeLayout rl_money;
    private ImageView iv_back, iv_head, iv_call, iv_chat;
    private RelativeLayout rl_insure;
    private TextView tv_total, tv_price_oneday, tv_sex, tv_status, tv_time, tv_scenic, tv_peoplenum,
            tv_insure_status, tv_insure_num, tv_rab, tv_refuse, tv_take, tv_orderno, tv_memo, tv_language, tv_city, tv_phone, tv_name, waitrab_tv_order_sex_title;
    private LinearLayout ll_takeorder;
    private String guideId, TAG = "TakeOrderWait";
    /**
     * Account state is read once in onCreate. setData compares it with
     * Constants.ACCOUNT_STATE_GUIDE and Constants.ACCOUNT_STATE_TOURIST to choose which panels and
     * labels appear.
     */
    private int userStatue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_order_wait_rab);
        Intent intent = getIntent();
        String orderId = intent.getStringExtra("orderId");
        guideId = intent.getStringExtra("guideId");
        // The state defaults to 0 when no account identity has been stored.
        userStatue = (int) SPUtils.get("account_identify", 0);
        // This only starts the request. setData writes to the view fields, so it depends on
        // initView having bound them, and initView runs on the next line within this same call.
        getOrderInfo(orderId);
        initView();
    }

    private void getOrderInfo(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        NetUtils.Get(this, Cans.GetOrderInfo, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The response is dropped when the activity is already finishing, so the views of
                // a closing screen are never written.
                if (result != null && !isFinishing()) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    CustomizationBean customizationBean = gson.fromJson(result, CustomizationBean.class);
                    // Only a return code equal to Constants.SUCCESS fills the screen. Any other
                    // code shows a toast with the server's message, taken from the raw result
                    // text.
                    if (customizationBean.getReturnCode().equals(Constants.SUCCESS)) {
                        setData(customizationBean);
                    } else {
                        ToastUtils.showMsg(TakeOrderWaitRabActivity.this, NetUtils.getMessage(result));
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any transport failure shows a fixed network-connection-failed toast and leaves
                // the views as laid out.
                ToastUtils.showMsg(TakeOrderWaitRabActivity.this, "网络连接失败");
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
     * Fills the views from one parsed order and wires the action listeners. The listeners capture
     * customizationBean, so they act on the order as it was fetched.
     */
    private void setData(final CustomizationBean customizationBean) {
        // Guides see the price block and the take/refuse bar, and every other account state hides
        // both. The grab button tv_rab is hidden in both branches.
        if (userStatue == Constants.ACCOUNT_STATE_GUIDE) {
            ll_takeorder.setVisibility(View.VISIBLE);
            tv_rab.setVisibility(View.GONE);
            rl_money.setVisibility(View.VISIBLE);
            waitrab_takeorder_fl.setVisibility(View.VISIBLE);
        } else {
            ll_takeorder.setVisibility(View.GONE);
            tv_rab.setVisibility(View.GONE);
            rl_money.setVisibility(View.GONE);
            waitrab_takeorder_fl.setVisibility(View.GONE);
        }
        // Order type 1 reads as waiting to be grabbed and type 2 as waiting to be accepted. Any
        // other type leaves the status text as laid out.
        if (customizationBean.getOrder().getOrderType() == 1) {
            tv_status.setText("待抢单");
        } else if (customizationBean.getOrder().getOrderType() == 2) {
            tv_status.setText("待接单");
        }
        // An insurance flag of 1 is shown as not purchased. Any other value shows purchased plus
        // the head count, e.g. 3 people gives (3人).
        if (customizationBean.getOrder().getIsBuyInsurance() == 1) {
            tv_insure_status.setText("未购买保险");
        } else {
            tv_insure_status.setText("已购买保险");
            tv_insure_num.setText("(" + customizationBean.getOrder().getTotalPerson() + "人)");
        }
        // The avatar URL is the picture base address joined with the user's file name. A failed
        // load falls back to the default head drawable.
        Glide.with(this).load(Cans.PICTURE + customizationBean.getOrder().getUserFsign()).error(R.drawable.morentouxiang).into(iv_head);
        tv_total.setText("¥" + customizationBean.getOrder().getTotalPrice() + "");
        // The per-day price is the total divided by the order's day count, e.g. 600 over 3 days
        // shows (¥200/天). The day count in tv_time comes instead from the size of the date list.
        tv_price_oneday.setText("(¥" + customizationBean.getOrder().getTotalPrice() / customizationBean.getOrder().getDayNum() + "/天)");
        tv_city.setText(customizationBean.getOrder().getServiceDistrict());
        tv_sex.setText(customizationBean.getOrder().getSexName());
        // The gender label flips by viewer: a tourist sees the expert's-gender title, and other
        // accounts see the tourist's-gender title.
        waitrab_tv_order_sex_title.setText(userStatue == Constants.ACCOUNT_STATE_TOURIST ? "行家性别" : "游客性别");
        tv_time.setText(customizationBean.getOrder().getStartDate() + " 共" + customizationBean.getOrder().getDateList().size() + "天");
        // List.toString yields text like [West Lake, Lingyin], and substring(1, length - 1) strips
        // the brackets to give West Lake, Lingyin. A non-empty other-scenic entry is then appended
        // after a comma.
        String scenic = customizationBean.getOrder().getScenicList().toString().trim();
        if (customizationBean.getOrder().getOtherScenic() != null) {
            if (customizationBean.getOrder().getScenicList().size() > 0) {
                if (customizationBean.getOrder().getOtherScenic().length() > 0) {
                    tv_scenic.setText(scenic.substring(1, scenic.length() - 1) + "," + customizationBean.getOrder().getOtherScenic());
                } else {
                    tv_scenic.setText(scenic.substring(1, scenic.length() - 1));
                }
            } else {
                tv_scenic.setText(customizationBean.getOrder().getOtherScenic());
            }
        } else {
            // With no other-scenic text, the list alone is shown, and an empty list clears the
            // field.
            if (customizationBean.getOrder().getScenicList().size() > 0) {
                tv_scenic.setText(scenic.substring(1, scenic.length() - 1));
            } else {
                tv_scenic.setText("");
            }
        }

        tv_peoplenum.setText(customizationBean.getOrder().getTotalPerson() + "");
        tv_orderno.setText(customizationBean.getOrder().getOrderCode());
        tv_memo.setText(customizationBean.getOrder().getMemo());
        tv_language.setText(customizationBean.getOrder().getServiceLanguage());
        // Numbers of 11 or more characters are masked to the first three characters and characters
        // 7 to 10, e.g. 13812345678 becomes 138****5678. Anything after the eleventh character is
        // dropped.
        if (customizationBean.getOrder().getUserMobile() != null && customizationBean.getOrder().getUserMobile().length() >= 11) {
            tv_phone.setText(customizationBean.getOrder().getUserMobile().substring(0, 3) + "****" + customizationBean.getOrder().getUserMobile().substring(7, 11));
        } else {
            // Shorter values are shown as they are, and a null number becomes the text null
            // through string concatenation.
            tv_phone.setText(customizationBean.getOrder().getUserMobile() + "");
        }
        tv_name.setText(customizationBean.getOrder().getUserName());
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null number shows a number-is-empty toast instead of starting the call.
                if (customizationBean.getOrder().getUserMobile() != null) {
                    PhoneHelper.callSomeOne(TakeOrderWaitRabActivity.this, customizationBean.getOrder().getUserMobile());
                } else {
                    ToastUtils.showMsg(TakeOrderWaitRabActivity.this, "号码为空");
                }
            }
        });
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the IM chat screen for the order's chat id, using the IM kit held by
                // LoginManager.
                YWIMKit ywimKit = LoginManager.getInstance().getmIMKit();
                Intent intent = ywimKit.getChattingActivityIntent(customizationBean.getOrder().getChatId(), "YOUR_IM_APP_KEY");
                startActivity(intent);
            }
        });
        tv_rab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grabbing and taking both send the same takeOrder request with this order id.
                NetUtils.takeOrder(customizationBean.getOrder().getOrderId(), TakeOrderWaitRabActivity.this);
            }
        });
        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing hands the order id to OrderCancelActivity with refuse set to 1, then
                // finishes this screen so it is removed from the back stack.
                Intent intent = new Intent(TakeOrderWaitRabActivity.this, OrderCancelActivity.class);
                intent.putExtra("orderId", customizationBean.getOrder().getOrderId());
                intent.putExtra("refuse", 1);
                startActivity(intent);
                finish();
            }
        });
        tv_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetUtils.takeOrder(customizationBean.getOrder().getOrderId(), TakeOrderWaitRabActivity.this);
            }
        });
    }

    /**
     * Binds the view fields from the layout. It must have run before setData, which dereferences
     * them.
     */
    private void initView() {
        waitrab_takeorder_fl = (FrameLayout) findViewById(R.id.waitrab_takeorder_fl);
        rl_money = (RelativeLayout) findViewById(R.id.waitrab_tv_price_ll);
        iv_back = (ImageView) findViewById(R.id.waitrab_iv_back);
        // The back arrow only closes the screen. It is wired here rather than in setData, so it
        // works even when the order request fails.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_head = (ImageView) findViewById(R.id.waitrab_iv_tourist_head);
        rl_insure = (RelativeLayout) findViewById(R.id.waitrab_rl_insure);
        tv_total = (TextView) findViewById(R.id.waitrab_tv_price_total);
        tv_price_oneday = (TextView) findViewById(R.id.waitrab_tv_price_oneday);
        tv_sex = (TextView) findViewById(R.id.waitrab_tv_order_sex);
        waitrab_tv_order_sex_title = (TextView) findViewById(R.id.waitrab_tv_order_sex_title);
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
        ll_takeorder = (LinearLayout) findViewById(R.id.waitrab_takeorder_ll);
        tv_rab = (TextView) findViewById(R.id.waitrab_tv_order_rab);
        tv_refuse = (TextView) findViewById(R.id.waitrab_tv_order_refuse);
        tv_take = (TextView) findViewById(R.id.waitrab_tv_order_take);

    }
}
