/*
 * Shows one unpaid order to either a tourist or a guide, chosen by the stored account role, and
 * lets the tourist pay or the guide edit the price. onCreate binds views and reads the order id
 * and role; initView wires the fixed controls, and getOrderInfo fetches the order, whose success
 * path setData fills the views, starts the payment countdown and attaches the call, chat and
 * cancel actions. PayDialog is given this activity as its PayDialogClick, whose WeChat and Alipay
 * methods are implemented here; both routes end in checkPay, which asks the server for the payment
 * status and opens the success or failure screen. Two Handlers, an EventBus subscription and the
 * countdown are tied to the activity's lifetime and released in onDestroy.
 */
package com.valvaza.tgp.guide.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.YWIMKit;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.CustomizationBean;
import com.valvaza.tgp.guide.bean.PayResult;
import com.valvaza.tgp.guide.bean.PayResults;
import com.valvaza.tgp.guide.bean.response.PayMessageResponse;
import com.valvaza.tgp.guide.bean.response.WechatPayResponse;
import com.valvaza.tgp.guide.business.other.WebViewActivity;
import com.valvaza.tgp.guide.business.payment.PayFailActivity;
import com.valvaza.tgp.guide.business.payment.PaySuccessActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.dialog.PayDialog;
import com.valvaza.tgp.guide.dialog.click.PayDialogClick;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.PhoneHelper;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.MyPopWindow;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单状态-未支付订单
 */

public class OrderListNotpayActivity extends BaseActivity implements PayDialogClick {

    /**
     * View references looked up by id in initView; they are null until initView runs, so setData
     * and TimeCount must not run before it.
     */
    private TextView tv_resttime, tv_total, tv_sex, tv_status, tv_time, tv_scenic,
            tv_cancel, tv_peoplenum, tv_orderno, tv_memo, tv_language, tv_city, tv_phone, tv_insure_status,
            tv_insure_num, tv_name, tv_edit_price;
    private RelativeLayout rl_insure;
    private ImageView iv_call, iv_head, iv_chat, iv_back;
    private TextView nopay_tv_order_sex_title;
    /**
     * Created only when a tourist taps pay with the agreement checked; checkPay dismisses it once
     * the server reports the order paid.
     */
    private PayDialog mPayDialog;

    /**
     * The four views below are filled by ButterKnife.bind in onCreate, which must happen before
     * initView touches the agreement row.
     */
    @BindView(R.id.user_orderinfo_agreement_select_cb)
    CheckBox userOrderinfoAgreementSelectCb;
    @BindView(R.id.user_orderinfo_agreement_select_bargain_tv)
    TextView userOrderinfoAgreementSelectBargainTv;
    @BindView(R.id.user_orderinfo_agreement_select_ll)
    LinearLayout userOrderinfoAgreementSelectLl;
    @BindView(R.id.nopay_iv_tourist_head_title)
    TextView userOrderInfoNotPayTvTouristHeadTitle;
    //保存订单id
    private String orderid;
    /**
     * Guide-side price editing popup; the edit button and the back key both dismiss it first if it
     * is showing, before doing anything else.
     */
    private PopupWindow popupWindow;
    /**
     * Countdown to the payment deadline; replaced on every order load and cancelled in onDestroy
     * so no timer keeps writing to a destroyed view.
     */
    private TimeCount timeCount;
    /**
     * Account role read from preferences key "account_identify" (default 0); each role-dependent
     * branch compares it with Constants.ACCOUNT_STATE_TOURIST to pick tourist or guide behaviour.
     */
    private int userStatue;
    /**
     * Registered with MyApplication in onCreate so messages sent through the application can
     * update this screen; cleared from the application and emptied in onDestroy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A what of 90 carries a price string in obj, shown with ".0" appended, e.g. "300"
                // becomes "¥ 300.0".
                case 90:
                    String price = (String) msg.obj;
                    tv_total.setText("¥ " + price + ".0");
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_notpay);
        // Registered here and unregistered in onDestroy, so checkPay can be triggered by the
        // pay-status event only while this screen exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        MyApplication myApplication = (MyApplication) getApplication();
        myApplication.setHandler(handler);
        // The order id from the launching intent is used for every request on this screen: the
        // order fetch, both payment requests and the status check.
        orderid = intent.getStringExtra("orderId");
        // Read before initView and getOrderInfo because both branch on the role: button text,
        // agreement row visibility and which endpoint is called.
        userStatue = (int) SPUtils.get("account_identify", 0);
        initView();
        getOrderInfo(orderid);
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: EventBus, the application's handler reference and pending
        // messages are released, and the countdown is stopped.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ((MyApplication) getApplication()).clearHandler(handler);
        handler.removeCallbacksAndMessages(null);
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    /**
     * Runs on the main thread; the priority of 1 puts it ahead of lower-priority subscribers to
     * the same event. Only the pay-status message triggers a server check; other messages are
     * ignored.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusTypeObject eventBusTypeObject) {
        if (eventBusTypeObject.getMsg() == Constants.EVENTBUS_CHECK_PAY_STATUE) {
            checkPay();
        }
    }

    /**
     * Loads the order through the tourist or guide endpoint depending on userStatue and, on a
     * success code, hands the parsed bean to setData; otherwise the server's message is toasted.
     * It is also called again when the guide opens the price popup.
     */
    private void getOrderInfo(String orderid) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderid);
        NetUtils.Get(OrderListNotpayActivity.this, userStatue == Constants.ACCOUNT_STATE_TOURIST ? Cans.GetOrderInfoForUser : Cans.GetOrderInfo, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The isFinishing check stops a late response from filling the views of an
                // activity that is already closing.
                if (result != null && !isFinishing()) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    CustomizationBean mCustomizationBean = gson.fromJson(result, CustomizationBean.class);
                    if (mCustomizationBean.getReturnCode().equals(Constants.SUCCESS)) {
                        setData(mCustomizationBean);
                    } else {
                        Toast.makeText(OrderListNotpayActivity.this, mCustomizationBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getApplicationContext(), "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * Fills every order view from the bean, restarts the countdown and re-attaches the click
     * listeners, so each new load replaces the listeners and they always read the latest bean. A
     * tourist sees the guide's avatar, name and phone; a guide sees the tourist's.
     */
    private void setData(final CustomizationBean mCustomizationBean) {
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
            Glide.with(this).load(Cans.PICTURE + mCustomizationBean.getOrder().getGuideFsign()).error(R.drawable.morentouxiang)
                    .into(iv_head);
            tv_name.setText(mCustomizationBean.getOrder().getGuideName());
            // Numbers of at least 11 characters are masked by keeping characters 0 to 2 and 7 to
            // 10, e.g. "12345678901" becomes "123****8901"; shorter or null numbers leave the
            // phone view unchanged.
            if (mCustomizationBean.getOrder().getGuideMobile() != null && mCustomizationBean.getOrder().getGuideMobile().length() >= 11) {
                tv_phone.setText(mCustomizationBean.getOrder().getGuideMobile().substring(0, 3) + "****" + mCustomizationBean.getOrder().getGuideMobile().substring(7, 11));
            }
        } else {
            Glide.with(this).load(Cans.PICTURE + mCustomizationBean.getOrder().getUserFsign()).error(R.drawable.morentouxiang)
                    .into(iv_head);
            tv_name.setText(mCustomizationBean.getOrder().getUserName());
            if (mCustomizationBean.getOrder().getUserMobile() != null && mCustomizationBean.getOrder().getUserMobile().length() >= 11) {
                tv_phone.setText(mCustomizationBean.getOrder().getUserMobile().substring(0, 3) + "****" + mCustomizationBean.getOrder().getUserMobile().substring(7, 11));
            }
        }
        // A value of 1 shows the not-insured text; any other value shows insured along with the
        // person count.
        if (mCustomizationBean.getOrder().getIsBuyInsurance() == 1) {//未购买
            tv_insure_status.setText("未购买保险");
        } else {
            tv_insure_status.setText("已购买保险");
            tv_insure_num.setText("(" + mCustomizationBean.getOrder().getTotalPerson() + "人)");
        }
        tv_total.setText("¥" + mCustomizationBean.getOrder().getTotalPrice());
        tv_city.setText(mCustomizationBean.getOrder().getServiceDistrict());
        tv_sex.setText(mCustomizationBean.getOrder().getSexName());
        // Only the title text depends on the role; the value shown under it is always the bean's
        // sex name.
        nopay_tv_order_sex_title.setText(userStatue == Constants.ACCOUNT_STATE_TOURIST ? "行家性别" : "游客性别");
        tv_status.setText(mCustomizationBean.getOrder().getNowStatusName());
        userOrderInfoNotPayTvTouristHeadTitle.setText(mCustomizationBean.getOrder().getNowStatusName());
        if (mCustomizationBean.getOrder().getDateList() != null) {
            // The day count is the size of the date list, e.g. three dates show the start date
            // followed by " 共3天".
            tv_time.setText(mCustomizationBean.getOrder().getStartDate() + " 共" + mCustomizationBean.getOrder().getDateList().size() + "天");
        }

        // The list's toString gives "[A, B]", and the substring drops the brackets to leave "A,
        // B"; a non-empty other-scenic text is appended after a comma, e.g. "A, B,C". With an
        // empty list only the other-scenic text is shown, and with a null list the view is left as
        // it was.
        if (mCustomizationBean.getOrder().getScenicList() != null) {
            String scenic = mCustomizationBean.getOrder().getScenicList().toString().trim();
            if (mCustomizationBean.getOrder().getOtherScenic() != null) {
                if (mCustomizationBean.getOrder().getScenicList().size() > 0) {
                    if (mCustomizationBean.getOrder().getOtherScenic().length()>0){
                        tv_scenic.setText(scenic.substring(1, scenic.length() - 1)+","+ mCustomizationBean.getOrder().getOtherScenic());
                    }else {
                        tv_scenic.setText(scenic.substring(1, scenic.length() - 1));
                    }
                } else {
                    tv_scenic.setText(mCustomizationBean.getOrder().getOtherScenic());
                }
            } else {
                if (mCustomizationBean.getOrder().getScenicList().size() > 0) {
                    tv_scenic.setText(scenic.substring(1, scenic.length() - 1));
                } else {
                    tv_scenic.setText("");
                }
            }
        }

        tv_peoplenum.setText("" + mCustomizationBean.getOrder().getTotalPerson());
        tv_orderno.setText(mCustomizationBean.getOrder().getOrderCode());
        tv_memo.setText(mCustomizationBean.getOrder().getMemo());
        tv_language.setText(mCustomizationBean.getOrder().getServiceLanguage());
        // Cancelling the previous timer first keeps a reload from leaving two countdowns writing
        // to the same view.
        if (timeCount != null) {
            timeCount.cancel();
        }
        // A remaining pay time of zero or less marks the order closed without starting a timer;
        // otherwise the value is passed to CountDownTimer as milliseconds with one-second ticks.
        if (mCustomizationBean.getOrder().getPayTime() <= 0) {
            tv_resttime.setText("订单已关闭");
        } else {
            timeCount = new TimeCount(mCustomizationBean.getOrder().getPayTime(), 1000);
            timeCount.start();
        }
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast shows when the number for the current role is null. Otherwise that
                // number is dialled.
                if ((userStatue == Constants.ACCOUNT_STATE_TOURIST ? mCustomizationBean.getOrder().getGuideMobile() : mCustomizationBean.getOrder().getUserMobile()) == null) {
                    ToastUtils.showMsg(OrderListNotpayActivity.this, "号码为空");
                } else {
                    PhoneHelper.callSomeOne(OrderListNotpayActivity.this, userStatue == Constants.ACCOUNT_STATE_TOURIST ? mCustomizationBean.getOrder().getGuideMobile() : mCustomizationBean.getOrder().getUserMobile());
                }
            }
        });
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat screen comes from the IM kit held by LoginManager and is opened on the
                // order's chat id.
                YWIMKit mIMKit = LoginManager.getInstance().getmIMKit();
                Intent chattingActivityIntent = mIMKit.getChattingActivityIntent(
                        mCustomizationBean.getOrder().getChatId(),
                        "YOUR_IM_APP_KEY");
                startActivity(chattingActivityIntent);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击取消订单，跳去订单取消页
                Intent intent = new Intent(OrderListNotpayActivity.this, OrderCancelActivity.class);
                // Passes the order id taken from the loaded bean rather than the orderid field.
                intent.putExtra("orderId", mCustomizationBean.getOrder().getOrderId());
                intent.putExtra("refuse", 2);
                startActivity(intent);
            }
        });
    }

    /**
     * Looks up the views and wires the controls that do not depend on order data; the main
     * button's text and action are chosen once from userStatue.
     */
    private void initView() {
        iv_back = findViewById(R.id.notpay_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_resttime = findViewById(R.id.nopay_tv_time);
        tv_cancel = findViewById(R.id.nopay_tv_cancel);
        tv_edit_price = findViewById(R.id.nopay_tv_editprice);
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
            tv_edit_price.setText("立即支付");
        } else {
            tv_edit_price.setText("修改价格");
        }
        // For a tourist, paying requires the agreement checkbox to be ticked, otherwise a reminder
        // toast is shown. For a guide, the button toggles the price popup and reloads the order
        // when it opens.
        tv_edit_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
                    if (userOrderinfoAgreementSelectCb.isChecked()) {
                        // Passing this activity as the PayDialogClick is what links the dialog to
                        // payWechatMethod and payAliPayMethod below.
                        mPayDialog = new PayDialog(OrderListNotpayActivity.this, OrderListNotpayActivity.this, orderid, 2);
                        mPayDialog.showDialog();
                    } else {
                        Toast.makeText(getApplicationContext(), "您还未阅读我们的服务合同呢~", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow = MyPopWindow.editPrice(OrderListNotpayActivity.this, v, R.layout.pop_editprice, orderid, null);
                        getOrderInfo(orderid);
                    }
                }
            }
        });
        tv_total = findViewById(R.id.nopay_tv_price_total);
        tv_sex = findViewById(R.id.nopay_tv_order_sex);
        nopay_tv_order_sex_title = findViewById(R.id.nopay_tv_order_sex_title);
        tv_status = findViewById(R.id.nopay_tv_order_status);
        tv_time = findViewById(R.id.nopay_tv_order_time);
        tv_scenic = findViewById(R.id.nopay_tv_order_scenic);
        tv_peoplenum = findViewById(R.id.nopay_tv_order_peoplenum);
        tv_orderno = findViewById(R.id.nopay_tv_order_no);
        tv_memo = findViewById(R.id.nopay_tv_order_memo);
        tv_language = findViewById(R.id.nopay_tv_order_language);
        tv_city = findViewById(R.id.nopay_tv_order_city);
        tv_phone = findViewById(R.id.nopay_tv_tourist_phonenum);
        tv_insure_status = findViewById(R.id.nopay_tv_insure_status);
        tv_insure_num = findViewById(R.id.nopay_tv_insure_num);
        tv_name = findViewById(R.id.nopay_tv_tourist_name);
        rl_insure = findViewById(R.id.nopay_rl_insure);
        iv_call = findViewById(R.id.nopay_iv_tourist_phone);
        iv_head = findViewById(R.id.nopay_iv_tourist_head);
        iv_chat = findViewById(R.id.nopay_iv_tourist_chat);

        // The agreement row is shown only to tourists, which matches the checkbox being checked
        // only on the tourist pay path.
        userOrderinfoAgreementSelectLl.setVisibility(userStatue == Constants.ACCOUNT_STATE_TOURIST ? View.VISIBLE : View.GONE);
        // Tapping anywhere on the row flips the checkbox, so the whole row acts as the tap target.
        userOrderinfoAgreementSelectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userOrderinfoAgreementSelectCb.isChecked()) {
                    userOrderinfoAgreementSelectCb.setChecked(false);
                } else {
                    userOrderinfoAgreementSelectCb.setChecked(true);
                }
            }
        });
        userOrderinfoAgreementSelectBargainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contract text in WebViewActivity, selected by the "webView" extra
                // value "bargain".
                Intent mIntent = new Intent(getApplicationContext(), WebViewActivity.class);
                mIntent.putExtra("webView", "bargain");
                startActivity(mIntent);
            }
        });

    }


    /**
     * 微信支付
     */
    @Override
    public void payWechatMethod() {
        // Requests the prepay data for this order on an IO thread and receives it on the main
        // thread. On a success code it builds a PayReq from the returned fields and sends it to
        // the WeChat app; the outcome is not reported back through this method.
        Observer<WechatPayResponse> getWechatPayMessageObserver = new Observer<WechatPayResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getApplicationContext(), "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(WechatPayResponse wechatPayResponse) {
                if (TextUtils.equals(wechatPayResponse.getReturnCode(), Constants.SUCCESS)) {
                    // The order id is saved to preferences before the WeChat app takes over, so it
                    // can still be read after control leaves this screen.
                    SPUtils.put("orderIdSave", orderid);
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(OrderListNotpayActivity.this, null);
                    // 将该app注册到微信
                    msgApi.registerApp(wechatPayResponse.getPayData().getAppid());
                    PayReq request = new PayReq();
                    request.appId = wechatPayResponse.getPayData().getAppid();
                    request.partnerId = wechatPayResponse.getPayData().getPartnerid();
                    request.prepayId = wechatPayResponse.getPayData().getPrepayid();
                    request.packageValue = wechatPayResponse.getPayData().getPackageValue();
                    request.nonceStr = wechatPayResponse.getPayData().getNoncestr();
                    request.timeStamp = wechatPayResponse.getPayData().getTimestamp();
                    request.sign = wechatPayResponse.getPayData().getSign();
                    msgApi.sendReq(request);
                } else {
                    Toast.makeText(getApplicationContext(), wechatPayResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        NetManager.getOrderApi().getPayForWechat(orderid, 2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getWechatPayMessageObserver);

    }

    /**
     * The what value used to route the Alipay result to payhandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 支付宝支付
     */
    @Override
    public void payAliPayMethod() {
        // Fetches the signed order string on an IO thread, then on a success code starts a new
        // thread for PayTask.payV2, because that call waits for the Alipay flow to finish and must
        // not run on the main thread. The result map is passed to payhandler for handling on the
        // main thread.
        Observer<PayMessageResponse> getAliPayMessageObserver = new Observer<PayMessageResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getApplicationContext(), "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(final PayMessageResponse payMessageResponse) {
                if (TextUtils.equals(payMessageResponse.getReturnCode(), Constants.SUCCESS)) {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(OrderListNotpayActivity.this);
                            Map<String, String> result = alipay.payV2(payMessageResponse.getPayData(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            payhandler.sendMessage(msg);
                        }
                    };
                    // 在子线程中调用支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    Toast.makeText(getApplicationContext(), payMessageResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        NetManager.getOrderApi().getPayForAlipay(orderid, 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getAliPayMessageObserver);
    }

    /**
     * Created on the main thread during construction, so messages sent from the pay thread are
     * handled on the main thread, where views and toasts are allowed.
     */
    Handler payhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The client-side success is confirmed with the server through checkPay,
                        // which decides which result screen to open.
                        checkPay();
                        Toast.makeText(OrderListNotpayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(OrderListNotpayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // A showing price popup takes the back press first; only a second press closes the screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            finish();
        }
    }

    /**
     * Asks the server for this order's payment status. A success code with status "2" dismisses
     * any pay dialogs, opens PaySuccessActivity and finishes; any other status is just toasted and
     * the screen stays. A non-success code is parsed again as raw JSON to choose between the
     * success and failure screens.
     */
    public void checkPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderid);
        NetUtils.Get(OrderListNotpayActivity.this, Cans.Payresult, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    PayResults mPayResults = gson.fromJson(result, PayResults.class);
                    if (mPayResults.getReturnCode().equals(Constants.SUCCESS)) {
                        if (mPayResults.getPayStatus().equals("2")) {//已支付
                            // Posts an event so that pay dialogs listening on EventBus close, then
                            // also dismisses the dialog held directly by this activity.
                            EventBus.getDefault().post(new EventBusTypeObject<String>(Constants.EVENTBUS_CHECK_PAY_DIALOG_DISMISS, ""));
                            if (mPayDialog != null) {
                                mPayDialog.dismiss();
                            }
                            Intent intent = new Intent(OrderListNotpayActivity.this, PaySuccessActivity.class);
                            intent.putExtra("orderId", orderid);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showMsg(OrderListNotpayActivity.this, mPayResults.getPayStatus());
                        }
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)) {
                                Intent intent = new Intent(OrderListNotpayActivity.this, PaySuccessActivity.class);
                                intent.putExtra("orderId", orderid);
                                startActivity(intent);
                                finish();
                            } else {
                                // The server's message is shown before PayFailActivity opens, and
                                // this screen finishes in either branch. A JSON parse error is
                                // only logged and the screen stays open.
                                ToastUtils.showMsg(OrderListNotpayActivity.this, jsonObject.getString("message"));
                                Intent intent = new Intent(OrderListNotpayActivity.this, PayFailActivity.class);
                                intent.putExtra("orderId", orderid);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getApplicationContext(), "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * 计时器
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Shows the same closed text that setData uses when the remaining time is already zero
            // or less.
            tv_resttime.setText("订单已关闭");
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Shows minutes and seconds only, each wrapped at 60, e.g. 125000 ms shows "02:05",
            // and 3725000 ms also shows "02:05" because the hour is not displayed.
            tv_resttime.setText(String.format("%02d:%02d", millisUntilFinished / 60000 % 60, millisUntilFinished / 1000 % 60));
        }
    }
}
