/*
 * Shows the user's orders in four tabs, one fragment each: unpaid, waiting to set out, on the trip
 * and finished. A radio group drives changeFragment, which hides the current fragment and shows or
 * adds the chosen one, keeping its index in current. initFragment builds the four fragments,
 * reuses any that the FragmentManager restored under the tags "0" to "3", and adds only the first
 * tab at start. onResume can pre-select a tab from a "resume" intent extra.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.custom.AutoRadioGroup;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.ui.fragment.MOFinishFragment;
import com.valvaza.tgp.guide.ui.fragment.MONotPayFragment;
import com.valvaza.tgp.guide.ui.fragment.MOOuttingFragment;
import com.valvaza.tgp.guide.ui.fragment.MOWaitSetOutFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：我的订单
 */
public class MyOrderActivity extends BaseActivity {
    private AutoRadioGroup rg;
    private RadioButton rb_notpay, rb_waitout, rb_outting, rb_finish;
    private LinearLayout mLinearLayout;
    /**
     * Index into frg_List of the fragment now shown; changeFragment hides this one before it shows
     * the next.
     */
    private int current = 0;
    /**
     * Index order matches the radio buttons (0 unpaid, 1 waiting, 2 on the trip, 3 finished), and
     * each index also serves as its fragment's tag.
     */
    private List<Fragment> frg_List = new ArrayList<>();
    private ImageView iv_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        initView();
        initFragment();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.myeva_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rg = (AutoRadioGroup) findViewById(R.id.myorder_rg);
        rb_notpay = (RadioButton) findViewById(R.id.myorder_rb_notpay);
        rb_waitout = (RadioButton) findViewById(R.id.myorder_rb_waitout);
        rb_outting = (RadioButton) findViewById(R.id.myorder_rb_outting);
        rb_finish = (RadioButton) findViewById(R.id.myorder_rb_finish);
        mLinearLayout = (LinearLayout) findViewById(R.id.myorder_frag_container);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Maps each radio button id to a fragment index; any other id is ignored.
                switch (checkId) {
                    case R.id.myorder_rb_notpay:
                        changeFragment(0);
                        break;
                    case R.id.myorder_rb_waitout://待出行
                        changeFragment(1);
                        break;
                    case R.id.myorder_rb_outting://出行中
                        changeFragment(2);
                        break;
                    case R.id.myorder_rb_finish://已结束
                        changeFragment(3);
                        break;
                }
            }
        });
    }

    private void initFragment() {
        Fragment notpay_Fragment = new MONotPayFragment();
        Fragment waitout_Fragment = new MOWaitSetOutFragment();
        Fragment outting_Fragment = new MOOuttingFragment();
        Fragment finish_Fragment = new MOFinishFragment();
        frg_List.add(notpay_Fragment);
        frg_List.add(waitout_Fragment);
        frg_List.add(outting_Fragment);
        frg_List.add(finish_Fragment);
        // After the activity is recreated, the FragmentManager still holds fragments under tags
        // "0" to "3". Those replace the fresh instances so that no duplicates pile up in the
        // container, and the one that is not hidden becomes current. For example, if "2" is found
        // and visible, current becomes 2.
        for (int i = 0; i < frg_List.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                frg_List.set(i, restored);
                if (!restored.isHidden()) {
                    current = i;
                }
            }
        }
        // Only the first tab is added up front; the others are added the first time changeFragment
        // selects them, tagged with their index.
        if (getSupportFragmentManager().findFragmentByTag("0") == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.myorder_frag_container, notpay_Fragment, "0").commit();
        }
    }

    /**
     * 切换显示的fragment
     *
     * @param position 目标fragment的下标
     */
    public void changeFragment(int position) {
        FragmentTransaction frt = getSupportFragmentManager().beginTransaction();
        Fragment to = frg_List.get(position);
        Fragment from = frg_List.get(current);
        // An already-added fragment is only hidden or shown, so it keeps its state; this path is
        // recorded on the back stack, while the first add is not.
        if (to.isAdded()) {
            frt.hide(from).show(to).addToBackStack(null).commit();
        } else {
            //首次显示时添加到容器
            frt.hide(from).add(R.id.myorder_frag_container, to, String.valueOf(position)).commit();
        }
        // Example: going from 0 to 2 the first time hides 0, adds 2 tagged "2" and sets current to
        // 2, so a later switch back to 0 hides 2 and shows 0.
        current = position;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A caller can pick the starting tab: "a" checks the waiting tab and "login" checks the
        // on-the-trip tab. Checking a button fires the group listener, which calls changeFragment.
        String result = getIntent().getStringExtra("resume");
        if (result != null) {
            // Removing the extra stops a later onResume on the same intent from forcing the tab
            // again.
            getIntent().removeExtra("resume");
            if (result.equals("a")) {
                rb_waitout.setChecked(true); //待出行 fragment
            } else if (result.equals("login")){
                rb_outting.setChecked(true);//登录后跳回出行中的 fragment
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so back-stack entries recorded by changeFragment are not popped by
        // the Back key.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
