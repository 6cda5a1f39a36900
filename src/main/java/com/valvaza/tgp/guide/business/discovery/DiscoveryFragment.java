/*
 * Hosts two swipeable pages under a tab strip: 玩法 (DiscoveryPlayFragment) at index 0 and 足记
 * (DiscoveryNoteFragment) at index 1. initView creates both child fragments and gives them to the
 * ViewPager through DiscoveryPagerAdapter. It links the pager and the tab strip both ways, and
 * each side updates showPosition. The search icon reads showPosition to choose which search key
 * SearchActivity opens with. changePage lets callers switch pages from outside.
 */
package com.valvaza.tgp.guide.business.discovery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseV4Fragment;
import com.solvimex.viewlib.tablayout.CommonTabLayout;
import com.solvimex.viewlib.tablayout.CustomTabEntity;
import com.solvimex.viewlib.tablayout.OnTabSelectListener;
import com.solvimex.viewlib.tablayout.TabEntity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.search.SearchActivity;

import java.util.ArrayList;

public class DiscoveryFragment extends BaseV4Fragment {

    @BindView(R.id.discovery_back_iv)
    ImageView discoveryBackIv;
    @BindView(R.id.discovery_title_ctb)
    CommonTabLayout discoveryTitleCtb;
    @BindView(R.id.discovery_search_iv)
    ImageView discoverySearchIv;
    @BindView(R.id.discovery_top_vp)
    ViewPager discoveryTopVp;
    /**
     * Set in initView and handed out by the pager adapter. The getters below create one if it is
     * asked for before initView runs.
     */
    private DiscoveryNoteFragment noteFragment;
    private DiscoveryPlayFragment playFragment;


    /**
     * Index of the visible page, 0 for play and 1 for notes. Both pager swipes and tab taps update
     * it, so the search icon targets the page in view.
     */
    private int showPosition = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Both fragments must exist before the adapter is set, because getItem returns these
        // fields and would otherwise return null.
        noteFragment = DiscoveryNoteFragment.getInstance();
        playFragment = DiscoveryPlayFragment.getInstance();
        DiscoveryPagerAdapter pagerAdapter = new DiscoveryPagerAdapter(getChildFragmentManager());
        discoveryTopVp.setAdapter(pagerAdapter);
        discoveryTopVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip on the page reached by swiping. onTabSelect below does the
                // reverse for taps.
                discoveryTitleCtb.setCurrentTab(position);
                showPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With only two pages, a limit of 2 keeps both pages retained by the pager instead of
        // recreated on swipe.
        discoveryTopVp.setOffscreenPageLimit(2);
        //顶部的导航
        final ArrayList<CustomTabEntity> mTabTopEntities = new ArrayList<>();
        // Titles must stay in the same order as getItem and getPageTitle, because tab index i
        // selects pager item i.
        String[] mTabTopTitles = new String[]{"玩法", "足记"};
        for (int i = 0; i < mTabTopTitles.length; i++) {
            mTabTopEntities.add(new TabEntity(mTabTopTitles[i], R.drawable.bg_null, R.drawable.bg_null));
        }
        discoveryTitleCtb.setTabData(mTabTopEntities);
        discoveryTitleCtb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showPosition = position;
                discoveryTopVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void loadData() {

    }


    @OnClick({R.id.discovery_back_iv, R.id.discovery_search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discovery_back_iv:
                getActivity().onBackPressed();
                break;
            case R.id.discovery_search_iv:
                // Only showPosition 0 picks the play search. Any other value picks the notes
                // search.
                if (showPosition == 0) {
                    SearchActivity.openActivity(getActivity(), "search_playouting");
                } else {
                    SearchActivity.openActivity(getActivity(), "search_notes");
                }
                break;
        }
    }

    /**
     * Checks the tab strip for null but not the pager, so callers must call this only while the
     * views are bound.
     */
    public void changePage(int position) {
        if (discoveryTitleCtb != null) {
            discoveryTitleCtb.setCurrentTab(position);
        }
        discoveryTopVp.setCurrentItem(position);
    }

    /**
     * Creates the fragment on first request if initView has not run. initView later reassigns this
     * field from getInstance regardless.
     */
    public DiscoveryPlayFragment getPlayFragment() {
        if (playFragment == null) {
            playFragment = DiscoveryPlayFragment.getInstance();
        }
        return playFragment;
    }

    public DiscoveryNoteFragment getNoteFragment() {
        if (noteFragment == null) {
            noteFragment = DiscoveryNoteFragment.getInstance();
        }
        return noteFragment;
    }

    private class DiscoveryPagerAdapter extends FragmentPagerAdapter {
        public DiscoveryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseV4Fragment fragment;
            // default sits before case 0, so any position outside 0 and 1 falls through to the
            // play fragment.
            switch (position) {
                default:
                case 0:
                    fragment = playFragment;
                    break;
                case 1:
                    fragment = noteFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must equal the number of cases in getItem and the number of tab titles.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            switch (position) {
                case 0:
                default:
                    title = "玩法";
                    break;
                case 1:
                    title = "足记";
                    break;
            }
            return title;
        }
    }
}
