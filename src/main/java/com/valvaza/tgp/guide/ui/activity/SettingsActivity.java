/*
 * Settings screen that shows and clears the app cache size, toggles a switch image, and routes
 * taps on its text rows to the protocol, help, feedback, contact and about screens. The cache size
 * is read from DataCleanManager on creation and read again right after clearing. The switch state
 * lives only in the status field, so it starts over each time the activity is created.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.DataCleanManager;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_about, tv_out, tv_feedback, tv_connus, tv_cache_size, tv_protocol, tv_help;
    private FrameLayout fl_cleandata;
    /**
     * Either 0 or 1, flipped by each tap on ib_kaiguan; it starts at 0, so the first tap always
     * shows the on image.
     */
    private int status = 0;
    private ImageButton ib_kaiguan;
    private String totalCacheSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {

        fl_cleandata = (FrameLayout) findViewById(R.id.settings_fl_cleandata);
        fl_cleandata.setOnClickListener(this);
        tv_cache_size = (TextView) findViewById(R.id.settings_tv_cachesize);
        // Reading the size can throw; the exception is printed and the text view keeps its layout
        // default.
        try {
            tv_cache_size.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        iv_back = (ImageView) findViewById(R.id.setting_iv_back);

        tv_about = (TextView) findViewById(R.id.setting_tv_aboutkk);
        tv_protocol = (TextView) findViewById(R.id.settings_tv_protocol);
        tv_feedback = (TextView) findViewById(R.id.setting_tv_feedback);
        tv_connus = (TextView) findViewById(R.id.setting_tv_connectus);
        tv_out = (TextView) findViewById(R.id.setting_tv_out);
        ib_kaiguan = (ImageButton) findViewById(R.id.setting_ib_kaiguan);
        tv_help = (TextView) findViewById(R.id.settings_tv_help);
        tv_about.setOnClickListener(this);
        tv_out.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        tv_connus.setOnClickListener(this);
        tv_protocol.setOnClickListener(this);
        tv_help.setOnClickListener(this);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ib_kaiguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case sets the image for the new state and then flips status, so taps
                // alternate on, off, on.
                switch (status) {
                    case 0:
                        ib_kaiguan.setBackgroundResource(R.mipmap.shezhi_on);
                        status = 1;
                        break;
                    case 1:
                        ib_kaiguan.setBackgroundResource(R.mipmap.shezhi_off);
                        status = 0;
                        break;
                }
            }
        });

    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //服务条款
            case R.id.settings_tv_protocol:
                Intent intent = new Intent(this, SetProtocolActivity.class);
                startActivity(intent);

                break;
            //帮助
            case R.id.settings_tv_help:
                // Help and about open the same web screen, told apart only by the "webView" extra,
                // "help" here and "aboutkk" below.
                Intent intent4 = new Intent(this, WebViewActivity.class);
                intent4.putExtra("webView", "help");
                startActivity(intent4);
                break;
            //用户反馈
            case R.id.setting_tv_feedback:
                Intent intent2 = new Intent(this, SetFeedbackActivity.class);
                startActivity(intent2);
                break;
            //联系我们
            case R.id.setting_tv_connectus:
                Intent intent3 = new Intent(this, ConnectUsActivity.class);
                startActivity(intent3);
                break;
            //关于我们
            case R.id.setting_tv_aboutkk:
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("webView", "aboutkk");
                startActivity(intent1);
                break;
            //清理缓存
            case R.id.settings_fl_cleandata:
                // Clears first, then reads the size again so the label shows what remains; if that
                // read throws, the old size stays on screen.
                DataCleanManager.clearAllCache(getApplicationContext());
                try {
                    tv_cache_size.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }
}
