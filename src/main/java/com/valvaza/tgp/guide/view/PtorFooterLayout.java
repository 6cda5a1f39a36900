/*
 * A footer for pull-up loading that reuses the header's spinner and label. Each state callback is
 * overridden to show loading text instead of refresh text.
 */
package com.valvaza.tgp.guide.view;

import android.app.Activity;
import android.view.View;

/**
 * 上拉加载的尾部，与头部同样的布局，文字不同
 */
public class PtorFooterLayout extends PtorHeaderLayout {

    public PtorFooterLayout(Activity context) {
        super(context);
    }

    @Override
    public void pullToRefresh() {
        // The spinner is shown only while loading; the pull and release states hide it.
        progressBar.setVisibility(View.GONE);
        stateTv.setText("上拉加载更多");
    }

    @Override
    public void releaseToRefresh() {
        progressBar.setVisibility(View.GONE);
        stateTv.setText("松开加载更多");
    }

    @Override
    public void refreshing() {
        progressBar.setVisibility(View.VISIBLE);
        stateTv.setText("正在加载...");
    }

    @Override
    public void reset() {
        progressBar.setVisibility(View.GONE);
        stateTv.setText("上拉加载更多");
    }
}
