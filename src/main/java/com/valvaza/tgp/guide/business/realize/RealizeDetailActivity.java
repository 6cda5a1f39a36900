/*
 * Shows a finished withdrawal: the account id, the amount after a currency sign, and the time, all
 * read as strings from the starting Intent. The OK button and the back icon both just close the
 * screen.
 */
package com.valvaza.tgp.guide.business.realize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;

/**
 * 提现详情
 */

public class RealizeDetailActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_zfb_no;
    private TextView tv_zfb_money;
    private TextView tv_zfb_time;
    private Button tv_zfb_ok;

    private String money;
    private String id;
    private String time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_detail);
        Intent intent = getIntent();
        // The keys must match what RealizeActivity puts: money, id_zfb and time. A missing extra
        // leaves its field null.
        money = intent.getStringExtra("money");
        id = intent.getStringExtra("id_zfb");
        time = intent.getStringExtra("time");
        initView();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.withdrawals_detail_iv_back);
        tv_zfb_no = (TextView) findViewById(R.id.tx_detail_tv_zfb_no);
        tv_zfb_money = (TextView) findViewById(R.id.tx_detail_tv_zfb_money);
        tv_zfb_time = (TextView) findViewById(R.id.tx_detail_tv_zfb_time);
        tv_zfb_ok = (Button) findViewById(R.id.tx_detail_tv_zfb_ok);

        tv_zfb_no.setText(id);
        // money is the amount text as typed on the request screen, so it is shown without
        // reformatting.
        tv_zfb_money.setText("¥ " + money);
        tv_zfb_time.setText(time);

        // Both handlers only call finish, returning to the screen below in the stack.
        tv_zfb_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
