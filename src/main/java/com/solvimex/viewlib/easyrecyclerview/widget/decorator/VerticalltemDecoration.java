/*
 * Adds space below every item, the last one included, without checking the adapter or layout
 * manager, so horizontal lists also get a bottom gap.
 */
package com.solvimex.viewlib.easyrecyclerview.widget.decorator;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向间距：每个item下方留出space
 */
public class VerticalltemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public VerticalltemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, space);
    }
}
