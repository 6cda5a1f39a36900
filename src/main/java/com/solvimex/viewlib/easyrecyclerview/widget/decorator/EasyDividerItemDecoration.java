/*
 * Reserves a gap of mSize pixels after each item except the last and paints the drawable into it.
 * getItemOffsets and onDraw share isLast and mSize, so the reserved gap and the painted strip
 * always match. A VERTICAL orientation gives bottom gaps across the list's padded width; any other
 * value gives right gaps across its padded height.
 */
package com.solvimex.viewlib.easyrecyclerview.widget.decorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分割线：在相邻两个item之间绘制drawable
 */
public class EasyDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mOrientation;
    private final int mSize;

    public EasyDividerItemDecoration(Context context, int orientation, int drawableId) {
        // Passing -1 asks for the drawable's intrinsic size.
        this(context, orientation, drawableId, -1);
    }

    /**
     * @param size thickness in px; below 0 the drawable's own height (or width) is used
     */
    public EasyDividerItemDecoration(Context context, int orientation, int drawableId, int size) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mOrientation = orientation;
        if (size < 0) {
            size = orientation == LinearLayoutManager.VERTICAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        }
        mSize = Math.max(size, 1);
    }

    private boolean isLast(View view, RecyclerView parent) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With no adapter the count is 0, so every child counts as last and nothing is reserved or
        // drawn.
        return parent.getChildAdapterPosition(view) >= count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The line follows the child's bottom margin and translation, so it moves with
                // animating items, and it is inset by the parent's padding.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
