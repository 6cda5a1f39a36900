/*
 * Shows one order's details and lets the viewer call, chat with, or evaluate the other party.
 * onCreate reads the order id and the stored account identity, binds the views, then fetches the
 * order; on a success code setData fills the views and wires the call, chat and evaluate buttons.
 * The identity decides which endpoint is queried and whether the guide's or the tourist's name,
 * avatar and phone are shown. A Handler registered with MyApplication lets other code push a new
 * total price into the screen until onDestroy unregisters it.
 */
package com.valvaza.tgp.guide.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.YWIMKit;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.MyApplication;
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

public class OrderListEvaluateActivity extends BaseActivity {

    private ImageView iv_back;
    private ImageView iv_head;
    private ImageView iv_call;
    private ImageView iv_chat;

    private TextView tv_cancel, tv_city;
    private TextView tv_total;
    private TextView tv_edit_price;
    private TextView tv_name, tv_resttime, tv_insure_num, tv_peoplenum, tv_phone, tv_memo, tv_insure_status, tv_orderno, tv_language;
    private TextView tv_sex, tv_status, tv_time, tv_scenic;
    private RelativeLayout rl_insure;
    private PopupWindow popupWindow;
    private String orderid;
    /**
     * Account identity read from SPUtils in onCreate; it selects the fetch endpoint, which party's
     * details are shown, and which number the call button dials.
     */
    private int userStatue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_evaluate);
        Intent intent = getIntent();
        MyApplication myApplication = (MyApplication) getApplication();
        // Registering this handler lets other components post price updates here; onDestroy clears
        // the same instance again.
        myApplication.setHandler(handler);
        orderid = intent.getStringExtra("orderId");
        // Defaults to 0 when no identity has been stored; it must be read before getOrderInfo,
        // which uses it to choose the endpoint.
        userStatue = (int) SPUtils.get("account_identify", 0);
        // Views are bound before the fetch starts so setData never writes into unassigned fields.
        initView();
        getOrderInfo(orderid);
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message code 90 is handled; its obj must be a String price, and the text shown
            // is "¥ " + price + ".0", so "120" displays as "¥ 120.0".
            if (msg.what == 90) {
                String price = (String) msg.obj;
                tv_total.setText("¥ " + price + ".0");
            }
        }
    };


    private void getOrderInfo(String id) {

        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Tourist accounts query the user-side endpoint and every other identity the default one;
        // the order id is sent as the "id" parameter.
        NetUtils.Get(this, userStatue == Constants.ACCOUNT_STATE_TOURIST ? Cans.GetOrderInfoForUser : Cans.GetOrderInfo, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The isFinishing check stops a late response from touching the views of a screen
                // that is already closing.
                if (result != null && !isFinishing()) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    final CustomizationBean customizationBean = gson.fromJson(result, CustomizationBean.class);
                    // Only a return code equal to Constants.SUCCESS fills the screen; any other
                    // code shows the server's own message as a toast.
                    if (customizationBean.getReturnCode().equals(Constants.SUCCESS)) {
                        setData(customizationBean);

                    } else {
                        Toast.makeText(OrderListEvaluateActivity.this, customizationBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server failures only show a generic retry toast; the screen keeps
                // whatever it displayed before.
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

    private void setData(final CustomizationBean customizationBean) {
        // A tourist sees the guide's avatar, name and phone plus the evaluate row; any other
        // identity sees the tourist's details with that row hidden.
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
            Glide.with(this).load(Cans.PICTURE + customizationBean.getOrder().getGuideFsign()).error(R.drawable.morentouxiang).into(iv_head);
            tv_name.setText(customizationBean.getOrder().getGuideName());
            evaluate_ll_cancel.setVisibility(View.VISIBLE);
            // The phone is masked only when it has at least 11 characters: "13812345678" keeps
            // characters 0–2 and 7–10 and shows "138****5678"; shorter numbers leave the field
            // unchanged.
            if (customizationBean.getOrder().getGuideMobile() != null && customizationBean.getOrder().getGuideMobile().length() >= 11) {
                tv_phone.setText(customizationBean.getOrder().getGuideMobile().substring(0, 3) + "****" + customizationBean.getOrder().getGuideMobile().substring(7, 11));
            }
        } else {
            Glide.with(this).load(Cans.PICTURE + customizationBean.getOrder().getUserFsign()).error(R.drawable.morentouxiang).into(iv_head);
            tv_name.setText(customizationBean.getOrder().getUserName());
            evaluate_ll_cancel.setVisibility(View.GONE);
            if (customizationBean.getOrder().getUserMobile() != null && customizationBean.getOrder().getUserMobile().length() >= 11) {
                tv_phone.setText(customizationBean.getOrder().getUserMobile().substring(0, 3) + "****" + customizationBean.getOrder().getUserMobile().substring(7, 11));
            }
        }
        // A flag value of 1 selects the first status text; every other value selects the second
        // text and also fills in the person count, such as "(3人)".
        if (customizationBean.getOrder().getIsBuyInsurance() == 1) {
            tv_insure_status.setText("未购买保险");
        } else {
            tv_insure_status.setText("已购买保险");
            tv_insure_num.setText("(" + customizationBean.getOrder().getTotalPerson() + "人)");
        }

        tv_city.setText(customizationBean.getOrder().getServiceDistrict());
        tv_sex.setText(customizationBean.getOrder().getSexName());
        evaluate_tv_order_sex_title.setText(userStatue == Constants.ACCOUNT_STATE_TOURIST ? "行家性别" : "游客性别");
        tv_status.setText(customizationBean.getOrder().getNowStatusName());
        if (customizationBean.getOrder().getDateList() != null) {
            // The day count is the size of the date list, so a start date with three entries shows
            // the start date followed by " 共3天".
            tv_time.setText(customizationBean.getOrder().getStartDate() + " 共" + customizationBean.getOrder().getDateList().size() + "天");
        }
        if (customizationBean.getOrder().getScenicList() != null) {
            // List toString gives "[A, B]", so the substring calls below strip the first and last
            // character to leave "A, B".
            String scenic = customizationBean.getOrder().getScenicList().toString().trim();
            if (customizationBean.getOrder().getOtherScenic() != null) {
                if (customizationBean.getOrder().getScenicList().size() > 0) {
                    // With both a non-empty list and non-empty extra scenic text the result is
                    // joined with a comma, for example "A, B,C"; an empty list shows only the
                    // extra text.
                    if (customizationBean.getOrder().getOtherScenic().length() > 0) {
                        tv_scenic.setText(scenic.substring(1, scenic.length() - 1) + "," + customizationBean.getOrder().getOtherScenic());
                    } else {
                        tv_scenic.setText(scenic.substring(1, scenic.length() - 1));
                    }
                } else {
                    tv_scenic.setText(customizationBean.getOrder().getOtherScenic());
                }
            } else {
                if (customizationBean.getOrder().getScenicList().size() > 0) {
                    tv_scenic.setText(scenic.substring(1, scenic.length() - 1));
                } else {
                    tv_scenic.setText("");
                }
            }
        }

        // Concatenating with "" turns the numeric person count into text, since setText with an
        // int would be treated as a resource id.
        tv_peoplenum.setText("" + customizationBean.getOrder().getTotalPerson());

        tv_orderno.setText(customizationBean.getOrder().getOrderCode());
        tv_memo.setText(customizationBean.getOrder().getMemo());
        tv_language.setText(customizationBean.getOrder().getServiceLanguage());

        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read when the button is clicked, again choosing the guide's number
                // for tourists and the user's number otherwise.
                String mobile = userStatue == Constants.ACCOUNT_STATE_TOURIST ? customizationBean.getOrder().getGuideMobile() : customizationBean.getOrder().getUserMobile();
                if (mobile == null) {
                    ToastUtils.showMsg(OrderListEvaluateActivity.this, "号码为空");
                } else {
                    PhoneHelper.callSomeOne(OrderListEvaluateActivity.this, mobile);
                }
            }
        });
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YWIMKit ywimKit = LoginManager.getInstance().getmIMKit();
                // The chat target is the order's chat id, opened through the IM kit held by
                // LoginManager.
                Intent intent = ywimKit.getChattingActivityIntent(customizationBean.getOrder().getChatId(), "YOUR_APP_KEY");
                startActivity(intent);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The evaluate screen gets the order id from the fetched order, and this screen
                // finishes so Back does not return to it.
                Intent intent = new Intent(OrderListEvaluateActivity.this, OrderEditEvaluateActivity.class);
                intent.putExtra("orderId", customizationBean.getOrder().getOrderId());
                startActivity(intent);
                finish();
            }
        });


    }

    /**
     * Row holding the evaluate button; setData shows it only for tourist accounts.
     */
    private LinearLayout evaluate_ll_cancel;

    /**
     * Label above the sex field; setData switches its text by account identity.
     */
    private TextView evaluate_tv_order_sex_title;

    /**
     * 初始化 View
     */
    private void initView() {
        iv_back = findViewById(R.id.evaluate_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_cancel = findViewById(R.id.evaluate_tv_cancel);
        tv_sex = findViewById(R.id.evaluate_tv_order_sex);
        evaluate_tv_order_sex_title = findViewById(R.id.evaluate_tv_order_sex_title);
        tv_status = findViewById(R.id.evaluate_tv_order_status);
        tv_time = findViewById(R.id.evaluate_tv_order_time);
        tv_scenic = findViewById(R.id.evaluate_tv_order_scenic);
        tv_peoplenum = findViewById(R.id.evaluate_tv_order_peoplenum);
        tv_orderno = findViewById(R.id.evaluate_tv_order_no);
        tv_memo = findViewById(R.id.evaluate_tv_order_memo);
        tv_language = findViewById(R.id.evaluate_tv_order_language);
        tv_city = findViewById(R.id.evaluate_tv_order_city);
        tv_phone = findViewById(R.id.evaluate_tv_tourist_phonenum);
        tv_insure_status = findViewById(R.id.evaluate_tv_insure_status);
        tv_insure_num = findViewById(R.id.evaluate_tv_insure_num);
        tv_name = findViewById(R.id.evaluate_tv_tourist_name);
        rl_insure = findViewById(R.id.evaluate_rl_insure);
        iv_call = findViewById(R.id.evaluate_iv_tourist_phone);
        iv_head = findViewById(R.id.evaluate_iv_tourist_head);
        iv_chat = findViewById(R.id.evaluate_iv_tourist_chat);
        evaluate_ll_cancel = findViewById(R.id.evaluate_ll_cancel);
    }


    @Override
    protected void onDestroy() {
        // Dropping pending messages and unregistering from MyApplication keeps later price updates
        // from reaching this destroyed activity's views.
        handler.removeCallbacksAndMessages(null);
        ((MyApplication) getApplication()).clearHandler(handler);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup; only when none is showing does it finish the activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else finish();
    }

    /**
     * 定时器
     */
    class TimeCount extends CountDownTimer {
        /**
         * Counts down from millisInFuture, calling onTick every countDownInterval milliseconds and
         * onFinish at zero.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//第一个参数表示总时间，第二个参数表示间隔时间。
        }

        @Override
        public void onFinish() {
            // Replaces the remaining time with the closed-order text once the countdown reaches
            // zero.
            tv_resttime.setText("订单已关闭");
            //如果计时器正常结束，则执行onFinish()方法
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //定时器正在工作时执行此方法
            tv_resttime.setText(String.format("%02d:%02d", millisUntilFinished / 60000 % 60, millisUntilFinished / 1000 % 60));
        }
    }
}
