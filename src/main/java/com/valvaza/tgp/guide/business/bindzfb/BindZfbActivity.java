/*
 * Lets the user bind an account by entering a phone number or email address, then posts it to the
 * bind-account endpoint with bindType "1". The bind button is disabled while the request is
 * pending. It is re-enabled on each failure path the callback handles. When the server returns the
 * success code, the screen opens the success screen with the trimmed account in the "account"
 * extra and closes itself.
 */
package com.valvaza.tgp.guide.business.bindzfb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.TextUtil;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindZfbActivity extends BaseActivity implements View.OnClickListener{
    private String TAG = "BindZfbActivity";

    private ImageView iv_back;
    private TextView tv_bind;
    private EditText et_account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_zfb);
        init();
    }

    /**
     * Reads the field again at send time instead of taking the value checked in onClick. The map
     * keys and the fixed bindType "1" form the whole request body.
     */
    private void post() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tPayAccount", et_account.getText().toString().trim());
        map.put("bindType", "1");
        NetUtils.Post1(this, Cans.BIND_ACCOUNT, map, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);


                        // getString throws JSONException if returnCode or message is absent. The
                        // catch below treats that like any other failure: it re-enables the button
                        // and shows the generic failure toast.
                        if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)) {
                            Toast.makeText(getBaseContext(), "设置成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(BindZfbActivity.this, BindZfbSuccessActivity.class);
                            // The extra key "account" must match the key BindZfbSuccessActivity
                            // reads.
                            intent.putExtra("account", et_account.getText().toString().trim());
                            startActivity(intent);
                            // Closing this screen means Back from the success screen does not
                            // return to the input form.
                            finish();
                        } else {
                            // Re-enabling the button lets the user retry after the server rejects
                            // the account. The server's own "message" text is shown.
                            tv_bind.setEnabled(true);
                            String errMsg = jsonObject.getString("message");
                            ToastUtils.showMsg(BindZfbActivity.this, errMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        tv_bind.setEnabled(true);
                        ToastUtils.showMsg(BindZfbActivity.this, "设置失败");
                    }
                } else {
                    tv_bind.setEnabled(true);
                    ToastUtils.showMsg(BindZfbActivity.this, "设置失败");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport error only re-enables the button and shows no message.
                tv_bind.setEnabled(true);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void init() {
        iv_back = findViewById(R.id.bindzfb_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_bind = findViewById(R.id.bindzfb_tv_bind);
        tv_bind.setOnClickListener(this);

        et_account = findViewById(R.id.bind_zfb_et_account);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bindzfb_tv_bind:
                try {
                    String s = et_account.getText().toString().trim();
                    // The empty check comes before the format check. For example, "   " trims to
                    // "" and gets the empty-input toast, while " abc " trims to "abc", fails both
                    // format checks and gets the invalid-account toast. In both cases the button
                    // stays enabled.
                    if (s.length() > 0) {
                        if (TextUtil.isPhoneNum(s) || TextUtil.isEmail(s)) {
                            // Disabling the button before posting stops a second tap from sending
                            // a duplicate request until a callback re-enables it.
                            tv_bind.setEnabled(false);
                            post();
                        } else {
                            ToastUtils.showMsg(BindZfbActivity.this, "请输入正确的支付宝账户！");
                        }

                    } else {
                        ToastUtils.showMsg(BindZfbActivity.this, "请输入支付宝关联的邮箱或手机号！");
                    }
                } catch (Exception e) {
                }
                break;
        }
    }
}
