/*
 * Builds the home tab: a city label, an endlessly looping image carousel with dot indicators, and
 * a list of travel notes inside a SwipeRefreshLayout. initView must run first, because
 * initViewPager and initIcon use the pager and dot layout it finds. A Handler advances the
 * carousel every three seconds; onDestroyView clears it and resets isFirst so each new view starts
 * exactly one timer chain. The note list is a field, so its entries outlive a recreated view.
 */
package com.valvaza.tgp.guide.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.adapter.HomeRequestAdapter;
import com.valvaza.tgp.guide.adapter.HomeViewPagerAdapter;
import com.valvaza.tgp.guide.bean.Notes;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment_Home
 */
public class HomeFragment extends Fragment {

    private static final String TAG = "HOME1";
    private TextView tv_city;
    private String city = "北京市";
    private SwipeRefreshLayout refresh;
    private AutoLinearLayout layout;
    private ViewPager vp;
    private List<ImageView> imgList = new ArrayList<>();
    private int[] img = {R.mipmap.suishisuidi, R.mipmap.tansuo, R.mipmap.anquanwuyou};
    private ListView lv_home;  // 首页列表
    /**
     * Filled with the indicator dots by initIcon, one per carousel image.
     */
    private ImageView[] icons = new ImageView[img.length];

    /**
     * 加载数据列表
     */
    private List<Notes.ResultBean> list = new ArrayList<Notes.ResultBean>();
    private HomeRequestAdapter homeRequestAdapter;
    /**
     * Bumped by the scroll listener each time scrolling comes to rest with the last row visible.
     */
    private int pageNo = 1;
    private boolean add = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // A single blank entry is added only while the list is empty, so the adapter always has at
        // least one row and a recreated view does not add a second.
        if (list.isEmpty())
            list.add(new Notes.ResultBean());
        homeRequestAdapter = new HomeRequestAdapter(list, R.layout.item_travel_notes, getActivity());

        initView(view);
        initViewPager();
        initListView(view);
        initIcon();

        return view;
    }

    private void initView(View view) {
        tv_city = (TextView) view.findViewById(R.id.tv_home_city);
        tv_city.setText(city);
        vp = (ViewPager) view.findViewById(R.id.home_vp);
        layout = (AutoLinearLayout) view.findViewById(R.id.home_layout);
    }


    /**
     * 设置listview
     */
    private void initListView(View view) {
        refresh = (SwipeRefreshLayout) view.findViewById(R.id.home_refresh);

        lv_home = (ListView) view.findViewById(R.id.fr_home_lv_request);

        lv_home.setAdapter(homeRequestAdapter);

        lv_home.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int state) {
                if (state == SCROLL_STATE_IDLE && add) {
                    pageNo++;
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the visible rows reach the end; for example, rows 8 through 9 of 10
                // give 8 + 2 = 10.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {

                    add = true;
                } else {
                    add = false;
                }
            }
        });


    }

    private void initViewPager() {
        imgList.clear();
        for (int i = 0; i < img.length; i++) {
            ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageResource(img[i]);
            imgList.add(iv);
        }

        HomeViewPagerAdapter adapters = new HomeViewPagerAdapter(imgList);
        vp.setAdapter(adapters);

        // Starts at the multiple of the image count just below mid-range: 2147483647 / 2 =
        // 1073741823, which divides evenly by three, so the carousel opens on image 0 far from
        // either end.
        int position = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % imgList.size();
        vp.setCurrentItem(position);

        // Only the first setup of a view posts the timer; handleMessage clears isFirst, and it is
        // set again only in onDestroyView.
        if (isFirst)
            handler.sendEmptyMessageDelayed(0, 3000);
    }

    private boolean isFirst = true;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message moves one page forward and posts the next, so one chain keeps the
            // carousel turning until onDestroyView removes its messages.
            int currentPage = vp.getCurrentItem();
            vp.setCurrentItem(currentPage+1);

            //进行延时发送消息（实现轮播效果无尽头）
            handler.sendEmptyMessageDelayed(0 , 3000);
            isFirst = false;
        }
    };


    private void initIcon() {
        icons = new ImageView[img.length];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = (ImageView) layout.getChildAt(i);
            icons[i].setImageResource(R.mipmap.icon2);
            icons[i].setTag(i);
            icons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the raw index 0..n-1, so a click jumps to the matching page
                    // within the cycle of the current position.
                    int current = vp.getCurrentItem();
                    // For example, at page 1073741825 with three images the cycle starts at
                    // 1073741823, so tapping dot 1 scrolls to 1073741824.
                    vp.setCurrentItem(current - current % imgList.size() + (int) view.getTag(), true);
                }
            });
        }
        // Page 0 of each cycle is the starting page, so its dot is lit before any page change
        // arrives.
        icons[0].setImageResource(R.mipmap.icon1);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < img.length; i++) {
                    icons[i % imgList.size()].setImageResource(R.mipmap.icon2);
                }
                icons[position % imgList.size()].setImageResource(R.mipmap.icon1);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Drops pending carousel messages so the Handler stops touching the destroyed pager.
        handler.removeCallbacksAndMessages(null);
        isFirst = true;
        super.onDestroyView();
    }
}
