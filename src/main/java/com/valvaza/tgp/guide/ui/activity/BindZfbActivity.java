/*
 * Binds a payment account that the user types in. Tapping the bind view posts the text with
 * bindType "1" to Cans.BIND_ACCOUNT through NetUtils.Post1. The callback parses the JSON reply:
 * when returnCode equals Constants.SUCCESS it shows a toast and opens BindZfbSuccessActivity with
 * the account; otherwise it shows the server's message. init must run before any click, since post
 * reads et_account, which init assigns.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * zfb 绑定界面
 */
public class BindZfbActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_bind;
    private EditText et_account;
    private String TAG = "BindZfbActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_zfb);
        init();

    }
    private void post(){
        Map<String, Object> map = new HashMap<>();
        // The EditText's Editable is put into the map as returned, not converted to a String here.
        map.put("tPayAccount",et_account.getText());
        map.put("bindType","1");
        NetUtils.Post1(Cans.BIND_ACCOUNT, map, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null result shows nothing to the user and is only logged below.
                if (result!=null){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws JSONException if returnCode is missing. That case, and
                        // a reply that is not JSON, lands in the catch block and shows the failure
                        // toast.
                        if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)){
                            Toast.makeText(getBaseContext(), "设置成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(BindZfbActivity.this,BindZfbSuccessActivity.class);
                            // Concatenating with "" turns the Editable into a String, which
                            // BindZfbSuccessActivity reads back under the key "account".
                            intent.putExtra("account",et_account.getText()+"");
                            startActivity(intent);
                        }else {
                            // A reply that is not a success and has no "message" field also throws
                            // JSONException and ends in the failure toast.
                            String errMsg = jsonObject.getString("message");
                            ToastUtils.showMsg(BindZfbActivity.this,errMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showMsg(BindZfbActivity.this, "设置失败");
                    }
                }
                // Logged on every success callback, including when the result is null.
                Log.e(TAG, "onSuccess: "+result );
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: "+ex );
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
        iv_back = (ImageView) findViewById(R.id.bindzfb_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_bind = (TextView) findViewById(R.id.bindzfb_tv_bind);
        tv_bind.setOnClickListener(this);
        et_account = (EditText) findViewById(R.id.bind_zfb_et_account);
    }

    @Override
    public void onClick(View v) {
        // Only the bind view is routed through this handler; the back icon has its own listener.
        switch (v.getId()) {

            case R.id.bindzfb_tv_bind:
                post();
                break;

            default:
                break;
        }
    }
}
