/*
 * Hosts five paged lists of play outings under a sliding tab strip, with one PlayManagerFragment2
 * per tab. The pager adapter gives each fragment its tab index as the "type" argument, which the
 * fragment uses to pick its status filter. The tab strip takes its labels from getPageTitle.
 * Tapping the back image closes the screen.
 */
package com.valvaza.tgp.guide.business.playouting.manage;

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

    /**
     * The tab order must match the fragment's requestPara order, because the index passed as type
     * selects from both arrays. Five entries give positions 0 to 4.
     */
    String[] titles = {"全部", "待审核", "已发布", "已完成", "草稿箱"};

    @BindView(R.id.outting_iv_back)
    ImageView outtingIvBack;
    @BindView(R.id.app_found_find_redman_hs)
    PagerSlidingTabStrip appFoundFindRedmanHs;
    @BindView(R.id.vp_play_manager_listall)
    ViewPager vpPlayManagerListall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paly_manager);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        vpPlayManagerListall.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
        // A limit of 5 reaches every other page from any position, so all five lists stay alive
        // once created.
        vpPlayManagerListall.setOffscreenPageLimit(5);
        appFoundFindRedmanHs.setViewPager(vpPlayManagerListall);
    }


    @OnClick({R.id.outting_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.outting_iv_back:
                finish();
                break;
        }
    }

    class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built on each call; the pager, not this method, keeps the
            // fragments it has created.
            PlayManagerFragment2 manageFragment2 = new PlayManagerFragment2();
            Bundle bundle = new Bundle();
            bundle.putInt("type", position);
            manageFragment2.setArguments(bundle);
            return manageFragment2;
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



}
