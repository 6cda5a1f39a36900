/*
 * Shows the about screen. After binding views it fills the header title and a version line, and it
 * routes taps through one click handler. The back arrow finishes the screen. Each of the three
 * agreement links opens WebViewActivity with a "webView" extra naming the page to load. The phone
 * row asks for confirmation before dialing the service number from resources.
 */
package com.valvaza.tgp.guide.business.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.AppUtils;
import com.solvimex.viewlib.iosaleart.AlertView;
import com.solvimex.viewlib.iosaleart.OnItemClickListener;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.config.Deployment;
import com.valvaza.tgp.guide.utils.PhoneHelper;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.headview_back_iv)
    ImageView headviewBack;
    @BindView(R.id.headview_title_tv)
    TextView headviewTitle;
    @BindView(R.id.aboutus_weibo_ll)
    LinearLayout weiboLl;
    @BindView(R.id.aboutus_weixin_ll)
    LinearLayout weixinLl;
    @BindView(R.id.aboutus_phone_ll)
    LinearLayout phoneLl;
    @BindView(R.id.aboutus_email_ll)
    LinearLayout emailLl;
    @BindView(R.id.aboutus_version_tv)
    TextView versionTv;
    @BindView(R.id.activity_about_us)
    LinearLayout activityAboutUs;
    @BindView(R.id.register_protocol_tv)
    TextView registerProtocolTv;
    @BindView(R.id.service_protocol_tv)
    TextView serviceProtocolTv;
    @BindView(R.id.refund_protocol_tv)
    TextView refundProtocolTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        headviewTitle.setText("关于我们");
        // The label is "V" plus the app's version name, with Deployment.ENVIROMENT appended
        // directly after it; for version name 2.1.0 the text ends in "V2.1.0" followed by that
        // constant, with no separator.
        String version = AppUtils.getVersionName(this);
        versionTv.setText("当前版本 V" + version + Deployment.ENVIROMENT);
    }

    /**
     * Only these five ids are wired to this handler, so taps on other bound views never reach this
     * switch.
     */
    @OnClick({R.id.headview_back_iv, R.id.aboutus_phone_ll, R.id.register_protocol_tv, R.id.service_protocol_tv, R.id.refund_protocol_tv})
    public void onViewClicked(View view) {
        // One Intent is created per click, and only the agreement cases fill it in; the value
        // under "webView" ("regist", "ser" or "refund") is the key WebViewActivity receives to
        // choose the page.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.headview_back_iv:
                finish();
                break;

            case R.id.register_protocol_tv:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("webView", "regist");
                startActivity(intent);
                break;
            case R.id.service_protocol_tv:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("webView", "ser");
                startActivity(intent);
                break;
            case R.id.refund_protocol_tv:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("webView", "refund");
                startActivity(intent);
                break;
            case R.id.aboutus_phone_ll:
                // The dialog has a cancel button and a single other button, so position 0 in the
                // listener is the confirm button; the number is read from the same resource when
                // dialing, so the shown and dialed numbers match.
                new AlertView("拨打电话", getResources().getString(R.string.service_phone),
                        "取消",
                        new String[]{"确定"},
                        null,
                        AboutUsActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (position == 0) {
                            PhoneHelper.callSomeOne(AboutUsActivity.this, getResources().getString(R.string.service_phone));
                        }
                    }
                }).show();
                break;
        }
    }
}
