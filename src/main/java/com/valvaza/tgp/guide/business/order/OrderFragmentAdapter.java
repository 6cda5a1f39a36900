package com.valvaza.tgp.guide.business.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的订单ViewPager的适配器，每页一个订单状态碎片
 */
public class OrderFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public OrderFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
