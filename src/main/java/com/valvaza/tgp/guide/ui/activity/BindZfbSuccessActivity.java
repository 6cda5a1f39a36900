/*
 * Shows which account was bound, read from the "account" extra that BindZfbActivity sets. Both the
 * back icon and the OK button simply finish the screen.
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

//绑定成功界面
public class BindZfbSuccessActivity extends BaseActivity {

    private TextView tv_account;
    private Button btn_ok;
    private ImageView iv_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_zfb_success);
        initView();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.bind_success_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_account = (TextView) findViewById(R.id.bind_success_tv_num);
        // getStringExtra returns null when the extra is absent, and the concatenation below then
        // shows the text "null".
        String account = getIntent().getStringExtra("account");
        Log.e("------------------", "initView: "+account );
        // The two newlines leave a blank line between the account line and the note about
        // withdrawals.
        tv_account.setText("您已经成功绑定账号：" + account + "\n\n提现后将及时到账");


        btn_ok = (Button) findViewById(R.id.bind_success_btn_ok);
        // BindZfbActivity does not finish itself after launching this screen, so finishing here
        // returns the user to the bind form.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
