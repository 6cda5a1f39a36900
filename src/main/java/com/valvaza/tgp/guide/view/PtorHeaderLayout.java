/*
 * A pull-to-refresh header built in code as one centered row with a small spinner and a gray
 * status label. Each state method sets the spinner's visibility and the label text, and only
 * refreshing shows the spinner. The fields are protected so subclasses can reuse the same row with
 * their own text.
 */
package com.valvaza.tgp.guide.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvimex.viewlib.pulltorefresh.LoadingLayoutBase;

/**
 * 下拉刷新的头部：进度圈 + 状态文字
 */
public class PtorHeaderLayout extends LoadingLayoutBase {

    /**
     * Both are created in build, inside the constructor, so they exist before any state method
     * runs.
     */
    protected ProgressBar progressBar;
    protected TextView stateTv;

    public PtorHeaderLayout(Activity context) {
        super(context);
        build(context);
    }

    private void build(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        // The row is at least 60dp tall, the spinner is 20dp square, and the label sits 8dp to the
        // right of the spinner.
        row.setMinimumHeight((int) (60 * density));
        progressBar = new ProgressBar(context);
        int size = (int) (20 * density);
        row.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        stateTv = new TextView(context);
        stateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        stateTv.setTextColor(Color.GRAY);
        stateTv.setPadding((int) (8 * density), 0, 0, 0);
        row.addView(stateTv);
        // The row is full width with wrapped height, placed with center gravity.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void pullToRefresh() {
        // The spinner is hidden while the user is still pulling.
        progressBar.setVisibility(View.GONE);
        stateTv.setText("下拉刷新");
    }

    @Override
    public void releaseToRefresh() {
        progressBar.setVisibility(View.GONE);
        stateTv.setText("松开刷新");
    }

    @Override
    public void refreshing() {
        progressBar.setVisibility(View.VISIBLE);
        stateTv.setText("正在刷新...");
    }

    @Override
    public void reset() {
        // reset gives the same look as pullToRefresh, ready for the next gesture.
        progressBar.setVisibility(View.GONE);
        stateTv.setText("下拉刷新");
    }
}
