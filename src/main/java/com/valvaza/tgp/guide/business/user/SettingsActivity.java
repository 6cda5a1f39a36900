/*
 * Settings screen that shows the masked phone number, cache size and app version; opens help,
 * feedback, profile and account pages; clears the cache, checks for upgrades and logs out. It also
 * keeps a push-notification switch in step with the server. On create, views are bound and set up,
 * then the push setting is fetched under a loading bar and the switch is set from it. Toggling the
 * switch sends the new state. pushStatus holds the last state the server confirmed and
 * requestedPushStatus the one in flight. A failed change puts the switch back while revertingPush
 * makes the listener skip that toggle.
 */
package com.valvaza.tgp.guide.business.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.base.BaseResponse;
import com.solvimex.baselib.utils.AppUtils;
import com.solvimex.baselib.utils.BaseSPUtils;
import com.solvimex.viewlib.SwitchButton;
import com.solvimex.viewlib.iosaleart.AlertView;
import com.solvimex.viewlib.iosaleart.OnItemClickListener;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.response.PushStatusResponse;
import com.valvaza.tgp.guide.business.other.FeedbackActivity;
import com.valvaza.tgp.guide.business.other.WebViewActivity;
import com.valvaza.tgp.guide.business.user.acount.AccountSettingActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.config.Deployment;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.DataCleanManager;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.tencent.bugly.beta.Beta;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置界面
 */

public class SettingsActivity extends BaseActivity {


    @BindView(R.id.setting_acount_tv)
    TextView settingAcountTv;
    @BindView(R.id.setting_acount_ll)
    LinearLayout settingAcountLl;
    @BindView(R.id.setting_update_tv)
    TextView settingUpdateTv;
    @BindView(R.id.setting_update_ll)
    LinearLayout settingUpdateLl;
    @BindView(R.id.setting_help_rl)
    FrameLayout settingHelpRl;
    @BindView(R.id.setting_feedback_rl)
    FrameLayout settingFeedbackRl;
    @BindView(R.id.setting_info_rl)
    FrameLayout settingInfoRl;
    @BindView(R.id.setting_logout_tv)
    TextView settingLogoutTv;
    @BindView(R.id.setting_back_iv)
    ImageView settingBackIv;
    @BindView(R.id.settings_cachesize_tv)
    TextView settingsCachesizeTv;
    @BindView(R.id.setting_push_ll)
    LinearLayout settingPushLl;
    @BindView(R.id.setting_pushswitch_sb)
    SwitchButton settingPushswitchSb;
    @BindView(R.id.settings_cleandata_ll)
    LinearLayout settingsCleandataLl;


    private String totalCacheSize;
    private float buttonOffWidth;
    /**
     * Sent with every push request: 1 when the stored state is guide, 2 otherwise, set in initData
     * before getPushStatus runs.
     */
    private int expertStatus = 0;
    /**
     * Last push state known from the server, PUSH_ON (2) or PUSH_OFF (1) once loaded; 0 until the
     * first fetch succeeds.
     */
    private int pushStatus = 0;
    private final int PUSH_OFF = 1;
    private final int PUSH_ON = 2;
    private final int PUSH_POSTSTATUS_GUIDE = 1;
    private final int PUSH_POSTSTATUS_TOURIST = 2;
    private BaseObserver pushObserver;
    private BaseObserver setPushObserver;
    /**
     * State sent by the latest setPushStatus call, copied into pushStatus only when the server
     * accepts it.
     */
    private int requestedPushStatus = 0;
    /**
     * True only while a failed change restores the switch, so the change listener ignores that
     * programmatic toggle.
     */
    private boolean revertingPush = false;

    public static void openActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        initView();
        initData();

        // Either branch of pushObserver hides the loading bar, so it shows while the fetch is
        // pending.
        showLoadingBar();
        getPushStatus();

    }

    protected void initData() {
        // Guide state shows the user-info entry and sets expertStatus to 1; any other state hides
        // it and sets 2.
        if (SPUtils.isGuideState()) {
            expertStatus = 1;
            settingInfoRl.setVisibility(View.VISIBLE);
        } else {
            expertStatus = 2;
            settingInfoRl.setVisibility(View.GONE);
        }
        pushObserver = new BaseObserver<PushStatusResponse>() {
            @Override
            public void onErrorResponse(PushStatusResponse pushStatusResponse) {

                hideLoadindBar();
            }

            @Override
            public void onNextResponse(PushStatusResponse pushStatusResponse) {

                hideLoadindBar();
                pushStatus = pushStatusResponse.getStatus();
                // Status 2 equals PUSH_ON; any other value, PUSH_OFF included, leaves the switch
                // off.
                if (pushStatus == 2) {
                    settingPushswitchSb.setChecked(true);
                } else {
                    settingPushswitchSb.setChecked(false);
                }
            }
        };

        setPushObserver = new BaseObserver<BaseResponse>() {
            @Override
            public void onErrorResponse(BaseResponse pushStatusResponse) {
                // On failure the switch goes back to the confirmed pushStatus; with the flag
                // raised the listener returns early, so e.g. a failed switch-on from off resets it
                // to off without sending another request.
                revertingPush = true;
                settingPushswitchSb.setChecked(pushStatus == PUSH_ON);
                revertingPush = false;
            }

            @Override
            public void onNextResponse(BaseResponse pushStatusResponse) {
                // Commits the requested state only after the server accepts it, so a later failure
                // reverts to this value.
                pushStatus = requestedPushStatus;
            }
        };
    }

    private void initView() {
        // Masks characters 3 to 6 of the stored phone: 13812345678 becomes 138XXXX5678; an empty
        // stored phone leaves the label unchanged.
        String phone = (String) BaseSPUtils.get("phone", "");
        if (!phone.equals("")) {
            StringBuilder str = new StringBuilder();
            str.append(phone);
            str.replace(3, 7, "XXXX");
            settingAcountTv.setText(str.toString());
        }

        // If the size lookup throws, totalCacheSize keeps its earlier value and the label shows
        // that.
        try {
            totalCacheSize = DataCleanManager.getTotalCacheSize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        settingsCachesizeTv.setText(totalCacheSize);
        settingPushswitchSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Programmatic reverts are skipped; user toggles map checked to PUSH_ON and
                // unchecked to PUSH_OFF.
                if (revertingPush) {
                    return;
                }
                if (isChecked) {
                    setPushStatus(PUSH_ON);
                } else {
                    setPushStatus(PUSH_OFF);
                }
            }
        });

        String version = AppUtils.getVersionName(this);
        // The label joins V, the version name and the Deployment environment suffix with no
        // separator.
        settingUpdateTv.setText("V" + version + Deployment.ENVIROMENT);
    }


    @OnClick({R.id.setting_back_iv, R.id.setting_info_rl, R.id.setting_help_rl, R.id.setting_feedback_rl, R.id.setting_update_ll, R.id.setting_acount_ll, R.id.settings_cleandata_ll, R.id.setting_logout_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_back_iv:
                finish();
                break;
            case R.id.setting_info_rl:
                Intent intent1 = new Intent(this, UserInfoActivity.class);
                startActivity(intent1);
                break;
            case R.id.setting_help_rl:
                Intent intent4 = new Intent(this, WebViewActivity.class);
                // The help page key given to WebViewActivity depends on the same guide state that
                // controls the info entry.
                if (SPUtils.isGuideState()) {
                    intent4.putExtra("webView", "guidehelp");
                } else {
                    intent4.putExtra("webView", "touristhelp");
                }
                startActivity(intent4);
                break;
            case R.id.setting_feedback_rl:
                Intent intent2 = new Intent(this, FeedbackActivity.class);
                startActivityForResult(intent2, Constants.ACTIVITY_CODE_FEEDBACK);
                break;
            case R.id.setting_update_ll:
                Beta.checkUpgrade();
                break;
            case R.id.setting_acount_ll:
                Intent intent3 = new Intent(this, AccountSettingActivity.class);
                startActivity(intent3);
                break;
            case R.id.settings_cleandata_ll:
                // The dialog shows the size read earlier; only item position 0 clears the cache.
                new AlertView("清除缓存", "缓存" + totalCacheSize, "取消",
                        new String[]{"确定"}, null, this, AlertView.Style.Alert, new com.solvimex.viewlib.iosaleart.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        if (pos == 0) {
                            try {
                                // After clearing, the size is read again so the next dialog shows
                                // the new figure, while the label is set to a fixed zero text; if
                                // either step throws, the exception is only logged and the label
                                // keeps its old text.
                                clearCache();
                                totalCacheSize = DataCleanManager.getTotalCacheSize(getApplicationContext());
                                settingsCachesizeTv.setText("0.0 MB");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).show();
                break;
            case R.id.setting_logout_tv:
                // Logout order: server logout request, push and IM unbinding, then stored user
                // info is cleared before the logout event is posted, so subscribers run after
                // local user data is gone; the screen closes last.
                NetUtils.logOut(this);  // 发送登出请求
                LoginManager.getInstance().unBindAccountCloudPushAndIM(); // 解绑推送和IM账号
                SPUtils.clearUserInfo();
                EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_USER_LOGOUT, ""));
                Toast.makeText(this, "已退出登录", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    private void clearCache() throws Exception {
        DataCleanManager.clearAllCache(getApplicationContext());
    }

    public void getPushStatus() {
        // Fetches on the io scheduler and delivers on the main thread, so pushObserver can update
        // the switch directly.
        NetManager
                .getSystemApi()
                .getPushSetting(PUSH_POSTSTATUS_GUIDE, expertStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pushObserver);
    }

    /**
     * Records the requested state before subscribing so setPushObserver knows what to commit; a
     * second toggle before the reply overwrites it.
     */
    public void setPushStatus(int state) {
        requestedPushStatus = state;
        NetManager.getSystemApi().setPushSetting(PUSH_POSTSTATUS_GUIDE, state, expertStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setPushObserver);
    }

}
