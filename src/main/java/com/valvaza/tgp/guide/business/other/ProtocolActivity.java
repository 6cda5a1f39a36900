/*
 * Agreement menu where four text views each open WebViewActivity with a "webView" extra naming the
 * agreement: "regist", "pay", "refund" or "ser". The back arrow has its own listener that closes
 * the screen.
 */
package com.valvaza.tgp.guide.business.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;

/**
 * 协议
 */
public class ProtocolActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_reg, tv_ser, tv_pay, tv_refund;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);

        initView();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.set_protocol_iv_back);
        // The back arrow uses a separate anonymous listener, so its taps never reach onClick
        // below.
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProtocolActivity.this.finish();
            }
        });

        tv_pay = (TextView) findViewById(R.id.sprotocol_pay);
        tv_pay.setOnClickListener(this);

        tv_refund = (TextView) findViewById(R.id.sprotocol_refund);
        tv_refund.setOnClickListener(this);

        tv_reg = (TextView) findViewById(R.id.sprotocol_register);
        tv_ser = (TextView) findViewById(R.id.sprotocol_service);
        tv_ser.setOnClickListener(this);
        tv_reg.setOnClickListener(this);
    }

    /**
     * The matching case fills one Intent, which is started after the switch; only the four
     * agreement views are registered with this handler, so each click reaching it sets a target.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.sprotocol_register:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("webView", "regist");
                break;
            case R.id.sprotocol_pay:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("webView", "pay");
                break;
            case R.id.sprotocol_refund:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("webView", "refund");
                break;
            case R.id.sprotocol_service:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("webView", "ser");
                break;
        }
        startActivity(intent);
    }

}
