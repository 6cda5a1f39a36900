/*
 * Shows the confirmation after an unbind, using the account passed in the "account1" extra.
 * ButterKnife binds the header views and routes both the OK button and the header back icon to one
 * handler, which closes the screen.
 */
package com.valvaza.tgp.guide.business.bindzfb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;

public class CancelBindSuccessActivity extends BaseActivity {


    private ImageView iv_back;
    private TextView tv_account, btn_ok;
    @BindView(R.id.headview_back_iv)
    ImageView headviewBackIv;
    @BindView(R.id.headview_title_tv)
    TextView headviewTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_bind_zfb_success);
        // The bind must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        tv_account = findViewById(R.id.cancel_bind_success_tv_num);
        btn_ok = findViewById(R.id.cancel_bind_success_btn_ok);
        Intent intent = getIntent();
        // The key "account1" matches the extra CancelBindZfbActivity puts before it starts this
        // screen.
        String account = intent.getStringExtra("account1");
        tv_account.setText("您已经成功解绑账号：" + account);



    }


    /**
     * Both ids lead to finish(), so either control simply closes the confirmation.
     */
    @OnClick({R.id.cancel_bind_success_btn_ok, R.id.headview_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_bind_success_btn_ok:
                finish();
                break;
            case R.id.headview_back_iv:
                finish();
                break;
        }
    }
}
