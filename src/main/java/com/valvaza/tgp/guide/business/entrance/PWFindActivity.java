/*
 * Lets a user reset a forgotten password by phone. A tap on the get-code button checks the phone
 * number and requests a verification code. A tap on confirm checks the code and the new password,
 * then posts all three to the server. The codeSending flag blocks a second code request while one
 * is pending, and after a successful send the TimeCount inner timer disables the button for 60
 * seconds, relabels it each second and restores it at the end. Replies are JSON whose returnCode
 * is compared with Constants.SUCCESS, and any other code shows the server's message. A successful
 * reset opens LoginActivity and closes this screen.
 */
package com.valvaza.tgp.guide.business.entrance;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtil;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*
找回密码
 */
public class PWFindActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_phone;
    private EditText et_code;
    private EditText et_pwd;
    private Button btn_getcode;
    private TextView tv_ok;
    private ImageView iv_back;
    /**
     * Countdown created only after a code is sent successfully; it is kept here so onDestroy can
     * cancel it, and it is null before the first send and after cancellation.
     */
    private TimeCount time;
    /**
     * True from the moment a code request is issued until its onFinished callback, so get-code
     * taps in that window send nothing.
     */
    private boolean codeSending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_find);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise change the
        // button's text and background after the screen is gone.
        if (time != null) {
            time.cancel();
            time = null;
        }
        super.onDestroy();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.findpwd_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_ok = (TextView) findViewById(R.id.fpwd_ok);
        btn_getcode = (Button) findViewById(R.id.fpwd_btn_getcode);
        et_code = (EditText) findViewById(R.id.fpwd_et_confirm);
        et_phone = (EditText) findViewById(R.id.fpwd_et_phone);
        et_pwd = (EditText) findViewById(R.id.fpwd_et_passwd);
        // Masks the characters typed into the new-password field.
        et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        tv_ok.setOnClickListener(this);
        btn_getcode.setOnClickListener(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        // Trimmed once before the switch so the get-code and reset branches share the same value.
        String phone = et_phone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.findpwd_iv_back:
                finish();
                break;
            case R.id.fpwd_btn_getcode:
                // 获取验证码
                if (phone.isEmpty()) {
                    ToastUtils.showMsg(this, "手机号码不可为空");
                    break;
                }else
                if (phone.length() != 11) {
                    ToastUtils.showMsg(this, "请输入11位手机号码");
                    break;
                }else
                if (phone.charAt(0) != '1') {
                    ToastUtils.showMsg(this, "手机号码格式不对，请检查后重新输入");
                    break;
                }
                // Skips the request while an earlier one is still pending; the disabled button
                // covers the 60-second wait after a successful send.
                if (!codeSending) {
                    getCode(phone);
                }
                break;
            case R.id.fpwd_ok:
                // 重置密码
                String regex = "^[a-zA-Z0-9_]+$";
                String vcode = et_code.getText().toString().trim();
                String pwd = et_pwd.getText().toString().trim();
                // Checks run in this order: both fields present, password characters, a code of
                // exactly six characters, then password length. Only input that passes all four
                // reaches findPwd.
                if (vcode.isEmpty() || pwd.isEmpty()) {
                    ToastUtils.showMsg(this, "验证码或密码不能为空");
                    break;
                }
                if (!pwd.matches(regex)) {
                    ToastUtils.showMsg(this, "密码格式有误，只能为数字字母下划线");
                    break;
                }
                if (vcode.length() != 6) {
                    ToastUtils.showMsg(this, "验证码格式有误，请输入六位验证码");
                    break;
                }
                // Both bounds, 6 and 20, are enforced here.
                if (pwd.length() < 6 || pwd.length() > 20) {
                    ToastUtils.showMsg(this, "密码格式有误，请输入6-20位密码");
                    break;
                }
                findPwd(phone,vcode,pwd);
                break;
        }
    }
    //获取验证码
    private void getCode(String phone) {
        // Without a connection no request is made and codeSending stays false.
        if (NetUtil.isNetworkConnected(this)) {
            // Set before the asynchronous get so a second tap that arrives before the reply is
            // ignored by onClick.
            codeSending = true;
            RequestParams params = new RequestParams(Cans.GET_VCODE_Forget(phone));
            x.http().get(params, new Callback.CommonCallback<String>() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onSuccess(String result) {
                    if (result != null) {
                        try {
                            JSONObject js = new JSONObject(result);
                            // getString throws JSONException when returnCode is absent; that lands
                            // in the catch below, which shows no message.
                            if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                                // 60000 ms in total with 1000 ms ticks gives about one label
                                // update per second for a minute, after which onFinish re-enables
                                // the button.
                                time = new TimeCount(60000, 1000);
                                time.start();
                                btn_getcode.setEnabled(false);
                                // setBackground needs API 16, which is why this callback carries
                                // the JELLY_BEAN target annotation.
                                btn_getcode.setBackground(getResources().getDrawable(R.drawable.check_green_bg));
                                btn_getcode.setClickable(false);
                                ToastUtils.showMsg(PWFindActivity.this, "发送成功");
                            } else {
                                ToastUtils.showMsg(PWFindActivity.this, NetUtils.getMessage(result));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showMsg(PWFindActivity.this, "网络连接失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // xUtils calls this when the request ends, whatever the outcome, so a later
                    // tap can request a code again.
                    codeSending = false;
                }
            });
        } else {
            ToastUtils.showMsg(this, "当前无网络状态，请检查当前网络连接");
        }
    }

    //找回密码
    private void findPwd(String phone,String vcode,String pwd) {
        // The phone number is sent under the key username, alongside authCode and password, to the
        // ForgotPWD endpoint.
        Map<String, String> map = new HashMap();
        map.put("username", phone);
        map.put("authCode", vcode);
        map.put("password", pwd);
        NetUtils.Post(this, Cans.ForgotPWD, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject js = new JSONObject(result);
                        if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                            ToastUtils.showMsg(PWFindActivity.this, "密码修改成功，请重新登录");
                            // On success the user is taken to LoginActivity and this screen
                            // finishes, so back does not return to the reset form.
                            Intent intent = new Intent(PWFindActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showMsg(PWFindActivity.this, NetUtils.getMessage(result));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Drives the get-code button's cooldown. Its callbacks change the button directly, so it must
     * not outlive the activity (see onDestroy).
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            // Restores clickability, label, enabled state and the unchecked background, undoing
            // what the successful send set.
            btn_getcode.setClickable(true);
            btn_getcode.setText("获取验证码");
            btn_getcode.setEnabled(true);
            btn_getcode.setBackground(getResources().getDrawable(R.drawable.uncheck_green_bg));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining milliseconds are formatted as a date and only the seconds field is
            // printed, so 59000 ms shows "59秒后重试", while exactly 60000 would print 00.
            SimpleDateFormat format = new SimpleDateFormat("ss秒后重试");
            btn_getcode.setText(format.format(millisUntilFinished));
        }
    }
}
