package com.valvaza.tgp.guide.view;

import android.support.v4.app.Fragment;

/**
 * ViewPager中各页Fragment的基类
 */
public abstract class ViewPagerFragment extends Fragment {
}
