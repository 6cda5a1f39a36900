/*
 * Shows one page per data item in a ViewPager, with a row of indicator dots laid over its bottom
 * edge, and can advance pages on a timer. setPages hands over the holder creator and the data; the
 * adapter then builds a fresh Holder view per page, and the page-change listener repaints the
 * dots. mTurnTask runs on a main-looper Handler and reposts itself while mTurning is set. mCanTurn
 * remembers that turning was started, so touches and attach/detach can pause and resume it until
 * stopTurning clears both flags.
 */
package com.solvimex.viewlib.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager加底部页码指示器，可自动翻页（到最后一页后回到第一页）。手指按住时暂停翻页
 */
public class ConvenientBanner<T> extends RelativeLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLl;
    /**
     * Uses the main looper, so the turn task always runs on the UI thread, where the ViewPager may
     * be changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ImageView> mIndicators = new ArrayList<>();
    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator<? extends Holder<T>> mHolderCreator;
    /**
     * Kept so that setPages can rebuild the dots for a new item count.
     */
    private int[] mPageIndicatorId;
    private long mTurningTime;
    /**
     * mTurning means the task is scheduled or should reschedule itself; mCanTurn means turning was
     * started and not stopped, and it survives touch and detach pauses.
     */
    private boolean mTurning;
    private boolean mCanTurn;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            int count = mDatas.size();
            // Example with 3 pages: from page 2, (2+1)%3 gives 0, so it returns to the first page.
            // With 0 or 1 page it does not move but keeps rescheduling.
            if (mTurning && count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            if (mTurning) {
                mHandler.postDelayed(this, mTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(new BannerPagerAdapter());
        // Through this listener the dots follow both swipes and timed turns.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLl = new LinearLayout(context);
        mIndicatorLl.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
        addView(mIndicatorLl, lp);
    }

    public ConvenientBanner setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        // The list is kept by reference, so later changes to it are not announced to the ViewPager
        // until setPages is called again.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mViewPager.getAdapter().notifyDataSetChanged();
        // Example: if page 4 is showing when a 3-item list arrives, the view jumps to page 0
        // without animation.
        if (mViewPager.getCurrentItem() >= mDatas.size()) {
            mViewPager.setCurrentItem(0, false);
        }
        // Dots are rebuilt only if setPageIndicator ran earlier, so either call order ends with
        // one dot per item.
        if (mPageIndicatorId != null) {
            setPageIndicator(mPageIndicatorId);
        }
        return this;
    }

    /**
     * @param pageIndicatorId {未选中图片, 选中图片}
     */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        mPageIndicatorId = pageIndicatorId;
        mIndicatorLl.removeAllViews();
        mIndicators.clear();
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        // Adds one dot per data item, with 4dp on each side; with no data the row stays empty.
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            mIndicatorLl.addView(point, lp);
            mIndicators.add(point);
        }
        updateIndicator();
        return this;
    }

    private void updateIndicator() {
        // With fewer than two ids the dots are still added but never get an image.
        if (mPageIndicatorId == null || mPageIndicatorId.length < 2) {
            return;
        }
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < mIndicators.size(); i++) {
            mIndicators.get(i).setImageResource(i == current ? mPageIndicatorId[1] : mPageIndicatorId[0]);
        }
    }

    /**
     * 开始自动翻页
     *
     * @param autoTurningTime 翻页间隔(毫秒)
     */
    public ConvenientBanner startTurning(long autoTurningTime) {
        if (mTurning) {
            // Cancels any pending task first so that two chains never run at once; the first turn
            // comes one full interval later.
            stopTurning();
        }
        mCanTurn = true;
        mTurningTime = autoTurningTime;
        mTurning = true;
        mHandler.postDelayed(mTurnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        mCanTurn = false;
        mTurning = false;
        mHandler.removeCallbacks(mTurnTask);
    }

    public boolean isTurning() {
        return mTurning;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCanTurn) {
            mTurning = true;
            mHandler.removeCallbacks(mTurnTask);
            mHandler.postDelayed(mTurnTask, mTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending task is dropped and the flags stay, so onAttachedToWindow resumes
        // turning.
        mHandler.removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Pause while the finger is down; resume afterwards if turning was started.
            if (mCanTurn) {
                mTurning = false;
                mHandler.removeCallbacks(mTurnTask);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Resumes only if the down event paused it, then waits a full interval before the next
            // turn.
            if (mCanTurn && !mTurning) {
                mTurning = true;
                mHandler.postDelayed(mTurnTask, mTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // There are no pages until a holder creator is set, which keeps instantiateItem from
            // using a null creator.
            return mHolderCreator == null ? 0 : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Creates a new holder and view for every page; views removed in destroyItem are not
            // reused.
            Holder<T> holder = mHolderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.updateUI(getContext(), position, mDatas.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Rebuild all pages when setPages hands over new data.
            return POSITION_NONE;
        }
    }
}
