/*
 * Lets the user retry paying an order by WeChat or Alipay after a failed payment, and opens the
 * success screen once the server confirms it. The order id comes from the launching intent and is
 * used by every request. The retry button opens a PayDialog, while the PayDialogClick and
 * PayCheckListener methods here start each payment or the status check. WeChat payment fetches
 * signed parameters and hands them to the WeChat app. Alipay runs the SDK on a worker thread and
 * returns its result through handler. Status checks from handler, PayCheckListener or an EventBus
 * event all go through checkPay.
 */
package com.valvaza.tgp.guide.business.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PayResult;
import com.valvaza.tgp.guide.bean.PayResults;
import com.valvaza.tgp.guide.bean.response.PayMessageResponse;
import com.valvaza.tgp.guide.bean.response.WechatPayResponse;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.dialog.PayDialog;
import com.valvaza.tgp.guide.dialog.click.PayDialogClick;
import com.valvaza.tgp.guide.interfaces.PayCheckListener;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;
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

//支付失败界面
public class PayFailActivity extends BaseActivity implements PayDialogClick, PayCheckListener {
    @BindView(R.id.pay_fail_again)
    TextView payFailAgain;
    @BindView(R.id.pay_fail_back)
    TextView payFailBack;

    /**
     * Read from the "orderId" extra in onCreate and used unchanged by every request; if the extra
     * is missing it stays null.
     */
    private String orderId;

    /**
     * Created anew on each tap of the retry button; checkPay dismisses it when the server reports
     * status "2".
     */
    private PayDialog mPayDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fail);
        // Registered here and unregistered in onDestroy, so events arrive only while the activity
        // exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Must run before any click, because the listeners and the pay methods read orderId.
        initDate();
        setClickListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Priority 1 makes EventBus deliver to this subscriber ahead of lower-priority ones on the
     * same thread. MAIN runs it on the UI thread so checkPay can show toasts. Only
     * EVENTBUS_CHECK_PAY_STATUE triggers anything.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusTypeObject eventBusTypeObject) {
        switch (eventBusTypeObject.getMsg()) {
            case Constants.EVENTBUS_CHECK_PAY_STATUE:
                checkPay();
                break;
        }
    }

    private void initDate() {
        Intent intent = this.getIntent();
        orderId = intent.getStringExtra("orderId");
    }

    private void setClickListener() {
        payFailAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is passed as both the first and the second argument, and 4 is
                // passed through unchanged; the activity implements PayDialogClick and
                // PayCheckListener, whose methods below start each payment and the status check.
                mPayDialog = new PayDialog(PayFailActivity.this, PayFailActivity.this, orderId, 4);
                mPayDialog.showDialog();
            }
        });

        payFailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts HomeActivity without finishing this screen, so this screen stays in the
                // back stack.
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
            }
        });
    }

    @Override
    public void payWechatMethod() {
        Observer<WechatPayResponse> getWechatPayMessageObserver = new Observer<WechatPayResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getApplicationContext(), "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(WechatPayResponse wechatPayBean) {
                // Only a SUCCESS return code hands off to the WeChat app; any other code shows the
                // server's message.
                if (TextUtils.equals(wechatPayBean.getReturnCode(), Constants.SUCCESS)) {
                    // The order id is stored under "orderIdSave" before the WeChat app takes over,
                    // so it is kept outside this activity.
                    SPUtils.put("orderIdSave", orderId);
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(PayFailActivity.this, null);
                    // The app id from the server is registered before sendReq, and every PayReq
                    // field is copied from the same payData.
                    msgApi.registerApp(wechatPayBean.getPayData().getAppid());
                    PayReq request = new PayReq();
                    request.appId = wechatPayBean.getPayData().getAppid();
                    request.partnerId = wechatPayBean.getPayData().getPartnerid();
                    request.prepayId = wechatPayBean.getPayData().getPrepayid();
                    request.packageValue = wechatPayBean.getPayData().getPackageValue();
                    request.nonceStr = wechatPayBean.getPayData().getNoncestr();
                    request.timeStamp = wechatPayBean.getPayData().getTimestamp();
                    request.sign = wechatPayBean.getPayData().getSign();
                    msgApi.sendReq(request);
                } else {
                    Toast.makeText(PayFailActivity.this, wechatPayBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        //微信支付
        NetManager
                .getOrderApi().getPayForWechat(orderId, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getWechatPayMessageObserver);
    }

    @Override
    public void payAliPayMethod() {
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
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The
                    // result map is posted to handler because the toasts and checkPay must run on
                    // the main thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PayFailActivity.this);
                            Map<String, String> result = alipay.payV2(payMessageResponse.getPayData(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    Toast.makeText(PayFailActivity.this, payMessageResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        //支付宝支付
        NetManager
                .getOrderApi().getPayForAlipay(orderId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getAliPayMessageObserver);
    }

    /**
     * Created on the main thread with no Looper argument, so it handles messages on the main
     * looper; it acts only on SDK_PAY_FLAG messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that the Alipay thread attached for SDK_PAY_FLAG;
                    // PayResult reads the resultStatus from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”时视为支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //调用查看状态的接口
                        checkPay();
                        // The success toast appears at once, before checkPay's request returns;
                        // the server check still decides whether the success screen opens.
                        Toast.makeText(PayFailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PayFailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Tags messages from the Alipay thread so that handleMessage can recognise them.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Asks the server for the order's payment status through Cans.Payresult, with orderId as the
     * only parameter. Status "2" opens PaySuccessActivity with the same orderId and finishes this
     * screen; any other status is shown in a toast.
     */
    public void checkPay() {

        Map<String, Object> map = new HashMap();
        map.put("orderId", orderId);
        NetUtils.Get(PayFailActivity.this, Cans.Payresult, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    // serializeNulls affects only writing JSON; here Gson just maps returnCode,
                    // payStatus and message into PayResults.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    PayResults payResults = gson.fromJson(result, PayResults.class);
                    if (payResults.getReturnCode().equals(Constants.SUCCESS)) {
                        // For example, returnCode SUCCESS with payStatus "2" leads to the success
                        // screen, while payStatus "1" only shows "1" in a toast.
                        if (payResults.getPayStatus().equals("2")) {
                            mPayDialog.dismiss();
                            Intent intent = new Intent(PayFailActivity.this, PaySuccessActivity.class);
                            intent.putExtra("orderId", orderId);
                            startActivity(intent);
                            PayFailActivity.this.finish();
                        } else {
                            ToastUtils.showMsg(PayFailActivity.this, payResults.getPayStatus());
                        }
                    } else {
                        try {
                            // When the parsed returnCode is not SUCCESS, the raw JSON is read
                            // again for returnCode and message. A missing key throws
                            // JSONException, which is only printed.
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)) {
                                Intent intent = new Intent(PayFailActivity.this, PaySuccessActivity.class);
                                intent.putExtra("orderId", orderId);
                                startActivity(intent);
                                PayFailActivity.this.finish();
                            } else {
                                ToastUtils.showMsg(PayFailActivity.this, jsonObject.getString("message"));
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
     * Entry point for PayCheckListener; it runs the same check as the EventBus path.
     */
    @Override
    public void checkPayStatue() {
        checkPay();
    }
}
