/*
 * Shows the cancel-binding screen. Its cancel button opens CancelBindSuccessActivity and its back
 * arrow closes this screen; the activity itself is the click listener only for that button.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.ui.BaseActivity;

/**
 * 取消账号绑定页面
 */

public class CancelBindZfbActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_cancel;
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_bind_zfb);

        init();
    }

    private void init() {
        btn_cancel = (Button) findViewById(R.id.cancel_bind_btn_cancel);
        btn_cancel.setOnClickListener(this);

        iv_back = (ImageView) findViewById(R.id.cancel_bind_suc_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The target class is set only in the matching case. Because init registers only the
        // cancel button with this listener, startActivity gets CancelBindSuccessActivity as its
        // target for every click.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.cancel_bind_btn_cancel:
                intent.setClass(this, CancelBindSuccessActivity.class);
                break;
        }
        startActivity(intent);
    }
}
