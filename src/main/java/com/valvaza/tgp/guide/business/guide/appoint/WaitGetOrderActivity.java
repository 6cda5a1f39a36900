/*
 * Waiting screen for an order. It spins a loading image and lets the user leave or cancel the
 * order. Its Handler is registered with the application object, so code elsewhere can send message
 * code 0x5a to close it; onDestroy drops pending messages and unregisters that handler. The order
 * id comes from saved state when there is any, otherwise from the launching intent. It is saved
 * again on every onSaveInstanceState, so a cancel after recreation still passes it to
 * OrderCancelActivity. The rotation starts in initView and in each onResume, and onPause clears
 * it.
 */
package com.valvaza.tgp.guide.business.guide.appoint;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.viewlib.iosaleart.AlertView;
import com.solvimex.viewlib.iosaleart.OnItemClickListener;
import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.order.OrderCancelActivity;

import java.util.Timer;

public class WaitGetOrderActivity extends BaseActivity {

	private TextView tv_back, tv_cancel;
	private ImageView iv_load;
	private AnimationDrawable background;
	private Timer timer;
	private String orderId;
	private Animation rotateAnimation;
	private LinearInterpolator linearInterpolator;
	/**
	 * Reacts only to what == 0x5a and ignores all other codes.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0x5a:
					WaitGetOrderActivity.this.finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wait_get_order);
		MyApplication myApplication = (MyApplication) getApplication();
		// Lets objects holding the application reach this screen's handler until onDestroy clears
		// it.
		myApplication.setHandler(handler);
		Intent intent = getIntent();
		// Saved state wins over the intent, because the extra is removed from the intent after the
		// first read.
		orderId = savedInstanceState != null ? savedInstanceState.getString("orderId") : intent.getStringExtra("orderId");
		// The id is kept in the field and the saved state from here on; a later getIntent() no longer carries it.
		intent.removeExtra("orderId");
		initView();
	}

	private void initView() {
		tv_back = findViewById(R.id.waitgetiv_back);
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		tv_cancel = findViewById(R.id.wait_tv_cancel);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public void onClick(View view) {
				// The button array has one entry, so position 0 is the only position that starts
				// the cancel flow. Other positions are ignored.
				AlertView alertView = new AlertView("取消预定","您确定取消本次订单吗？","取消" , new String[]{"确定"}, null,WaitGetOrderActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
					@Override
					public void onItemClick(View o, int position) {
						if (position==0){
							Intent intent=new Intent(WaitGetOrderActivity.this, OrderCancelActivity.class);
							intent.putExtra("orderId", orderId);
							startActivity(intent);
							// Finishing after the launch keeps this waiting screen out of the back
							// stack behind the cancel screen.
							finish();
						}
					}
				});
				alertView.show();
			}
		});
		iv_load = findViewById(R.id.wait_anim);
		
		// The linear interpolator keeps the spin at constant speed rather than easing at each
		// cycle's start and end.
		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.route_order);
		linearInterpolator = new LinearInterpolator();
		rotateAnimation.setInterpolator(linearInterpolator);
		if (iv_load!=null){
			iv_load.startAnimation(rotateAnimation);
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		iv_load.clearAnimation();
	}


	@Override
	protected void onResume() {
		// This restarts the rotation that onPause cleared. It also runs right after onCreate, so
		// the animation is started twice on first display.
		super.onResume();
		if (iv_load!=null){
			iv_load.startAnimation(rotateAnimation);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("orderId", orderId);
	}

	@Override
	protected void onDestroy() {
		// Pending messages are removed first, so a queued 0x5a cannot call finish on a destroyed
		// activity.
		handler.removeCallbacksAndMessages(null);
		((MyApplication) getApplication()).clearHandler(handler);
		super.onDestroy();
	}
}
