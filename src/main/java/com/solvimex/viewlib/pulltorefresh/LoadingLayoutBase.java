/*
 * A frame that a header or footer extends to show pull states. The four state methods must be
 * implemented, while onPull has an empty default, so showing progress is optional.
 * PullToRefreshBase measures the layout at its own width with unbounded height and uses that
 * height as the distance that starts a refresh.
 */
package com.solvimex.viewlib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 下拉头/上拉尾的基类。PullToRefreshBase在拖动和刷新过程中依次回调这些状态方法
 */
public abstract class LoadingLayoutBase extends FrameLayout {

    public LoadingLayoutBase(Context context) {
        super(context);
    }

    public LoadingLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 拖动中，未达到刷新距离
     */
    public abstract void pullToRefresh();

    /**
     * 拖动中，已达到刷新距离，松手即刷新
     */
    public abstract void releaseToRefresh();

    /**
     * 正在刷新
     */
    public abstract void refreshing();

    /**
     * 恢复初始状态
     */
    public abstract void reset();

    /**
     * Pull progress: 1 means the refresh distance is reached.
     */
    public void onPull(float scaleOfLayout) {
    }
}
