/*
 * Shows a user's orders as swipeable pages under a row of tabs, each tab with its own indicator
 * view. The account type, read from SPUtils in onCreate, decides the layout. For
 * ACCOUNT_STATE_TOURIST the first two tabs are hidden and the pager holds three fragments; for any
 * other account it holds five. A tab click calls selectClick with a fixed tab number from 1 to 5
 * and moves the pager. A swipe reaches onPageSelected, which maps the page index back to the same
 * indicators, so both paths depend on the page order that initFragment builds.
 */
package com.valvaza.tgp.guide.business.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity{
    private static final String TAG = "order";
    @BindView(R.id.myorder_view_notpay)
    View myorderViewNotpay;
    @BindView(R.id.myorder_rl_notpay)
    RelativeLayout myorderRlNotpay;
    @BindView(R.id.myorder_view_waitout)
    View myorderViewWaitout;
    @BindView(R.id.myorder_rl_waitout)
    RelativeLayout myorderRlWaitout;
    @BindView(R.id.myorder_view_outting)
    View myorderViewOutting;
    @BindView(R.id.myorder_rl_outting)
    RelativeLayout myorderRlOutting;
    @BindView(R.id.myorder_view_noevaluate)
    View myorderViewNoevaluate;
    @BindView(R.id.myorder_rl_noevaluate)
    RelativeLayout myorderRlNoevaluate;
    @BindView(R.id.myorder_view_finish)
    View myorderViewFinish;
    @BindView(R.id.myorder_rl_finish)
    RelativeLayout myorderRlFinish;
    @BindView(R.id.myorder_notpay_tv)
    TextView myorderNotpayTv;
    @BindView(R.id.myorder_waitout_tv)
    TextView myorderWaitoutTv;
    @BindView(R.id.myorder_outting_tv)
    TextView myorderOuttingTv;
    @BindView(R.id.myorder_noevaluate_tv)
    TextView myorderNoevaluateTv;
    @BindView(R.id.myorder_finish_tv)
    TextView myorderFinishTv;
    @BindView(R.id.myorder_iv_back)
    ImageView myorderIvBack;
    private RadioGroup rg;
    private List<Fragment> frg_List=new ArrayList<>();
    private ViewPager vp;
    private OrderFragmentAdapter orderFragmentAdapter;
    /**
     * Static, so every instance shares it and each onCreate overwrites it. The listeners read it
     * when a tab is clicked or a page is swiped, not when they are created.
     */
    public static int userStatue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        ButterKnife.bind(this);
        // Read before initFragment and initView because both branch on it; 0 is passed as the
        // default.
        userStatue = (int) SPUtils.get("account_identify",0);
        // initFragment has to fill frg_List before initView builds the adapter over it. The views
        // these calls touch were bound by ButterKnife just above.
        initFragment();
        initView();
        setClickListener();
    }

    private void initView(){

        vp=(ViewPager) findViewById(R.id.myorder_frag_container1);
        orderFragmentAdapter=new OrderFragmentAdapter(getSupportFragmentManager(),frg_List);
        vp.setAdapter(orderFragmentAdapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tourists have three pages, so page 0 belongs to the outting tab. For example,
                // swiping to page 2 shows only the finish indicator. This branch leaves the notpay
                // and waitout indicators untouched.
                if(userStatue==Constants.ACCOUNT_STATE_TOURIST){
                    myorderViewOutting.setVisibility(position==0?View.VISIBLE:View.GONE);
                    myorderViewNoevaluate.setVisibility(position==1?View.VISIBLE:View.GONE);
                    myorderViewFinish.setVisibility(position==2?View.VISIBLE:View.GONE);
                }else {
                    // Five pages here, so the page index equals the tab number minus one.
                    myorderViewNotpay.setVisibility(position==0?View.VISIBLE:View.GONE);
                    myorderViewWaitout.setVisibility(position==1?View.VISIBLE:View.GONE);
                    myorderViewOutting.setVisibility(position==2?View.VISIBLE:View.GONE);
                    myorderViewNoevaluate.setVisibility(position==3?View.VISIBLE:View.GONE);
                    myorderViewFinish.setVisibility(position==4?View.VISIBLE:View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rg=(RadioGroup) findViewById(R.id.myorder_rg);
        // Tourists lose both leading tabs, which matches the two fragments that initFragment
        // leaves out for them.
        myorderRlNotpay.setVisibility(userStatue==Constants.ACCOUNT_STATE_TOURIST?View.GONE:View.VISIBLE);
        myorderRlWaitout.setVisibility(userStatue==Constants.ACCOUNT_STATE_TOURIST?View.GONE:View.VISIBLE);
        // The pager starts on page 0, and onPageSelected is not called for that initial page, so
        // the first visible tab is marked here.
        if (myorderRlNotpay.getVisibility()==View.VISIBLE){
            myorderViewNotpay.setVisibility(View.VISIBLE);
        }else {
            myorderViewOutting.setVisibility(View.VISIBLE);
        }
        myorderNotpayTv.setText("未支付");
        myorderWaitoutTv.setText("待出行");
        // The last three labels differ between tourists and other accounts; only non-tourists see
        // the first two.
        myorderOuttingTv.setText(userStatue==Constants.ACCOUNT_STATE_TOURIST?"进行中":"出行中");
        myorderNoevaluateTv.setText(userStatue==Constants.ACCOUNT_STATE_TOURIST?"待评价":"未评价");
        myorderFinishTv.setText(userStatue==Constants.ACCOUNT_STATE_TOURIST?"已结束":"已完成");

    }
    private void initFragment(){
        Fragment myOrderNotPayFragment=null;
        Fragment myOrderWaitingSetOutForOrderFragment=null;
        // Non-tourist accounts get the two extra pages first, so every later page shifts by two:
        // outting is page 0 for tourists and page 2 otherwise.
        if (userStatue!=Constants.ACCOUNT_STATE_TOURIST){
        myOrderNotPayFragment=new MyOrderNotPayFragment();
            myOrderWaitingSetOutForOrderFragment=new MyOrderWaitSetOutFragment();
            frg_List.add(myOrderNotPayFragment);
            frg_List.add(myOrderWaitingSetOutForOrderFragment);
        }
        Fragment myOrderOuttingFragment=new MyOrderOuttingFragment();
        Fragment myOrderNoEvaluateFragment=new MyOrderNoEvaluateFragment();
        Fragment myOrderFinishFragment=new MyOrderFinishFragment();
        frg_List.add(myOrderOuttingFragment);
        frg_List.add(myOrderNoEvaluateFragment);
        frg_List.add(myOrderFinishFragment);
    }
    private void setClickListener(){
        myorderIvBack .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myorderRlNotpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectClick always takes tab numbers 1 to 5, whatever the account type; only the
                // page index changes. This tab is hidden for tourists, so page 0 here is the
                // notpay fragment.
                selectClick(1);
                vp.setCurrentItem(0);
            }
        });
        myorderRlWaitout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectClick(2);
                vp.setCurrentItem(1);
            }
        });
        myorderRlOutting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectClick(3);
                // A tourist tapping this tab gets tab 3 and page 0; a non-tourist gets tab 3 and
                // page 2. If the page actually changes, setCurrentItem fires onPageSelected, which
                // sets the same indicator again.
                vp.setCurrentItem(userStatue==Constants.ACCOUNT_STATE_TOURIST?0:2);
            }
        });
        myorderRlNoevaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectClick(4);
                vp.setCurrentItem(userStatue==Constants.ACCOUNT_STATE_TOURIST?1:3);
            }
        });
        myorderRlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectClick(5);
                vp.setCurrentItem(userStatue==Constants.ACCOUNT_STATE_TOURIST?2:4);
            }
        });
    }
    /**
     * Shows only the indicator for the given tab number (1 notpay through 5 finish) and hides the
     * other four; a number outside 1 to 5 hides all five.
     */
    private void selectClick(int position) {
        myorderViewNotpay.setVisibility(position==1?View.VISIBLE:View.GONE);
        myorderViewWaitout.setVisibility(position==2?View.VISIBLE:View.GONE);
        myorderViewOutting.setVisibility(position==3?View.VISIBLE:View.GONE);
        myorderViewNoevaluate.setVisibility(position==4?View.VISIBLE:View.GONE);
        myorderViewFinish.setVisibility(position==5?View.VISIBLE:View.GONE);
    }
}
