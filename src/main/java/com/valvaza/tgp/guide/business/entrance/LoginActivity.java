/*
 * Login screen with two modes that share one submit button: account and password, or phone and SMS
 * code. setPhoneMode switches which input group is shown and which tab is highlighted. onClick
 * sends each tap to the matching branch and hands valid input to LoginManager. Getting a code is
 * guarded by codeSending while the request is pending and by codeTimer while the 60-second
 * countdown runs. onDestroy cancels that countdown.
 */
package com.valvaza.tgp.guide.business.entrance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.base.BaseResponse;
import com.solvimex.baselib.utils.RxUtils;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.ToastUtils;

/**
 * 登录：账号密码登录或手机验证码登录，成功后的处理在LoginManager
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView accountTabTv, phoneTabTv, getCodeTv;
    private View accountLl, phoneLl;
    private EditText usernameEt, passwordEt, phoneEt, codeEt;
    /**
     * true：手机验证码登录
     */
    private boolean phoneMode;
    /**
     * Non-null while the resend countdown runs. onFinish sets it back to null, and that is what
     * makes the get-code button work again.
     */
    private CountDownTimer codeTimer;
    /**
     * True from the moment a code request is sent until its response arrives, so repeated taps
     * can't send a second request.
     */
    private boolean codeSending;

    /**
     * Static helper so callers can open the screen without building the Intent themselves.
     */
    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        accountTabTv = (TextView) findViewById(R.id.login_account_tab_tv);
        phoneTabTv = (TextView) findViewById(R.id.login_phone_tab_tv);
        getCodeTv = (TextView) findViewById(R.id.login_getcode_tv);
        accountLl = findViewById(R.id.login_account_ll);
        phoneLl = findViewById(R.id.login_phone_ll);
        usernameEt = (EditText) findViewById(R.id.username_edit_phone);
        passwordEt = (EditText) findViewById(R.id.username_password);
        phoneEt = (EditText) findViewById(R.id.login_phone_et);
        codeEt = (EditText) findViewById(R.id.login_code_et);
        // One listener for all six clickable views; onClick tells them apart by id.
        for (int id : new int[]{R.id.login_back_iv, R.id.login_account_tab_tv, R.id.login_phone_tab_tv,
                R.id.login_getcode_tv, R.id.account_tv_forgetmm, R.id.account_submmit}) {
            findViewById(id).setOnClickListener(this);
        }
        // Always starts in account mode, which also sets the tab colours to match.
        setPhoneMode(false);
    }

    /**
     * Updates the field and the UI together, so phoneMode always matches the visible group that
     * submit will read.
     */
    private void setPhoneMode(boolean phoneMode) {
        this.phoneMode = phoneMode;
        accountLl.setVisibility(phoneMode ? View.GONE : View.VISIBLE);
        phoneLl.setVisibility(phoneMode ? View.VISIBLE : View.GONE);
        accountTabTv.setTextColor(getResources().getColor(phoneMode ? R.color.text_tips : R.color.app_theme));
        phoneTabTv.setTextColor(getResources().getColor(phoneMode ? R.color.app_theme : R.color.text_tips));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back_iv:
                finish();
                break;
            case R.id.login_account_tab_tv:
                setPhoneMode(false);
                break;
            case R.id.login_phone_tab_tv:
                setPhoneMode(true);
                break;
            case R.id.account_tv_forgetmm:
                startActivity(new Intent(this, FindPwActivity.class));
                break;
            case R.id.login_getcode_tv:
                String codePhone = phoneEt.getText().toString().trim();
                // All three checks must pass. The countdown and the in-flight flag block a resend,
                // and checkPhone shows its own toast when the number is rejected.
                if (codeTimer == null && !codeSending && checkPhone(codePhone)) {
                    codeSending = true;
                    getVerifyCode(codePhone);
                }
                break;
            case R.id.account_submmit:
                // The mode decides which fields are read, so text left in the hidden group is
                // ignored.
                if (phoneMode) {
                    String phone = phoneEt.getText().toString().trim();
                    String code = codeEt.getText().toString().trim();
                    if (checkPhone(phone)) {
                        if (code.isEmpty()) {
                            ToastUtils.showMsg(this, "验证码未输入，请输入后再试");
                        } else {
                            LoginManager.getInstance().phoneLogin(this, phone, code);
                        }
                    }
                } else {
                    // 前后空格不算输入
                    String name = usernameEt.getText().toString().trim();
                    // Trimmed like the user name, so a password made only of spaces counts as
                    // empty.
                    String pwd = passwordEt.getText().toString().trim();
                    if (name.isEmpty() || pwd.isEmpty()) {
                        ToastUtils.showMsg(this, "用户名或密码不能为空");
                    } else {
                        LoginManager.getInstance().normalLogin(this, name, pwd);
                    }
                }
                break;
        }
    }

    /**
     * Shows a toast and returns false on failure. A number passes only when it is exactly 11
     * characters long and starts with '1'; an empty string gets the "enter number" message and any
     * other string gets the format message.
     */
    private boolean checkPhone(String phone) {
        if (phone.isEmpty()) {
            ToastUtils.showMsg(this, "请输入手机号");
        } else if (phone.length() != 11 || phone.charAt(0) != '1') {
            ToastUtils.showMsg(this, "手机号格式不正确，请重新输入");
        } else {
            return true;
        }
        return false;
    }

    /**
     * 获取登录验证码，成功后按钮倒计时60秒
     */
    private void getVerifyCode(String phone) {
        // RxUtils.androidSchedulers is given this activity, and the result is handled through
        // BaseObserver's success and error callbacks.
        NetManager.getSecurityApi().getLoginVerifyCode(phone)
                .compose(RxUtils.<BaseResponse>androidSchedulers(this))
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onNextResponse(BaseResponse response) {
                        codeSending = false;
                        ToastUtils.showMsg(LoginActivity.this, "发送成功");
                        // Counts down 60 000 ms in 1 000 ms steps. Integer division drops the
                        // fraction, so 59 500 ms left shows as 59.
                        codeTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                getCodeTv.setText(millisUntilFinished / 1000 + "秒后重试");
                            }

                            @Override
                            public void onFinish() {
                                // Clearing the timer here lets the next tap on the button pass the
                                // guard in onClick.
                                codeTimer = null;
                                getCodeTv.setText("重新发送");
                            }
                        }.start();
                    }

                    @Override
                    public void onErrorResponse(BaseResponse response) {
                        // The flag is reset on an error too, so the user can try again at once; no
                        // countdown starts.
                        codeSending = false;
                        ToastUtils.showMsg(LoginActivity.this, response.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it doesn't keep updating getCodeTv after the screen is destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }
}
