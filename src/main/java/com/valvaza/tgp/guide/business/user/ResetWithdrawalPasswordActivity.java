/*
 * Lets the user reset a withdrawal password by phone. The code button sends a verification-code
 * request through the Rx security API and starts a 60-second countdown that locks the button. The
 * submit button checks phone, code and new password, then posts them with an xUtils callback.
 * Input fields are read again on each click, so requests carry what the inputs show at that
 * moment. The TimeCount countdown persists across clicks: each code request replaces it, and
 * onDestroy cancels it.
 */
package com.valvaza.tgp.guide.business.user;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.base.BaseResponse;
import com.solvimex.baselib.utils.RxUtils;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.user.acount.MyAccountActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 重置提现密码
 */

public class ResetWithdrawalPasswordActivity extends BaseActivity implements View.OnClickListener {


    private String TAG = "ResetWithdrawalPasswordActivity";
    private ImageView back;
    private EditText phoneEt;
    private EditText codeEt;
    private EditText pwdEt;
    private TextView submitTv;
    private TextView getcode;
    private TextView title;
    private String phone;
    private String verifyCode;
    private BaseObserver codeObserver;
    private boolean isCounting = false;
    /**
     * Current countdown, null until the first code request; each new request cancels the running
     * one before replacing it, so one timer at a time drives the code button.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_withdrawal_password);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish from writing to the code button after the
        // activity is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private void initData() {
        // Built once here and reused by every getVerifyCode call, so it has to exist before the
        // first code click.
        codeObserver = new BaseObserver<BaseResponse>() {
            @Override
            public void onNextResponse(BaseResponse codeResponse) {

                String message = codeResponse.getMessage();
                // When the server message contains the success phrase, that phrase is removed and
                // the rest is kept as the code only if exactly six characters remain, e.g. the
                // phrase followed by 123456 yields 123456; otherwise verifyCode keeps its previous
                // value.
                if (message.contains("请求成功")) {
                    message = message.replace("请求成功","");
                    if (message.length() == 6) {
                        verifyCode = message;
                    }
                }

            }

            @Override
            public void onErrorResponse(BaseResponse codeResponse) {

                ToastUtils.showMsg(ResetWithdrawalPasswordActivity.this, codeResponse.getMessage());
            }
        };
    }

    private void initView() {
        back = findViewById(R.id.headview_back_iv);
        title = findViewById(R.id.headview_title_tv);
        title.setText("修改提现密码");
        phoneEt = findViewById(R.id.reset_phone);
        codeEt = findViewById(R.id.reset_code);
        pwdEt = findViewById(R.id.reset_pwd_withdraw_pw_et);
        submitTv = findViewById(R.id.reset_pwd_withdraw_submit_tv);
        getcode = findViewById(R.id.reset_getcode);
        getcode.setOnClickListener(this);
        back.setOnClickListener(this);
        submitTv.setOnClickListener(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        // Read on every click, back included, so the getcode and submit branches both see the
        // current input.
        phone = phoneEt.getText().toString();
        switch (v.getId()) {
            case R.id.headview_back_iv:
                finish();
                break;
            case R.id.reset_getcode:
                // Only an 11-character input passes; anything else shows a prompt and leaves the
                // button and timer untouched.
                if (phone.length() != 11) {
                    ToastUtils.showMsg(this, "请输入手机号码");
                    return;
                }
                // The request goes out first, then a 60-second timer with 1-second ticks replaces
                // any running one, and the button stays disabled until TimeCount.onFinish
                // re-enables it.
                getVerifyCode(phone);
                if (time != null) {
                    time.cancel();
                }
                time = new TimeCount(1000 * 60, 1000);//构造CountDownTimer对象
                time.start();
                getcode.setEnabled(false);
                getcode.setTextColor(getResources().getColor(R.color.white));
                getcode.setBackground(getResources().getDrawable(R.drawable.check_green_bg));
                getcode.setEnabled(false);//验证码按钮不能用
                break;
            case R.id.reset_pwd_withdraw_submit_tv:  //确定重置密码
                String codeStr = codeEt.getText().toString();
                String tv_pwd = pwdEt.getText().toString();


                // Empty fields are reported first, one at a time in phone, code, password order,
                // so an empty field gets the not-empty message rather than a length message.
                if (phone.length() == 0) {
                    ToastUtils.showMsg(this, "手机号码不能为空");
                    return;
                } else if (codeStr.length() == 0) {
                    ToastUtils.showMsg(this, "验证码不能为空");
                    return;
                } else if (tv_pwd.length() == 0) {
                    ToastUtils.showMsg(this, "提现密码不能为空");
                    return;
                }
                // Exact lengths are required: 11 for the phone, 6 for the code and 6 for the
                // password; e.g. a 5-digit code stops here with the six-digit prompt.
                if (phone.length() != 11) {
                    ToastUtils.showMsg(this, "请输入11位手机号码");
                    return;
                }

                if (codeStr.length() != 6) {
                    ToastUtils.showMsg(this, "请输入6位验证码");
                    return;
                }

                if (tv_pwd.length() != 6) {
                    ToastUtils.showMsg(this, "请输入6位提现密码");
                    return;
                }
                editPwd();
                break;
            default:
                break;
        }
    }

    //执行修改提现密码请求
    private void editPwd() {
        // Values are read again from the inputs; onClick calls this directly after validating, so
        // they match what was checked.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phoneEt.getText().toString());
        map.put("authCode", codeEt.getText().toString());
        map.put("password", pwdEt.getText().toString());

        NetUtils.Post(this, Cans.ForgetWPwd, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // A null body is ignored; a returnCode equal to Constants.SUCCESS opens the
                // account screen and closes this one, and any other code shows the server message.
                if (data != null) {
                    try {
                        JSONObject js = new JSONObject(data);
                        if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                            Intent intent = new Intent(ResetWithdrawalPasswordActivity.this, MyAccountActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showMsg(ResetWithdrawalPasswordActivity.this, js.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failures show a generic network-error toast; the form stays filled so
                // the user can submit again.
                ToastUtils.showMsg(ResetWithdrawalPasswordActivity.this, "网络异常，请稍后重试");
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
     * Sends the phone to the login verification-code endpoint and delivers the response to
     * codeObserver through the transformer from RxUtils.androidSchedulers.
     */
    public void getVerifyCode(String phone) {
        NetManager
                .getSecurityApi()
                .getLoginVerifyCode(phone)
                .compose(RxUtils.androidSchedulers(this))
                .subscribe(codeObserver);
    }

    /**
     * Countdown bound to the code button: each tick rewrites its label with the remaining seconds,
     * and finishing restores it.
     */
    class TimeCount extends CountDownTimer { //实现CountDownTimer
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the clickable, enabled, colored and background-free state that the getcode
            // branch of onClick replaced.
            getcode.setClickable(true);
            getcode.setText("获取验证码");
            getcode.setEnabled(true);//重新获得点击
            getcode.setTextColor(getResources().getColor(R.color.declare_text));
            getcode.setBackground(null);
        }

        @Override
        public void onTick(long millisUntilFinished) {  //计时时触发
            // The remaining milliseconds are formatted as a time and only the seconds field is
            // shown, which is enough because the countdown is set to 60 seconds; e.g. 42,300 ms
            // prints 42 followed by the retry suffix.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ss秒后重试");
            getcode.setText(simpleDateFormat.format(millisUntilFinished));
        }
    }
}
