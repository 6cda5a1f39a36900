/*
 * Shows a static withdrawal-detail layout; its only behaviour is a back icon that closes the
 * screen.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.ui.BaseActivity;

public class WithdrawDetailActivity extends BaseActivity {

    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_detail);
        initView();
    }

    /**
     * Binds the back icon and makes a tap on it call finish, returning to the previous screen.
     */
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.withdrawals_detail_iv_back);
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
