/*
 * Shows a confirmation screen naming the account passed in the "account" intent extra. The back
 * arrow and the OK button both just close it.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.ui.BaseActivity;

/**
 * 取消账号绑定成功页面
 */

public class CancelBindSuccessActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_account;
    private Button btn_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_bind_zfb_success);

        initView();
    }

    private void initView() {
        //返回
        iv_back = (ImageView) findViewById(R.id.cancel_bind_success_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_account = (TextView) findViewById(R.id.cancel_bind_success_tv_num);
        // getStringExtra returns null when no "account" extra was sent, and the concatenation
        // below then prints the word null after the label.
        String account = getIntent().getStringExtra("account");

        Log.e("------------------", "initView: " + account);
        tv_account.setText("您已经成功解绑账号：" + account);

        // Both the OK button and the back arrow call finish, so either one returns to the previous
        // screen.
        btn_ok = (Button) findViewById(R.id.cancel_bind_success_btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
