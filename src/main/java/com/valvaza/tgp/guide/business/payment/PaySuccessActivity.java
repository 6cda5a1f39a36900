/*
 * Shows the receipt for a paid order and sends the user on to the next screen. onCreate reads the
 * order id, binds the views, then requests Cans.PaySuccessInfo; the reply fills paySuccess and the
 * text fields. The go-home and detail buttons post an EventBus refresh event before opening their
 * screen. The back key opens HomeActivity.
 */
package com.valvaza.tgp.guide.business.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PaySuccess;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.business.order.OrderDetailActvity;
import com.valvaza.tgp.guide.business.order.OrderListWaitOutActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener  {
	/**
	 * Null until the info request succeeds; the detail branch of onClick checks it before use.
	 */
	private PaySuccess paySuccess;

	private TextView tv_style,tv_time,tv_orderno,tv_totalprice,tv_gohome,tv_detail;
	private ImageView iv_back;
	private String  orderid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_success);
		// Uses the same extra key that PayFailActivity sets when it opens this screen.
		orderid = getIntent().getStringExtra("orderId");
		initView();
		getSuccessInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * All four values come from getOrderPaymentDto. The price is shown as "¥ " plus the value, so
	 * 99.5 becomes "¥ 99.5".
	 */
	private void setData(PaySuccess orderInfo) {
		tv_orderno.setText(orderInfo.getOrderPaymentDto().getOrderCode());
		tv_totalprice.setText("¥ " + orderInfo.getOrderPaymentDto().getPayPrice());
		tv_style.setText(orderInfo.getOrderPaymentDto().getPayTypeName());
		tv_time.setText(orderInfo.getOrderPaymentDto().getPayDate());
	}

	private void getSuccessInfo(){
		Map<String,Object> map = new HashMap<>();
		map.put("orderId",orderid);
		NetUtils.Get(PaySuccessActivity.this, Cans.PaySuccessInfo, map, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				if (result != null) {
					Gson gson = new GsonBuilder().serializeNulls().create();
					// Gson returns null for an empty body, which falls through to the raw JSON
					// branch below.
					paySuccess = gson.fromJson(result, PaySuccess.class);
					if(paySuccess != null) {
						// A return code that is neither SUCCESS nor FAILED fills nothing and shows
						// nothing.
						if (paySuccess.getReturnCode().equals(Constants.SUCCESS)) {
							setData(paySuccess);

						} else if (paySuccess.getReturnCode().equals(Constants.FAILED)) {
							ToastUtils.showMsg(PaySuccessActivity.this, paySuccess.getMessage());

						}
					}else {
						try {
							JSONObject object = new JSONObject(result);
							// A missing "message" key throws JSONException, which is only printed.
							Toast.makeText(getApplicationContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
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
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	private void initView(){
		tv_style = (TextView) findViewById(R.id.pays_style);
		tv_time = (TextView) findViewById(R.id.pays_create_time);
		tv_orderno = (TextView) findViewById(R.id.pays_order_num);
		tv_totalprice = (TextView) findViewById(R.id.pays_tv_money);
		iv_back = (ImageView) findViewById(R.id.pays_iv_back);
		// The back icon only finishes this activity; unlike the back key, it does not start
		// HomeActivity.
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_gohome = (TextView) findViewById(R.id.pays_go_home);
		tv_detail = (TextView) findViewById(R.id.pays_detail);
		tv_gohome.setOnClickListener(this);
		tv_detail.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
			// One Intent is shared by both branches, and each button sets its own target class.
			Intent intent = new Intent();
		switch (v.getId()){
			case R.id.pays_go_home:
				// The event is posted before leaving so that subscribers can refresh; then this
				// screen finishes.
				EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_PAY_REFRESH,""));
				intent.setClass(this, HomeActivity.class);

				startActivity(intent);
				finish();
				break;
			case R.id.pays_detail:
				// A tap made before the info request has returned does nothing.
				if (paySuccess == null || paySuccess.getOrderPaymentDto() == null) {
					break;
				}
				EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_REFRESH_PAY,""));
				// Order types 1 and 2 open OrderListWaitOutActivity, and any other type opens
				// OrderDetailActvity, so type 3 goes to the detail screen. Both screens receive
				// the orderId extra.
				intent.setClass(this,
						(paySuccess.getOrderPaymentDto().getOrderType() == 1 || paySuccess.getOrderPaymentDto().getOrderType() == 2) ?
								OrderListWaitOutActivity.class : OrderDetailActvity.class);
				intent.putExtra("orderId",orderid);
				startActivity(intent);

				finish();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent mIntent =  new Intent();
		// Only the back key starts HomeActivity, although the Intent is built for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK){
				mIntent.setClass(getApplicationContext(), HomeActivity.class);
				startActivity(mIntent);
		}
		// Returns false for every key, which reports the key to the caller as not handled.
		return false;
	}
}
