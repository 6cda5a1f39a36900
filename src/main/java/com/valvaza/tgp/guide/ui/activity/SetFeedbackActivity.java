/*
 * Feedback screen with a text box and a phone link: non-empty trimmed input is echoed in a toast
 * and handed to submitInfo, and the phone link calls a fixed support number through PhoneHelper.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.PhoneHelper;
import com.valvaza.tgp.guide.utils.ToastUtils;

public class SetFeedbackActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SetFeedbackActivity";
    private ImageView iv_back;
    private EditText et_input;
    private TextView tv_subbmit, tv_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_feedback);

        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.feedback_iv_back);
        // The back arrow has its own listener, so onClick is not what closes the screen from this
        // button.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_input = (EditText) findViewById(R.id.feedback_et_input);

        tv_subbmit = (TextView) findViewById(R.id.feedback_submmit);
        // The activity itself handles clicks for both submit and the phone link, dispatching on
        // view id in onClick.
        tv_subbmit.setOnClickListener(this);

        tv_phone = (TextView) findViewById(R.id.feedback_tv_phone);
        tv_phone.setOnClickListener(this);

    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.feedback_iv_back:
                finish();
                break;
            case R.id.feedback_submmit:

                String str = et_input.getText().toString().trim();
                // Whitespace-only input trims to empty and gets the nothing-entered prompt instead
                // of being submitted.
                if (!str.isEmpty()) {
                    ToastUtils.showMsg(this, str);
                    submitInfo(str);
                } else {
                    ToastUtils.showMsg(this, "您还未输入任何内容");
                }
                break;
            case R.id.feedback_tv_phone:
                PhoneHelper helper = new PhoneHelper();
                // The number is fixed in code, so changing the support line means editing this
                // call.
                helper.callSomeOne(this,"010-55550100");
                break;

        }


    }

    private void submitInfo(String str) {
    }
}
