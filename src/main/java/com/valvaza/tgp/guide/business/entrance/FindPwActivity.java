/*
 * Resets a user's password by phone: the user enters a phone number, asks for a verification code,
 * then submits that code with a new password. A code request checks the phone number, calls the
 * security API, and on success starts a 60-second countdown on the code button. The isSending and
 * isCounting flags are shared by the click handler, the response observer and the countdown, and
 * they block repeat requests. On submit the phone check runs again, the code and password are
 * checked, and the form is posted; a success returnCode closes the screen. The activity also
 * toggles password visibility and hides the keyboard when a touch lands outside the focused input.
 */
package com.valvaza.tgp.guide.business.entrance;

import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.base.BaseResponse;
import com.solvimex.baselib.utils.RxUtils;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FindPwActivity extends BaseActivity {

    @BindView(R.id.findpw_back_iv)
    ImageView registBackIv;

    @BindView(R.id.findpw_set_password_et)
    EditText registSetPasswordEt;

    @BindView(R.id.findpw_password_visible_iv)
    ImageView registPasswordVisibleIv;

    @BindView(R.id.findpw_phone_et)
    EditText mPhoneEt;

    @BindView(R.id.findpw_phone_cancel_iv)
    ImageView mPhoneCancelIv;

    @BindView(R.id.findpw_verifycod_et)
    EditText registVerifycodEt;

    @BindView(R.id.findpw_verifycode_tv)
    TextView mVerifycodeTv;

    @BindView(R.id.findpw_submmit_tv)
    TextView mSubmmitTv;

    private String TAG = FindPwActivity.class.getSimpleName();

    /**
     * True while the password is masked; each tap on the visibility icon flips it, so the icon and
     * the transformation method stay in step.
     */
    private boolean isHidden = true;

    private boolean isCounting = false;

    private boolean isSending = false;

    private String password;

    private String code;

    private String phone;

    /**
     * Built once in onCreate and reused for every code request; both of its callbacks clear
     * isSending so that a later tap can send again.
     */
    private BaseObserver codeObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpw);
        ButterKnife.bind(this);

        // Must be assigned before any click can reach getVerifyCode, which subscribes this exact
        // instance.
        codeObserver = new BaseObserver<BaseResponse>() {
            @Override
            public void onNextResponse(BaseResponse codeResponse) {
                isSending = false;
                // The countdown starts only after the server accepts the request; on error the
                // button stays tappable with its old text.
                startVerifyNumberCount();
            }

            @Override
            public void onErrorResponse(BaseResponse codeResponse) {
                //失败的情况下
                isSending = false;
                ToastUtils.showMsg(FindPwActivity.this, codeResponse.getMessage());
            }
        };

        initView();
    }

    /**
     * 初始化UI
     */
    private void initView() {

        //设置监听事件
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the phone field has text; clearing through the
                // icon fires this watcher again and hides it.
                if (s.toString().length() > 0) {
                    mPhoneCancelIv.setVisibility(View.VISIBLE);
                } else {
                    mPhoneCancelIv.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.findpw_back_iv, R.id.findpw_password_visible_iv, R.id.findpw_phone_cancel_iv,
            R.id.findpw_verifycode_tv, R.id.findpw_submmit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.findpw_back_iv:
                finish();
                break;

            case R.id.findpw_password_visible_iv:
                if (isHidden) {
                    // HideReturnsTransformationMethod shows the characters as typed, so the
                    // password becomes readable.
                    registSetPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    registPasswordVisibleIv.setImageResource(R.drawable.icon_input_visible);
                } else {
                    registSetPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    registPasswordVisibleIv.setImageResource(R.drawable.icon_input_invisible);
                }

                isHidden = !isHidden;
                //切换后将EditText光标置于末尾
                registSetPasswordEt.postInvalidate();
                CharSequence charSequence = registSetPasswordEt.getText();

                // Selection can only be set on Spannable text, so the check guards the cast; the
                // caret goes to index length, just after the last character.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }

                break;

            case R.id.findpw_phone_cancel_iv:
                mPhoneEt.setText("");
                break;

            case R.id.findpw_verifycode_tv:
                // Trimmed so that spaces around the number do not fail the 11-character check.
                phone = mPhoneEt.getText().toString().trim();

                // isCounting ignores taps while the countdown runs. It is set when the countdown
                // subscribes and cleared when it completes. isSending ignores taps while a code
                // request runs.
                if (!isCounting && !isSending && checkCodeCondition(phone)) {
                    getVerifyCode(phone);
                }

                break;

            case R.id.findpw_submmit_tv:

                // All three fields are read again on every submit, so edits made after a code was
                // sent are used.
                code = registVerifycodEt.getText().toString().trim();
                password = registSetPasswordEt.getText().toString().trim();
                phone = mPhoneEt.getText().toString().trim();

                if (checkRegistCondition(phone, code, password)) {
                    regist(password, code, phone);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 检查获取验证码的条件
     */
    private boolean checkCodeCondition(String phone) {

        // Rules are checked in order and only the first failure is toasted; for example
        // "2345678901" fails on length 10, "23456789012" fails because it does not start with '1',
        // and "13800000000" passes only if the network is connected.
        boolean flag = false;

        if (phone.length() <= 0) {
            ToastUtils.showMsg(FindPwActivity.this, "请输入手机号");
        } else if (phone.length() != 11 || phone.charAt(0) != '1') {
            ToastUtils.showMsg(FindPwActivity.this, "手机号格式不正确，请重新输入");
        } else if (!NetUtils.isNetworkConnected(FindPwActivity.this)) {
            ToastUtils.showMsg(FindPwActivity.this, "网络连接超时，请重试");
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * 检查注册的条件
     */
    private boolean checkRegistCondition(String phone, String code, String password) {

        boolean flag = false;
        // Matches one or more ASCII letters, digits or underscores; "abc_12" passes, while
        // "abc-12" fails on the hyphen.
        String regxString = "^[a-zA-Z0-9_]+$";
        // The phone rules, including the connectivity check, run first; the code is checked only
        // for being empty and for a minimum of six characters, not for digits or a maximum length.
        if (checkCodeCondition(phone)) {
            if (code.isEmpty()) {
                ToastUtils.showMsg(FindPwActivity.this, "验证码未输入，请输入后再试");
            } else if (code.length() < 6) {
                ToastUtils.showMsg(FindPwActivity.this, "验证码不能少于六位，请验证后重新输入");

            } else {
                if (password.isEmpty()) {
                    ToastUtils.showMsg(FindPwActivity.this, "密码未输入，请输入后再试");
                } else if (password.length() < 6) {
                    ToastUtils.showMsg(FindPwActivity.this, "密码长度不能少于六位");
                } else if (!password.matches(regxString)) {
                    ToastUtils.showMsg(FindPwActivity.this, "密码的格式不对，只能输入字母数字下划线");

                } else {
                    flag = true;
                }
            }
        }

        return flag;
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode(String phone) {
        //请求获取验证码
        if (NetUtils.isNetworkConnected(FindPwActivity.this)) {
            // Set before the request goes out and cleared by codeObserver, so taps made while the
            // request runs are ignored.
            isSending = true;
            NetManager.getSecurityApi().getPWVerifyCode(phone)
                    .compose(RxUtils.<BaseResponse>androidSchedulers(FindPwActivity.this))
                    .subscribe(codeObserver);
        } else {
            ToastUtils.showMsg(FindPwActivity.this, "当前无网络状态，请检查当前网络连接");
        }
    }

    /**
     * 注册
     */
    private void regist(String password, String vcode, String phone) {

        // Keys sent to the ForgotPWD endpoint: the phone number serves as username and the
        // verification code as authCode.
        Map<String, String> map = new HashMap<>();
        map.put("username", phone);
        map.put("authCode", vcode);
        map.put("password", password);
        NetUtils.Post(FindPwActivity.this, Cans.ForgotPWD, map, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                // A null result shows no message and leaves the screen open.
                if (result != null) {
                    try {
                        // getString throws JSONException when the body is not JSON or has no
                        // returnCode key; both cases end in the generic failure toast below.
                        if (new JSONObject(result).getString("returnCode").equals(Constants.SUCCESS)) {

                            ToastUtils.showMsg(FindPwActivity.this, "密码修改成功，请重新登录");
                            FindPwActivity.this.finish();

                        } else {
                            // Any other returnCode shows the message that NetUtils.getMessage
                            // extracts from the response body.
                            ToastUtils.showMsg(FindPwActivity.this, NetUtils.getMessage(result));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showMsg(FindPwActivity.this, "密码修改失败，请重试");
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every request error is reported with the same timeout message, whatever the
                // cause.
                ToastUtils.showMsg(FindPwActivity.this, "网络连接超时，请重试");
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
     * 开始验证码倒计时
     */
    public void startVerifyNumberCount() {
        // interval with no initial delay emits 0, 1, 2 and so on, once per second; take(61) keeps
        // ticks 0 through 60, which map to 60 minus the tick, so the button shows 60 at tick 0 and
        // 0 at tick 60 and then completes.
        Subscription subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)//60秒
                .subscribeOn(Schedulers.io())//在工作线程中执行
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        return 60 - increaseTime.intValue();
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the subscription starts, before the first tick, so isCounting
                        // is already true when "60" appears; the colors switch to the counting
                        // style.
                        isCounting = true;
                        mVerifycodeTv.setTextColor(getResources().getColor(R.color.text_nomal));
                        mVerifycodeTv.setBackgroundResource(R.drawable.shap_radius_mainback_r50);
                    }
                })
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                        // Called after 0 is shown: the button gets back its normal colors and the
                        // resend label, and taps count again.
                        isCounting = false;
                        mVerifycodeTv.setTextColor(getResources().getColor(R.color.text_title));
                        mVerifycodeTv.setBackgroundResource(R.drawable.shap_radius_theme_r50);
                        mVerifycodeTv.setText("重新发送");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        mVerifycodeTv.setText(integer + "");
                    }
                });

        // Stored in subscriptionList, inherited from BaseActivity, together with the activity's
        // other subscriptions.
        subscriptionList.add(subscription);
    }

    /**
     * 点击屏幕其他地方，收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only ACTION_DOWN, and every event still goes to super, so the touch is handled
        // normally even when the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                View v = getCurrentFocus();
                if (isShouldHideKeyboard(v, ev)) {
                    hideKeyboard(v.getWindowToken());
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否应该收起键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Non-EditText focus never hides the keyboard. The comparisons are strict, so a touch
        // exactly on an edge counts as outside: a field at left 100 with width 200 has right 300,
        // and rawX 300 hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //判断点击区域是不是输入框
            return !(event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
