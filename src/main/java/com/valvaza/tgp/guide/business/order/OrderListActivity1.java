/*
 * Shows the details of one order that is still waiting for a guide, with a spinning head image
 * while the user waits. onCreate reads the order id from the launching intent, finds the views,
 * requests the order through NetUtils.Get with Cans.GetOrderInfo, and only a success return code
 * makes setData fill the screen. EventBus is registered after that request starts and unregistered
 * in onDestroy; one pushed event can open a pay prompt that leads to OrderListNotpayActivity, and
 * event 2101 closes that prompt. The activity also gives its handler to the application so that a
 * message with what 90 closes it.
 */
package com.valvaza.tgp.guide.business.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.viewlib.CustomDialog;
import com.solvimex.viewlib.iosaleart.AlertView;
import com.solvimex.viewlib.iosaleart.OnItemClickListener;
import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.CustomizationBean;
import com.valvaza.tgp.guide.bean.PushNotification;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 已通知的行家
 */
public class OrderListActivity1 extends BaseActivity {
    private static final String TAG = "OrderListActivity1";
    private ImageView iv_head;
    private ImageView iv_back;
    private TextView tv_sex, tv_status, tv_peopleno, tv_no, tv_price, tv_language_year,
            tv_scenic, tv_time, tv_summary, tv_language, tv_explain, tv_city, tv_notifi;
    private TextView tv_cancel;
    /**
     * Set only when Gson yields no bean; holds the response's "message" field so that onError can
     * show it instead of the generic network text.
     */
    private String err = null;
    private String orderId;
    private RelativeLayout rl;
    private TextView tv_createtime;
    private TextView tv_name;
    /**
     * Account identity read from SPUtils key "account_identify", default 0; compared with
     * Constants.ACCOUNT_STATE_TOURIST to pick the name and status texts.
     */
    private int userStatue;
    private Animation rotateAnimation;
    private LinearInterpolator linearInterpolator;
    /**
     * Keeps the most recent pay prompt so that event 2101 can dismiss it; each new prompt replaces
     * the reference, so only the latest one can be closed that way.
     */
    private CustomDialog.Builder dialog = null;
    /**
     * Passed to MyApplication in onCreate; any code holding it can post what 90 to finish this
     * screen, and other message codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 90) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the register call at the end of onCreate so that no events reach this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusTypeObject eventBusTypeObject) {
        switch (eventBusTypeObject.getMsg()) {
            case Constants.EVENTBUS_SYSTEM_PUT_ALERT_ORDER://行家通知
                String content = "";
                String lefttext = "";
                String righttext = "";
                PushNotification mListBean = (PushNotification) eventBusTypeObject.getObject();
                int skiptype = mListBean.getSkipType();
                // Only skipType 1 gets texts; any other value leaves them empty, and the check
                // below also shows no dialog for it.
                switch (skiptype) {
                    case 1:
                        content = "行家已经接单，请尽快前去支付~";
                        lefttext = "取消";
                        righttext = "前去支付";
                        // Marks the event's payload as order type 1 before the prompt uses it.
                        mListBean.setOrderType(1);
                        break;
                }
                // The prompt appears only for skipType 1 while SPUtils.isGuideState() is false;
                // each matching event builds a new dialog.
                if (skiptype == 1 && !SPUtils.isGuideState()) {
                    dialog = new CustomDialog.Builder(this);
                    dialog.setTitle("")
                            .setMessageM(content)
                            .setLeftButton(lefttext, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setRightButton(righttext, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Opens the unpaid-order screen for the pushed objectId with
                                    // orderStatue 0; this activity stays open underneath.
                                    Intent mIntent = new Intent();
                                    mIntent.setClass(getApplicationContext(), OrderListNotpayActivity.class);
                                    mIntent.putExtra("orderId", mListBean.getObjectId());
                                    mIntent.putExtra("orderStatue", 0);
                                    startActivity(mIntent);
                                    dialogInterface.dismiss();
                                }
                            }).create().show();
                }
                break;
            // Closes the last pay prompt, if one was built; without one it does nothing.
            case 2101://关闭弹窗
                if (dialog != null) {
                    dialog.CustomDialogDismiss();
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list1);
        MyApplication myApplication = (MyApplication) getApplication();
        // Registers this screen's handler so that a what 90 message sent through the application
        // finishes it.
        myApplication.setHandler(handler);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        // The stored value is cast to int, and 0 is used when the key is missing.
        userStatue = (int) SPUtils.get("account_identify", 0);
        // The id is removed from the intent after reading; the orderId field keeps the value for
        // the request below.
        intent.removeExtra("orderId");
        initView();
        getOrderInfo(orderId);
        // Registration comes after the request starts; a non-sticky event posted before this line
        // is not delivered here.
        EventBus.getDefault().register(this);
    }

    private void getOrderInfo(String orderId) {
        Map<String, Object> map = new HashMap<>();
        // The order id is sent under the parameter name "id".
        map.put("id", orderId);
        NetUtils.Get(this, Cans.GetOrderInfo, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    CustomizationBean mCustomizationBean = gson.fromJson(result, CustomizationBean.class);
                    if (mCustomizationBean != null) {
                        // Only SUCCESS fills the screen and FAILED shows the server message; any
                        // other code gives no feedback.
                        if (mCustomizationBean.getReturnCode().equals(Constants.SUCCESS)) {//获取订单详情成功
                            setData(mCustomizationBean);
                        } else if (mCustomizationBean.getReturnCode().equals(Constants.FAILED)) {//获取订单详情失败
                            ToastUtils.showMsg(OrderListActivity1.this, mCustomizationBean.getMessage());
                        }
                    } else {
                        // When Gson returns null, only the "message" field is read and stored;
                        // nothing is shown here, it is used only if onError runs later.
                        try {
                            err = new JSONObject(result).getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A message saved from an earlier unparsable response is shown in preference to
                // the generic network failure text.
                if (err != null) {
                    ToastUtils.showMsg(OrderListActivity1.this, err);
                } else {
                    ToastUtils.showMsg(OrderListActivity1.this, "网络连接失败");
                }

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void setData(final CustomizationBean mCustomizationBean) {
        //行家通知
        if (mCustomizationBean.getOrder().getGuideId() != null) {//等待行家接单
            rl.setVisibility(View.VISIBLE);
            // Tourists see the guide's name and other accounts the user's name; an empty name
            // falls back to the text without a name.
            if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {//游客身份
                if (TextUtils.isEmpty(mCustomizationBean.getOrder().getGuideName())) {
                    tv_notifi.setText("已通知行家，请您耐心等待...");
                } else {
                    tv_notifi.setText("已通知行家" + mCustomizationBean.getOrder().getGuideName() + "，请您耐心等待...");
                }

            } else {
                if (TextUtils.isEmpty(mCustomizationBean.getOrder().getUserName())) {
                    tv_notifi.setText("已通知行家，请您耐心等待...");
                } else {
                    tv_notifi.setText("已通知行家" + mCustomizationBean.getOrder().getUserName() + "，请您耐心等待...");
                }
            }
        } else {
            rl.setVisibility(View.GONE);
        }
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation before cancelling; the listener is attached once setData
                // has received a successful response.
                new AlertView("取消订单", "您确定取消本次订单吗？", "取消", new String[]{"确定"},
                        null, OrderListActivity1.this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Position 0 opens OrderCancelActivity for this order's orderId and closes
                        // this screen.
                        if (position == 0) {
                            Intent intent = new Intent(OrderListActivity1.this, OrderCancelActivity.class);
                            intent.putExtra("orderId", mCustomizationBean.getOrder().getOrderId());
                            startActivity(intent);
                            finish();
                            intent.removeExtra("orderId");
                        }
                    }
                }).show();
            }
        });
        tv_sex.setText(mCustomizationBean.getOrder().getSexName());
        // The day count is the size of the date list; with three dates the text is the start date,
        // a tab, then "共3天".
        tv_time.setText(mCustomizationBean.getOrder().getStartDate() + "\t共" + mCustomizationBean.getOrder().getDateList().size() + "天");
        tv_language.setText(mCustomizationBean.getOrder().getServiceLanguage());
        // The list's toString gives bracketed text such as "[A, B]", and substring(1, length - 1)
        // strips the brackets to "A, B".
        String scenic = mCustomizationBean.getOrder().getScenicList().toString().trim();
        // With a non-empty list and otherScenic "C" the text becomes "A, B,C"; an empty list shows
        // otherScenic alone; an empty string for otherScenic is dropped.
        if (mCustomizationBean.getOrder().getOtherScenic() != null) {
            if (mCustomizationBean.getOrder().getScenicList().size() > 0) {
                if (mCustomizationBean.getOrder().getOtherScenic().length() > 0) {
                    tv_scenic.setText(scenic.substring(1, scenic.length() - 1) + "," + mCustomizationBean.getOrder().getOtherScenic() + "");
                } else {
                    tv_scenic.setText(scenic.substring(1, scenic.length() - 1) + "");
                }
            } else {
                tv_scenic.setText(mCustomizationBean.getOrder().getOtherScenic() + "");
            }

        } else {

            // With no otherScenic only the list is shown, or an empty text when the list is empty.
            if (mCustomizationBean.getOrder().getScenicList().size() > 0) {
                tv_scenic.setText(scenic.substring(1, scenic.length() - 1) + "");
            } else {
                tv_scenic.setText("");
            }

        }
        tv_explain.setText(mCustomizationBean.getOrder().getMemo());
        tv_peopleno.setText(mCustomizationBean.getOrder().getTotalPerson() + "人");
        tv_no.setText(mCustomizationBean.getOrder().getOrderCode() + "");
        // Price is prefixed with the yen sign and a space, for example 300 becomes "¥ 300".
        tv_price.setText("¥ " + mCustomizationBean.getOrder().getTotalPrice());
        // Tourists see "待接单" (waiting to be accepted) and other accounts see "待抢单" (waiting to be
        // grabbed).
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {//游客身份
            tv_status.setText("待接单");
        } else {
            tv_status.setText("待抢单");
        }
        tv_city.setText(mCustomizationBean.getOrder().getServiceDistrict());
        tv_createtime.setText(mCustomizationBean.getOrder().getCreateTime());

    }


    private void initView() {
        tv_createtime = (TextView) findViewById(R.id.gdetailaa_list_creattime);
        iv_head = (ImageView) findViewById(R.id.orderlist1_head);
        // Rotation animation for the head image; it starts only if the view exists, and onPause
        // and onResume stop and restart it.
        rotateAnimation = AnimationUtils.loadAnimation(OrderListActivity1.this, R.anim.route_order);
        linearInterpolator = new LinearInterpolator();//设置动画匀速运动
        rotateAnimation.setInterpolator(linearInterpolator);
        if (iv_head != null) {
            iv_head.startAnimation(rotateAnimation);//开始动画
        }
        tv_price = (TextView) findViewById(R.id.gdetailaa_desc_price);
        tv_notifi = (TextView) findViewById(R.id.orderlist1_notification);
        rl = (RelativeLayout) findViewById(R.id.orderlist1_rl);
        tv_cancel = (TextView) findViewById(R.id.orderlist1_tv_cancel);
        tv_city = (TextView) findViewById(R.id.orderlist1_order_city);
        tv_explain = (TextView) findViewById(R.id.orderlist1_order_explain);
        tv_language = (TextView) findViewById(R.id.orderlist1_order_language);
        tv_no = (TextView) findViewById(R.id.orderlist1_order_no);
        tv_status = (TextView) findViewById(R.id.orderlist1_order_status);
        tv_time = (TextView) findViewById(R.id.orderlist1_order_time);
        tv_peopleno = (TextView) findViewById(R.id.orderlist1_order_peopleno);
        tv_sex = (TextView) findViewById(R.id.orderlist1_order_sex);
        tv_scenic = (TextView) findViewById(R.id.orderlist1_order_scenic);
        iv_back = (ImageView) findViewById(R.id.orderlist1_iv_back);
        // The back arrow closes the screen the same way as the back key.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling the superclass handler.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the spin while the screen is not visible; onResume starts it again with the same
        // animation.
        iv_head.clearAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (iv_head != null) {
            iv_head.startAnimation(rotateAnimation);//开始动画
        }
    }
}
