/*
 * Shows the complaint hub screen. After the layout is inflated, initView finds the back image,
 * three texts and a button, and wires them to click handlers. The back image closes the screen.
 * The my-complaints text opens ComplainListActivity, and the complain button opens
 * OrderCanComplainActivity.
 */
package com.valvaza.tgp.guide.business.complain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.order.OrderCanComplainActivity;

public class ComplainActivity extends BaseActivity implements View.OnClickListener {


    private ImageView iv_back;
    private TextView tv_myComplain;
    private TextView tv_beComplain;
    private TextView tv_comlain_num;
    private Button btn_complain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        // initView must run after setContentView, because findViewById searches the layout set
        // there and would return null before it.
        initView();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.mycomplain_iv_back);
        tv_myComplain = (TextView) findViewById(R.id.complain_tv_mycomplain);
        tv_beComplain = (TextView) findViewById(R.id.complain_tv_becomplain);
        tv_comlain_num = (TextView) findViewById(R.id.tv_complain_num);
        btn_complain = (Button) findViewById(R.id.mycomplain_btn_complain);
        //返回上一页
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These four views share the single onClick below, which picks the action by the clicked
        // view's id.
        tv_beComplain.setOnClickListener(this);
        tv_myComplain.setOnClickListener(this);
        tv_comlain_num.setOnClickListener(this);
        btn_complain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case builds an explicit Intent to one screen and passes no extras, so the target
        // screen gets no order or complaint context from here.
        switch (v.getId()) {
            case R.id.complain_tv_mycomplain: //我的投诉
                Intent intent = new Intent(ComplainActivity.this, ComplainListActivity.class);
                startActivity(intent);
                break;
            case R.id.mycomplain_btn_complain:
                Intent intent1 = new Intent(ComplainActivity.this, OrderCanComplainActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
