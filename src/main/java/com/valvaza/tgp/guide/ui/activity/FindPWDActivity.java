/*
 * Resets a forgotten password in two steps. The get-code button passes the entered phone number to
 * NetUtils.getCode, and the OK button posts phone, verification code and new password to
 * Cans.ForgotPWD. Both buttons share one onClick that reads the trimmed phone first and stops
 * empty input with a toast before any request. A reply whose returnCode equals Constants.SUCCESS
 * shows a confirmation and opens LoginActivity, and other replies show the server's message.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FindPWDActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_ok;
    private EditText et_code,et_pwd,et_phone;
    private Button btn_getcode;
    private static final String TAG = "FindPWDActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        initView();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.findpwd_iv_back);
        // The back image gets its own listener here, so it closes the screen without going through
        // the shared onClick.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_ok = (TextView)findViewById(R.id.fpwd_ok);
        btn_getcode=(Button)findViewById(R.id.fpwd_btn_getcode);
        et_code = (EditText)findViewById(R.id.fpwd_et_confirm);
        et_phone = (EditText)findViewById(R.id.fpwd_et_phone);
        et_pwd = (EditText)findViewById(R.id.fpwd_et_passwd);

        // This activity is the listener for both buttons; onClick tells them apart by view id.
        tv_ok.setOnClickListener(this);
        btn_getcode.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Read before the switch because both the code request and the submit need it; trimming
        // makes a whitespace-only entry count as empty.
        String phone = et_phone.getText().toString().trim();
        switch (v.getId()){
            case R.id.findpwd_iv_back:
                finish();
                break;
            case R.id.fpwd_btn_getcode:

                // Only emptiness is checked, with no format check on the number before requesting
                // a code.
                if(phone.isEmpty()){

                    ToastUtils.showMsg(this,"手机号码不可为空");
                } else {
                    NetUtils.getCode(phone);

                }
                break;
            case R.id.fpwd_ok:
                String vcode = et_code.getText().toString().trim();
                String pwd = et_pwd.getText().toString().trim();
                // Phone, code and password must be non-empty after trimming.
                if(phone.isEmpty()||vcode.isEmpty()||pwd.isEmpty()){
                    ToastUtils.showMsg(this,"手机号码、验证码或密码不能为空");
                }else {

                    findPwd(phone,vcode,pwd);
                }
                break;
        }
    }

    private void findPwd(String phone, String vcode, String pwd) {
        Log.e(TAG, "findPwd: " + phone );
        RequestParams params = new RequestParams(Cans.ForgotPWD);
        // The phone number is sent as the username field, alongside the code as authCode and the
        // new password.
        params.addBodyParameter("username",phone);
        params.addBodyParameter("authCode",vcode);
        params.addBodyParameter("password",pwd);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
              Log.e(TAG, "onSuccess: "+result );
                // Only returnCode "6006" counts as success. Any other reply shows the server's message.
                try {
                    if (!new JSONObject(result).getString("returnCode").equals(Constants.SUCCESS)) {
                        ToastUtils.showMsg(FindPWDActivity.this, NetUtils.getMessage(result));
                        return;
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or has no returnCode, is only logged and returns,
                    // so the user sees neither a toast nor navigation.
                    e.printStackTrace();
                    return;
                }
                // Reached only when returnCode matched; LoginActivity is started without finishing
                // this activity, so this screen stays on the back stack.
                ToastUtils.showMsg(FindPWDActivity.this,"密码修改成功，请重新登录");
                Intent intent = new Intent(FindPWDActivity.this, LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request failures are only logged, and no message is shown to the user.
                Log.e(TAG, "onSuccess: "+ex );
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // xUtils calls onFinished after success, error or cancellation alike.
            @Override
            public void onFinished() {
            }
        });

    }
}
