/*
 * Shows the stored phone number and routes the header back arrow and the password row to their
 * actions. onCreate binds the views with ButterKnife before setting the title and the phone. A
 * single click handler switches on the tapped view's id.
 */
package com.valvaza.tgp.guide.business.user.acount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.user.PassWordChangeActivity;
import com.valvaza.tgp.guide.utils.SPUtils;

public class AccountSettingActivity extends BaseActivity {

    @BindView(R.id.headview_back_iv)
    ImageView headviewBack;
    @BindView(R.id.headview_title_tv)
    TextView headviewTitle;
    @BindView(R.id.account_setting_phone_tv)
    TextView accountSettingPhoneTv;
    @BindView(R.id.account_setting_pwd_fl)
    FrameLayout accountSettingPwdFl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        ButterKnife.bind(this);
        headviewTitle.setText("账户设置");

        // Reads the phone saved in preferences under "phone", falling back to an empty string when
        // none is stored.
        String phone = (String) SPUtils.get("phone", "");
        accountSettingPhoneTv.setText(phone);

    }

    @OnClick({R.id.headview_back_iv, R.id.account_setting_pwd_fl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headview_back_iv:
                finish();
                break;
            case R.id.account_setting_pwd_fl:
                // The password row opens PassWordChangeActivity on top of this screen, which stays
                // in the back stack.
                startActivity(new Intent(AccountSettingActivity.this, PassWordChangeActivity.class));
                break;
        }
    }
}
