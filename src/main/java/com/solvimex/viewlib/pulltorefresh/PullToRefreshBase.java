/*
 * Stacks a header container, the refreshable view and a footer container vertically; both
 * containers start at height 0 and are resized to follow the finger. onInterceptTouchEvent claims
 * a gesture once it passes the touch slop in an allowed direction while the child reports it is at
 * that edge. onTouchEvent then feeds the distance to onPull, and on release onRelease either
 * enters refreshing, holding the container at the trigger height and calling the listener, or
 * collapses through onRefreshComplete. No new pull starts until onRefreshComplete clears
 * mRefreshing.
 */
package com.solvimex.viewlib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 下拉刷新/上拉加载容器：头部、可刷新的View、尾部自上而下排列。
 * 在顶部下拉松手后回调onPullDownToRefresh；在底部上拉松手后，若不在加载中且未加载完，回调onPullUpToRefresh。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        BOTH, PULL_FROM_START, PULL_FROM_END
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Finger travel is divided by this, so the container grows half as fast as the finger: 120px
     * of drag gives 60px.
     */
    private static final float FRICTION = 2.0f;
    private static final int DEFAULT_TRIGGER_DP = 60;

    private final T mRefreshableView;
    private final FrameLayout mHeaderContainer;
    private final FrameLayout mFooterContainer;
    private LoadingLayoutBase mHeaderLayout;
    private LoadingLayoutBase mFooterLayout;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener;
    private boolean mHasPullUpFriction = true;
    /**
     * Set only by callers; together with mLoadOver it only stops a pull-up from refreshing, never
     * a pull-down.
     */
    private boolean mLoading;
    private boolean mLoadOver;
    private boolean mRefreshing;
    private final int mTouchSlop;
    private float mInitY;
    // 1: pulling the header down, -1: pulling the footer up, 0: not dragging
    private int mDragDirection;
    private int mPullSize;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderContainer = new FrameLayout(context);
        mFooterContainer = new FrameLayout(context);
        // Runs inside this constructor, so a subclass's own field initializers have not run yet
        // when it is called.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeaderContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Weight 1 gives this view whatever space the containers leave, so a growing header pushes
        // it down and a growing footer pushes its bottom up.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 是否已滚动到顶部，可以下拉
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 是否已滚动到底部，可以上拉
     */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * true: the footer follows the finger at half speed, like the header; false: at full speed.
     */
    public void setHasPullUpFriction(boolean hasPullUpFriction) {
        mHasPullUpFriction = hasPullUpFriction;
    }

    public void setHeaderLayout(LoadingLayoutBase layout) {
        // Bottom gravity keeps the header's lower edge, next to the content, visible while its
        // container is shorter than the header; the footer uses top gravity for the same reason.
        mHeaderLayout = setLoadingLayout(mHeaderContainer, layout, android.view.Gravity.BOTTOM);
    }

    public void setFooterLayout(LoadingLayoutBase layout) {
        mFooterLayout = setLoadingLayout(mFooterContainer, layout, android.view.Gravity.TOP);
    }

    private LoadingLayoutBase setLoadingLayout(FrameLayout container, LoadingLayoutBase layout, int gravity) {
        container.removeAllViews();
        if (layout != null) {
            container.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
            // New layouts start in their initial state; passing null clears the container, and the
            // trigger then falls back to 60dp.
            layout.reset();
        }
        return layout;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    public boolean isLoadOver() {
        return mLoadOver;
    }

    public void setLoadOver(boolean loadOver) {
        mLoadOver = loadOver;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * 结束刷新，收起头部和尾部
     */
    public void onRefreshComplete() {
        // Also used by onRelease for pulls that do not start a refresh; it collapses and resets
        // both sides, whichever one was pulled.
        mRefreshing = false;
        setContainerHeight(mHeaderContainer, 0);
        setContainerHeight(mFooterContainer, 0);
        if (mHeaderLayout != null) {
            mHeaderLayout.reset();
        }
        if (mFooterLayout != null) {
            mFooterLayout.reset();
        }
    }

    private boolean allowsStart() {
        return mMode == Mode.BOTH || mMode == Mode.PULL_FROM_START;
    }

    private boolean allowsEnd() {
        return mMode == Mode.BOTH || mMode == Mode.PULL_FROM_END;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection != 0) {
                    break;
                }
                float dy = ev.getY() - mInitY;
                // Example with a 16px slop: a 20px drag down at the top in a mode allowing the
                // start sets 1; a 20px drag up at the bottom in a mode allowing the end sets -1.
                if (dy > mTouchSlop && allowsStart() && isReadyForPullStart()) {
                    mDragDirection = 1;
                } else if (dy < -mTouchSlop && allowsEnd() && isReadyForPullEnd()) {
                    mDragDirection = -1;
                }
                if (mDragDirection != 0) {
                    // Measures from the point of recognition, so the pull starts at 0 instead of
                    // jumping by the slop.
                    mInitY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Once this is true, the rest of the gesture comes to onTouchEvent and the child receives
        // a cancel.
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragDirection == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                onPull(ev.getY() - mInitY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel passes false, so it can never start a refresh.
                onRelease(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private void onPull(float dy) {
        boolean down = mDragDirection > 0;
        float friction = down || mHasPullUpFriction ? FRICTION : 1f;
        // An up drag flips the sign, and moving back past the start clamps to 0. Example: 150px up
        // gives 75 with pull-up friction and 150 without.
        mPullSize = (int) Math.max(0, (down ? dy : -dy) / friction);
        LoadingLayoutBase layout = down ? mHeaderLayout : mFooterLayout;
        setContainerHeight(down ? mHeaderContainer : mFooterContainer, mPullSize);
        if (layout != null) {
            int trigger = getTriggerSize(layout);
            // Progress can pass 1, and the state callback repeats on every move, not only when the
            // state changes.
            layout.onPull(mPullSize / (float) trigger);
            if (mPullSize >= trigger) {
                layout.releaseToRefresh();
            } else {
                layout.pullToRefresh();
            }
        }
    }

    private void onRelease(boolean fingerUp) {
        boolean down = mDragDirection > 0;
        mDragDirection = 0;
        LoadingLayoutBase layout = down ? mHeaderLayout : mFooterLayout;
        int trigger = getTriggerSize(layout);
        boolean reached = fingerUp && mPullSize >= trigger;
        mPullSize = 0;
        // A pull-down refreshes whenever the trigger is reached; a pull-up also needs mLoading and
        // mLoadOver to be false.
        if (reached && (down || (!mLoading && !mLoadOver))) {
            mRefreshing = true;
            // Holds the container at exactly the trigger height, so the layout is fully shown
            // while refreshing.
            setContainerHeight(down ? mHeaderContainer : mFooterContainer, trigger);
            if (layout != null) {
                layout.refreshing();
            }
            // mRefreshing is already true here, so a listener that calls onRefreshComplete at once
            // leaves the view collapsed and idle.
            if (mOnRefreshListener != null) {
                if (down) {
                    mOnRefreshListener.onPullDownToRefresh(this);
                } else {
                    mOnRefreshListener.onPullUpToRefresh(this);
                }
            }
        } else {
            onRefreshComplete();
        }
    }

    /**
     * The pull distance that starts a refresh: the loading layout's own height, or 60dp without one.
     */
    private int getTriggerSize(LoadingLayoutBase layout) {
        int size = 0;
        if (layout != null) {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            // An exact width (its own, or the screen's before the first layout) and an unbounded
            // height give the layout's natural height.
            layout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            size = layout.getMeasuredHeight();
        }
        if (size <= 0) {
            // Example: at density 3 the fallback is 180px.
            size = (int) (DEFAULT_TRIGGER_DP * getResources().getDisplayMetrics().density);
        }
        return size;
    }

    private void setContainerHeight(View container, int height) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // Skips setLayoutParams, which requests a layout, when the height has not changed.
        if (params.height != height) {
            params.height = height;
            container.setLayoutParams(params);
        }
    }
}
