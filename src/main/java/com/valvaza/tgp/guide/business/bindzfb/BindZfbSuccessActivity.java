/*
 * Shows the confirmation after a successful bind, using the account passed in the "account" extra.
 * Both the back icon and the OK button close the screen.
 */
package com.valvaza.tgp.guide.business.bindzfb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;

public class BindZfbSuccessActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_account, btn_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_zfb_success);
        initView();
    }

    private void initView() {
        iv_back = findViewById(R.id.bind_success_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_account = findViewById(R.id.bind_success_tv_num);
        Intent intent = getIntent();
        // When the extra is absent, getStringExtra returns null, and the concatenation below shows
        // the text "null".
        String account = intent.getStringExtra("account");
        tv_account.setText("您已经成功绑定账号：" + account);
        btn_ok = findViewById(R.id.bind_success_btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
