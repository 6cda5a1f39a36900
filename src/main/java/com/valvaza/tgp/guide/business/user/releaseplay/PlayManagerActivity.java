/*
 * Shows the play management screen. It is a five-tab pager with a sliding tab strip above it and a
 * back icon that closes the screen. Each page is a PlayManagerFragment2 that receives its tab
 * position as the "type" argument. The titles array supplies both the tab labels and, through its
 * length, the page count.
 */
package com.valvaza.tgp.guide.business.user.releaseplay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.pagerslidingtab.PagerSlidingTabStrip;

public class PlayManagerActivity extends BaseActivity {

    @BindView(R.id.outting_iv_back)
    ImageView outtingIvBack;
    @BindView(R.id.vp_play_manager_listall)
    ViewPager vpPlayManagerListall;
    @BindView(R.id.app_found_find_redman_hs)
    PagerSlidingTabStrip appFoundFindRedmanHs;
    /**
     * Index i is both the label of tab i and the "type" value passed to that page's fragment, so
     * reordering changes what each tab loads.
     */
    String[] titles = new String[]{
            "全部",
            "待审核",
            "已发布",
            "已完成",
            "草稿箱"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paly_manager);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // The adapter is set before the strip is attached, so the strip can read the page count
        // and titles from it.
        vpPlayManagerListall.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
        appFoundFindRedmanHs.setViewPager(vpPlayManagerListall);
    }


    /**
     * A state pager adapter builds a new fragment whenever a page is needed and may drop
     * off-screen fragments, keeping only their saved state. Each page's setting must therefore
     * travel in its arguments, as "type" does here.
     */
    class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            PlayManagerFragment2 fragment = new PlayManagerFragment2();
            Bundle bundle = new Bundle();
            bundle.putInt("type",position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @OnClick(R.id.outting_iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.outting_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

}
