/*
 * Lists three agreements (registration, payment and refund) and opens each in WebViewActivity,
 * passing a short code in the "webView" extra to say which one; the back arrow closes the screen.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.other.WebViewActivity;
import com.valvaza.tgp.guide.ui.BaseActivity;

public class SetProtocolActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_reg, tv_pay, tv_refund;
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_protocol);
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.set_protocol_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_pay = (TextView) findViewById(R.id.sprotocol_pay);
        tv_pay.setOnClickListener(this);
        tv_refund = (TextView) findViewById(R.id.sprotocol_refund);
        tv_refund.setOnClickListener(this);
        tv_reg = (TextView) findViewById(R.id.sprotocol_register);
        tv_reg.setOnClickListener(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // One intent is built before the switch and launched after it, so each case only sets the
        // target class and the code.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.sprotocol_register:
                intent.setClass(this, WebViewActivity.class);
                // The code strings "reg", "pay" and "ref" are the only difference between the
                // three cases; renaming one here changes what WebViewActivity is asked to show.
                intent.putExtra("webView", "reg");//注册协议
                break;
            case R.id.sprotocol_pay:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("webView", "pay");//支付协议
                break;
            case R.id.sprotocol_refund:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("webView", "ref");//退款协议
                break;


        }
        startActivity(intent);

    }
}
