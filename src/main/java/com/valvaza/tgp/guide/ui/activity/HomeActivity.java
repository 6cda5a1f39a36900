/*
 * Hosts the main screen, where five bottom-bar radio buttons switch among five fragments held in a
 * list and shown one at a time in a single container. initFragment builds the list and attaches
 * the first fragment. The group listener maps each checked button to a list index and calls
 * changeFragment, which hides the fragment at current and then shows or adds the chosen one.
 * current and frg_List are the shared state, and each fragment is tagged with its index so a
 * recreated activity can take the existing fragments back. onResume can preselect a tab from an
 * intent extra, and onDestroy unbinds push and logs out of IM.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.sdk.android.push.CommonCallback;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.app.MyApplication;
import com.valvaza.tgp.guide.custom.AutoRadioGroup;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.ui.fragment.HomeFragment1;
import com.valvaza.tgp.guide.ui.fragment.OrderFragment;
import com.valvaza.tgp.guide.ui.fragment.TravelNotesFragment;
import com.valvaza.tgp.guide.ui.fragment.UserFragment;
import com.valvaza.tgp.guide.utils.LoginHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页的Activity
 */
public class HomeActivity extends BaseActivity {
    //底部导航的RadioButton
    private RadioButton rb_home, rb_msg, rb_order, rb_user, rb_take_order;
    //RadioGroup
    private AutoRadioGroup rg;
    //fragment当前显示的index
    private int current = 0;
    //装载Fragment的数组队列
    private List<Fragment> frg_List = new ArrayList<>();
    //Fragment容器布局
    private LinearLayout mLinearLayout;
    private LoginHelper loginHelper;
    private String TAG = "HomeActivity";

    /**
     * initView must run first because it looks up the buttons and the container. initFragment then
     * fills frg_List before onResume can check a button, and checking a button calls
     * changeFragment on that list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        //初始化控件
        initView();
        //初始化所有的Fragment
        initFragment();
    }

    /**
     * 初始化组件方法
     */
    private void initView() {
        rg = ((AutoRadioGroup) findViewById(R.id.main_rg));//radioGroup
        rb_home = ((RadioButton) findViewById(R.id.main_rb_home));
        rb_msg = ((RadioButton) findViewById(R.id.main_rb_message));
        rb_order = ((RadioButton) findViewById(R.id.main_rb_order));
        rb_take_order = ((RadioButton) findViewById(R.id.main_rb_takeorder));
        rb_user = ((RadioButton) findViewById(R.id.main_rb_user));
        mLinearLayout = (LinearLayout) findViewById(R.id.main_frag_container);

        //设置监听
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the button the group now reports as checked. Each case switches to
                // that tab's list index, paints the chosen button's text in the highlight color
                // and paints the other four black. The mapping is home 0, message 1, takeorder 2,
                // order 3 and user 4, which matches the order frg_List is filled in initFragment.
                switch (checkedId) {
                    case R.id.main_rb_home:
                        if (rb_home.isChecked()) {
                            rb_home.setTextColor(Color.rgb(36, 177, 187));
                            rb_take_order.setTextColor(Color.rgb(0, 0, 0));
                            rb_order.setTextColor(Color.rgb(0, 0, 0));
                            rb_user.setTextColor(Color.rgb(0, 0, 0));
                            rb_msg.setTextColor(Color.rgb(0, 0, 0));

                        }
                        changeFragment(0);//主界面
                        break;

                    case R.id.main_rb_message:
                        changeFragment(1);//消息
                        if (rb_msg.isChecked()) {
                            rb_msg.setTextColor(Color.rgb(36, 177, 187));
                            rb_take_order.setTextColor(Color.rgb(0, 0, 0));
                            rb_order.setTextColor(Color.rgb(0, 0, 0));
                            rb_user.setTextColor(Color.rgb(0, 0, 0));
                            rb_home.setTextColor(Color.rgb(0, 0, 0));
                        }
                        break;

                    case R.id.main_rb_takeorder:
                        changeFragment(2);//游记
                        if (rb_take_order.isChecked()) {
                            rb_take_order.setTextColor(Color.rgb(36, 177, 187));
                            rb_home.setTextColor(Color.rgb(0, 0, 0));
                            rb_order.setTextColor(Color.rgb(0, 0, 0));
                            rb_user.setTextColor(Color.rgb(0, 0, 0));
                            rb_msg.setTextColor(Color.rgb(0, 0, 0));

                        }
                        break;

                    case R.id.main_rb_order:
                        changeFragment(3);//订单
                        if (rb_order.isChecked()) {
                            rb_order.setTextColor(Color.rgb(36, 177, 187));
                            rb_take_order.setTextColor(Color.rgb(0, 0, 0));
                            rb_home.setTextColor(Color.rgb(0, 0, 0));
                            rb_user.setTextColor(Color.rgb(0, 0, 0));
                            rb_msg.setTextColor(Color.rgb(0, 0, 0));
                        }
                        break;

                    case R.id.main_rb_user:
                        changeFragment(4);//个人中心
                        if (rb_user.isChecked()) {
                            rb_user.setTextColor(Color.rgb(36, 177, 187));
                            rb_take_order.setTextColor(Color.rgb(0, 0, 0));
                            rb_order.setTextColor(Color.rgb(0, 0, 0));
                            rb_home.setTextColor(Color.rgb(0, 0, 0));
                            rb_msg.setTextColor(Color.rgb(0, 0, 0));
                        }
                        break;
                }
            }
        });

    }


    //初始化Fragment组
    private void initFragment() {
        // Each fragment's position in frg_List is both its tab index in the listener and its tag
        // in the manager, so the add order below must stay in step with both.
        HomeFragment1 home = new HomeFragment1();//主界面
        // A new LoginHelper supplies the IM kit, whose conversation fragment fills slot 1.
        LoginHelper loginHelper = new LoginHelper();
        //消息界面
        Fragment conversationFragment = loginHelper.getmIMKit().getConversationFragment();
        TravelNotesFragment travelNotesFragment = new TravelNotesFragment();//游记
        OrderFragment order = new OrderFragment();//订单
        UserFragment user = new UserFragment();//个人

        //添加到数组
        frg_List.add(home);
        frg_List.add(conversationFragment);
        frg_List.add(travelNotesFragment);
        frg_List.add(order);
        frg_List.add(user);
        // Fragments restored by the manager take the place of the new ones, and current follows the
        // restored fragment that is shown.
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < frg_List.size(); i++) {
            Fragment restored = fm.findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                frg_List.set(i, restored);
                // Example: if the activity is recreated while tab 3 was shown, tags "0" and "3"
                // are found, home is hidden and order is not, so current becomes 3.
                if (!restored.isHidden()) {
                    current = i;
                }
            }
        }
        // On a fresh start only the home fragment is attached up front, which matches current = 0.
        // The others are added to the container the first time their tab is chosen.
        if (fm.findFragmentByTag("0") == null) {
            // The tag "0" is the one looked up above, so after recreation this commit is skipped
            // and the restored home fragment is reused.
            fm.beginTransaction().add(R.id.main_frag_container, home, "0").commit();
        }
    }

    /**
     * 将当前使用的Fragment替换
     *
     * @param position 要显示的Fragment的index
     */
    public void changeFragment(int position) {
        // Both fragments are taken from frg_List by index, so position must be 0 to 4 and current
        // must point at the fragment now shown. For example, moving from tab 0 to tab 3 for the
        // first time hides home and adds the order fragment with tag "3".
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        Fragment toFrg = frg_List.get(position);//要添加的Fragment
        Fragment fromFrg = frg_List.get(current);//当前Fragment
        if (toFrg.isAdded()) {
            /**
             toFrg已经被添加过,则隐藏fromFrg,显示toFrg
             */

            fragmentTransaction.hide(fromFrg).show(toFrg).addToBackStack(null).commit();
        } else {
            /**
             * toFrg没有被添加过,则隐藏fromFrg,添加toFrg
             */
            fragmentTransaction.hide(fromFrg).add(R.id.main_frag_container, toFrg, String.valueOf(position)).commit();
        }

        current = position;//将当前的fragment定位到修改后的fragment位置

    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent i = getIntent();
        String s = i.getStringExtra("resume");
        // The extra is removed once read, so later resumes with the same intent do not switch tabs
        // again. setChecked fires the group listener, which performs the fragment switch.
        i.removeExtra("resume");
        if (s != null){
            if (s.equals("a")){
                rb_home.setChecked(true);
            }else if (s.equals("login")){
                rb_user.setChecked(true);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // mPopupWindow is a static field of TravelNotesFragment. While it is showing, back only
        // dismisses it; otherwise the activity finishes.
        if (TravelNotesFragment.mPopupWindow != null && TravelNotesFragment.mPopupWindow.isShowing()){
            TravelNotesFragment.mPopupWindow.dismiss();
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs every time the activity is destroyed. The push account is unbound, and the
        // outcome is only logged.
        MyApplication.cloudPushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "onSuccess: "+s );
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.e(TAG, "onFailed: "+s );
            }
        });
        LoginHelper loginHelper = new LoginHelper();
        // IM logout is attempted only when a kit exists, and its callbacks ignore the result.
        if (loginHelper.getmIMKit() != null){
            loginHelper.getmIMKit().getLoginService().logout(new IWxCallback() {
                @Override
                public void onSuccess(Object... objects) {

                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i) {

                }
            });
        }
    }
}
