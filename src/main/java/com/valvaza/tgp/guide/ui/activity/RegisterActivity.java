/*
 * Registers a new account from a phone number, an SMS verification code and a password. The
 * get-code button asks NetUtils for a code, then disables itself behind a 60-second TimeCount that
 * shows the time left and re-enables it when done. The next button posts the registration through
 * xUtils with this activity as the callback. When onSuccess sees a returnCode equal to
 * Constants.SUCCESS, it moves on to RegisterNextActivity and closes this screen.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.other.WebViewActivity;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.RePhone;
import com.valvaza.tgp.guide.utils.ToastUtils;


import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The activity is its own xUtils callback, so onSuccess and onError below receive the response to
 * the post made in register().
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener ,org.xutils.common.Callback.CommonCallback<String>{
	private String TAG="RegisterActivity";
    private ImageView iv_back;
	private EditText et_phonenum,et_setvcode,et_setpwd;
	private TextView tv_next,tv_haveuser,tv_register_protocol;
	private Button btn_getcode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
	}

	private void initView() {
		tv_register_protocol=(TextView)findViewById(R.id.register_tv_protocol);
		tv_register_protocol.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(RegisterActivity.this,WebViewActivity.class);
				intent.putExtra("webView","reg");
				startActivity(intent);
			}
		});
		iv_back=(ImageView)findViewById(R.id.reg_iv_back);
		et_phonenum = (EditText) findViewById(R.id.register_edit_phone);
		btn_getcode = (Button) findViewById(R.id.register_get_vcode);
		et_setvcode = (EditText) findViewById(R.id.register_confirm);
		tv_next=(TextView)findViewById(R.id.register_next_tv);
		et_setpwd=(EditText)findViewById(R.id.register_set_passwd);
		tv_haveuser=(TextView)findViewById(R.id.register_have);
		tv_haveuser.setOnClickListener(this);
		btn_getcode.setOnClickListener(this);
		tv_next.setOnClickListener(this);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Inner class, so it can change the enclosing activity's btn_getcode. onFinish is the only
	 * place that makes the button clickable again.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {//计时完毕时触发
			btn_getcode.setClickable(true);
			btn_getcode.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {//计时过程显示
			// Shows minutes and seconds left, e.g. 45300 ms gives 45300/60000 = 0 and
			// (45300/1000)%60 = 45, shown as "00:45".
			btn_getcode.setText(String.format("%02d:%02d", millisUntilFinished / 60000, (millisUntilFinished / 1000) % 60));
		}
	}
	@Override
	public void onClick(View v) {
		String phone;
		switch (v.getId()) {
		case R.id.register_get_vcode:
			phone =et_phonenum.getText().toString().trim();
			new RePhone();
                NetUtils.getCode(phone);
                //开启计时器
                TimeCount time = new TimeCount(60000, 1000);
                time.start();
                // Blocks a second request and a second timer until onFinish runs.
                btn_getcode.setClickable(false);
			break;
		case R.id.register_next_tv:
			String vcode=et_setvcode.getText().toString().trim();
			String password=et_setpwd.getText().toString().trim();
			phone=et_phonenum.getText().toString().trim();
			// Only the code and password are checked for emptiness here; the phone number is
			// passed on as typed.
			if (!vcode.isEmpty()&&!password.isEmpty()){
				register(password,vcode,phone);
			}else {
				ToastUtils.showMsg(this,"验证码或密码未输入，请输入后再试");
			}
			break;
		case R.id.register_have:
			Intent intent=new Intent(this,LoginActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

    /**
     * The verification code goes both into the URL built by Cans.REGISTER and into the body, with
     * the phone number as "username". The reply arrives asynchronously in onSuccess or onError.
     */
    private void register(String password,String code,String phone) {
        Log.e(TAG, "getCode: " + phone);
        JSONObject js_request=new JSONObject();
        try {
            js_request.put("username",phone);
            js_request.put("password",password);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        //请求注册

        RequestParams params =new RequestParams(Cans.REGISTER(code));
        params.setAsJsonContent(true);
        params.addHeader("Content-Type","application/html");
        params.addBodyParameter("code",code);
        params.addBodyParameter("username",phone);
        params.addBodyParameter("password",password);
        x.http().post(params,this);

    }

    @Override
    public void onSuccess(String result) {
        // A null result is only logged. A reply without "returnCode" or "message" throws
        // JSONException, which is printed with no message shown, so the user stays on this screen.
        if (result != null) {
            JSONObject js = null;
            try {
                js = new JSONObject(result);
                if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                    Intent intent = new Intent(this, RegisterNextActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showMsg(this, js.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.e(TAG, "onSuccess: " + result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.e(TAG, "onError: " + ex);
        // Any network or request failure shows the same generic message. A running countdown is
        // left as it is.
        ToastUtils.showMsg(this,"网络出现了点小错误~");
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
