/*
 * Launch screen. A ViewPager first shows the welcome page. After WELCOME_TIME, a first run marks
 * the guides as shown and moves to page 1. Otherwise the screen sets leaving and either starts
 * auto-login or opens the home page, and onStop finishes the splash once it is covered.
 */
package com.valvaza.tgp.guide.business.entrance;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.SPUtils;

/**
 * 启动页：先显示欢迎页；首次运行接着显示三张引导页（第三页的按钮进入主页），
 * 否则有登录信息时自动登录，再进入主页。
 */
public class SplashActivity extends BaseActivity {

    /**
     * 引导页已显示过
     */
    private static final String KEY_GUIDE_SHOWN = "guideShown";
    /**
     * How long the welcome page stays, in milliseconds, before the delayed action runs.
     */
    private static final int WELCOME_TIME = 1500;

    private ViewPager splashVp;
    private boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The stored flag defaults to false, so a fresh install counts as a first run; the value
        // is unboxed from the Boolean SPUtils returns.
        final boolean firstRun = !(Boolean) SPUtils.get(KEY_GUIDE_SHOWN, false);
        splashVp = (ViewPager) findViewById(R.id.splash_vp);
        splashVp.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                // Each page's position is passed as guide_num, so GuideFragment picks its content
                // from it, with 0 being the welcome page.
                args.putInt("guide_num", position);
                GuideFragment fragment = new GuideFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                // On a first run there are four pages, positions 0 to 3: the welcome page plus
                // three guides. Otherwise only the welcome page exists.
                return firstRun ? 4 : 1;
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips everything if the user already left during the delay, so nothing is saved
                // or opened for a closing screen.
                if (isFinishing()) {
                    return;
                }
                if (firstRun) {
                    // The flag is saved as soon as the guides appear, so they show only once even
                    // if the app is closed before the last page.
                    SPUtils.put(KEY_GUIDE_SHOWN, true);
                    splashVp.setCurrentItem(1);
                } else {
                    // Set before starting the next screen so that onStop, triggered when that
                    // screen covers this one, finishes the splash.
                    leaving = true;
                    if (SPUtils.getIsLogin()) {
                        LoginManager.getInstance().autoLogin(SplashActivity.this);
                    } else {
                        HomeActivity.openActivity(SplashActivity.this);
                    }
                }
            }
        }, WELCOME_TIME);
    }

    /**
     * 主页盖住启动页后关闭自己（自动登录时主页在请求返回后才打开）
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (leaving) {
            finish();
        }
    }
}
