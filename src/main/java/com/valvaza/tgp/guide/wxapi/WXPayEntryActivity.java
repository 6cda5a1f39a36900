/*
 * Handles WeChat payment results that reach this callback activity, and checks an order's payment
 * status with the server. onResp reads the order id saved under "orderIdSave". On success it posts
 * an event asking for the payment status to be checked; on failure it opens the failure screen.
 * checkPay sends the order id to the payment-result endpoint, parses the reply into PayResults and
 * opens the success or failure screen from it.
 */
package com.valvaza.tgp.guide.wxapi;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.bean.PayResults;
import com.valvaza.tgp.guide.business.payment.PayFailActivity;
import com.valvaza.tgp.guide.business.payment.PaySuccessActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 微信——支付接口
 */
public class WXPayEntryActivity extends WXCallbackActivity {

	private static final String TAG = "WXPAY";
    //微信支付结果回调
    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
        // Read before the type check so every branch sees the same id; the default "" is used when
        // the key is absent.
        String oid = (String) SPUtils.get("orderIdSave", "");
        // 5 为微信支付的回调类型
        if(resp.getType() == 5) {
            // Only success and failure act; cancellation and any other error code leave the
            // activity as it is.
            if(resp.errCode == Constants.WXPAY_SUCCESS) {
            	if(oid != null){
                    // 2100: 通知查询支付状态
                    EventBus.getDefault().post(new EventBusTypeObject<String>(Constants.EVENTBUS_CHECK_PAY_STATUE, ""));
                    // Cleared only after the event is posted; the failure branch keeps the saved
                    // id.
                    SPUtils.remove("orderIdSave");
            	}
            } else if (resp.errCode == Constants.WXPAY_FAILED) {
            	// The extra may be "" when no order id was saved; finish() keeps this activity out
            	// of the back stack.
            	Intent intent = new Intent(WXPayEntryActivity.this, PayFailActivity.class);
           	 	intent.putExtra("orderId", oid);
           	 	startActivity(intent);
                finish();
            } else if (resp.errCode == Constants.WXPAY_CANCEL) {
                // 用户取消，不用做处理
            }
        }
    }
    //检查支付状态
    public void checkPay(final String oid){
        Map<String,Object> map = new HashMap<>();
        map.put("orderId", oid);
        // The order id is the only query parameter. Cancellation, errors and completion are
        // ignored, so only onSuccess reacts.
        NetUtils.Get(this, Cans.Payresult, map, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
            @Override
            public void onFinished() {
            }
            @Override
            public void onSuccess(String result) {
                if(result != null){
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    PayResults payResults = gson.fromJson(result, PayResults.class);
                    if(payResults.getReturnCode().equals(Constants.SUCCESS)){//6006为成功，再判断具体是什么成功
                        if(payResults.getPayStatus().equals("2")){//支付成功状态
                            Intent intent = new Intent(WXPayEntryActivity.this, PaySuccessActivity.class);
                           	intent.putExtra("orderId", oid);
                           	startActivity(intent);
                            finish();
                        }else{
                            // Any other status shows the raw status string in a toast and leaves
                            // the activity open.
                            ToastUtils.showMsg(WXPayEntryActivity.this,payResults.getPayStatus());
                        }
                    }else{
                        try {
                            // The raw reply is parsed again to read its "message" field. If that
                            // field is missing, the JSONException is only printed and no failure
                            // screen opens.
                            JSONObject jsonObject = new JSONObject(result);
                            ToastUtils.showMsg(WXPayEntryActivity.this, jsonObject.getString("message"));
                            Intent intent = new Intent(WXPayEntryActivity.this, PayFailActivity.class);
                           	intent.putExtra("orderId", oid);
                           	startActivity(intent);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
