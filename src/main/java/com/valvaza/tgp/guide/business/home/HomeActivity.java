package com.valvaza.tgp.guide.business.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.YWIMKit;
import com.solvimex.baselib.base.BaseV4Activity;
import com.solvimex.viewlib.tablayout.MsgView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.calendar.JourneyFragment;
import com.valvaza.tgp.guide.business.discovery.DiscoveryFragment;
import com.valvaza.tgp.guide.business.message.MessageFragment;
import com.valvaza.tgp.guide.business.order.MyOrderActivity;
import com.valvaza.tgp.guide.business.user.UserFragment;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：底部标签切换首页、行程、发现、消息、我的（Fragment hide/show），订单标签打开我的订单。
 * 游客模式显示首页，行家模式以行程代替首页（updateBottomTag）。
 */
public class HomeActivity extends BaseV4Activity {

    @BindView(R.id.main_container_ll)
    LinearLayout mainContainerLl;
    @BindView(R.id.home_btab_hp_iv)
    ImageView homeBtabHpIv;
    @BindView(R.id.home_btab_hp_tv)
    TextView homeBtabHpTv;
    @BindView(R.id.home_btab_hp_ll)
    LinearLayout homeBtabHpLl;
    @BindView(R.id.home_btab_msg_iv)
    ImageView homeBtabMsgIv;
    @BindView(R.id.home_btab_msg_tv)
    TextView homeBtabMsgTv;
    @BindView(R.id.home_btab_msg_num_msg)
    MsgView homeBtabMsgNumMsg;
    @BindView(R.id.home_btab_msg_rl)
    RelativeLayout homeBtabMsgRl;
    @BindView(R.id.home_btab_discovery_iv)
    ImageView homeBtabDiscoveryIv;
    @BindView(R.id.home_btab_discovery_tv)
    TextView homeBtabDiscoveryTv;
    @BindView(R.id.home_btab_discovery_ll)
    LinearLayout homeBtabDiscoveryLl;
    @BindView(R.id.home_btab_order_iv)
    ImageView homeBtabOrderIv;
    @BindView(R.id.home_btab_order_tv)
    TextView homeBtabOrderTv;
    @BindView(R.id.home_btab_order_num_msg)
    MsgView homeBtabOrderNumMsg;
    @BindView(R.id.home_btab_order_rl)
    RelativeLayout homeBtabOrderRl;
    @BindView(R.id.home_btab_mine_iv)
    ImageView homeBtabMineIv;
    @BindView(R.id.home_btab_mine_tv)
    TextView homeBtabMineTv;
    @BindView(R.id.home_btab_mine_ll)
    LinearLayout homeBtabMineLl;
    @BindView(R.id.home_btab_journey_iv)
    ImageView homeBtabJourneyIv;
    @BindView(R.id.home_btab_journey_tv)
    TextView homeBtabJourneyTv;
    @BindView(R.id.home_btab_journey_ll)
    LinearLayout homeBtabJourneyLl;

    private static final int TAB_HOME = 0;
    private static final int TAB_MSG = 1;
    private static final int TAB_DISCOVERY = 2;
    private static final int TAB_JOURNEY = 3;
    private static final int TAB_MINE = 4;

    /**
     * 各标签的Fragment，首次选中时创建
     */
    private Fragment[] fragments = new Fragment[5];
    private int current = -1;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fm.findFragmentByTag("tab" + i);
        }
        updateBottomTag(SPUtils.getAccountState());
    }

    /**
     * @param accountState 1（及0）游客模式：显示首页；2 行家模式：显示行程
     */
    public void updateBottomTag(int accountState) {
        boolean expert = accountState == Constants.ACCOUNT_STATE_GUIDE;
        homeBtabHpLl.setVisibility(expert ? View.GONE : View.VISIBLE);
        homeBtabJourneyLl.setVisibility(expert ? View.VISIBLE : View.GONE);
        if (current == -1 || (expert && current == TAB_HOME) || (!expert && current == TAB_JOURNEY)) {
            showTab(expert ? TAB_JOURNEY : TAB_HOME);
        }
    }

    public YWIMKit getYwimKit() {
        return LoginManager.getInstance().getmIMKit();
    }

    @OnClick({R.id.home_btab_hp_ll, R.id.home_btab_msg_rl, R.id.home_btab_discovery_ll, R.id.home_btab_order_rl, R.id.home_btab_mine_ll, R.id.home_btab_journey_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_btab_hp_ll:
                showTab(TAB_HOME);
                break;
            case R.id.home_btab_msg_rl:
                showTab(TAB_MSG);
                break;
            case R.id.home_btab_discovery_ll:
                showTab(TAB_DISCOVERY);
                break;
            case R.id.home_btab_journey_ll:
                showTab(TAB_JOURNEY);
                break;
            case R.id.home_btab_mine_ll:
                showTab(TAB_MINE);
                break;
            case R.id.home_btab_order_rl:
                startActivity(new Intent(this, MyOrderActivity.class));
                break;
        }
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null && !fragments[i].isHidden()) {
                ft.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            ft.add(R.id.main_container_ll, fragments[index], "tab" + index);
        } else {
            ft.show(fragments[index]);
        }
        ft.commitAllowingStateLoss();
        current = index;
        selectTab(homeBtabHpIv, homeBtabHpTv, index == TAB_HOME);
        selectTab(homeBtabMsgIv, homeBtabMsgTv, index == TAB_MSG);
        selectTab(homeBtabDiscoveryIv, homeBtabDiscoveryTv, index == TAB_DISCOVERY);
        selectTab(homeBtabJourneyIv, homeBtabJourneyTv, index == TAB_JOURNEY);
        selectTab(homeBtabMineIv, homeBtabMineTv, index == TAB_MINE);
    }

    private Fragment createTab(int index) {
        switch (index) {
            case TAB_MSG:
                return new MessageFragment();
            case TAB_DISCOVERY:
                return new DiscoveryFragment();
            case TAB_JOURNEY:
                return new JourneyFragment();
            case TAB_MINE:
                return new UserFragment();
            default:
                return new HomeFragment();
        }
    }

    private void selectTab(ImageView iv, TextView tv, boolean selected) {
        iv.setSelected(selected);
        tv.setTextColor(getResources().getColor(selected ? R.color.app_theme : R.color.text_tips));
    }

    /**
     * 登录(2001)、被挤下线(2002)后，消息、行程、我的在下次显示时重新加载，底部标签按新身份显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusTypeObject event) {
        if (event.getMsg() == Constants.EVENTBUS_USER_LOGIN || event.getMsg() == Constants.EVENTBUS_USER_LOGOUT) {
            if (fragments[TAB_MSG] != null) ((MessageFragment) fragments[TAB_MSG]).setNeedUpdate(true);
            if (fragments[TAB_JOURNEY] != null) ((JourneyFragment) fragments[TAB_JOURNEY]).setNeedUpdate(true);
            if (fragments[TAB_MINE] != null) ((UserFragment) fragments[TAB_MINE]).setNeedUpdate(true);
            updateBottomTag(SPUtils.getAccountState());
        }
    }

    /**
     * 发现页选择目的地（CityActivity，1010）的结果交给玩法页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.ACTIVITY_CODE_CITY && resultCode == RESULT_OK && fragments[TAB_DISCOVERY] != null) {
            ((DiscoveryFragment) fragments[TAB_DISCOVERY]).getPlayFragment().setCityStr(data.getStringExtra("cityName"), "" + data.getIntExtra("cityId", 0));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
