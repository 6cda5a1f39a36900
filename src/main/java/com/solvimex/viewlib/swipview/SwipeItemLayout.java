/*
 * Shifts a content child and a menu child left together by one offset, kept between 0 and the
 * menu's measured width, and lays both out from that offset. onInterceptTouchEvent takes a gesture
 * from the children once it moves sideways past the touch slop. onTouchEvent then drags the offset
 * and, on release, snaps the row open or closed. Every offset change goes through setOffset, which
 * requests a new layout.
 */
package com.solvimex.viewlib.swipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单条目：第一个子View为内容，第二个子View为菜单（放在内容右侧）。向左滑动露出菜单，松手时按滑出距离是否过半展开或收起
 */
public class SwipeItemLayout extends ViewGroup {

    private final int mTouchSlop;
    private boolean mSwipeAble = true;
    private int mOffset;
    /**
     * Offset at ACTION_DOWN; each move sets the offset to this value minus the finger's horizontal
     * travel.
     */
    private int mStartOffset;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeAble(boolean swipeAble) {
        mSwipeAble = swipeAble;
        if (!swipeAble) {
            close();
        }
    }

    /**
     * 收起菜单
     */
    public void close() {
        setOffset(0);
    }

    private int getMenuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    private void setOffset(int offset) {
        // With no menu the width is 0, so the row stays closed; an unchanged value skips the
        // relayout.
        offset = Math.max(0, Math.min(offset, getMenuWidth()));
        if (offset != mOffset) {
            mOffset = offset;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            }
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        // The menu takes the full row height.
        if (getChildCount() > 1 && getChildAt(1).getVisibility() != GONE) {
            View menu = getChildAt(1);
            // The menu is measured again at the row's inner height, which is known only after
            // setMeasuredDimension.
            menu.measure(MeasureSpec.makeMeasureSpec(menu.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: with a 120 px menu fully open, the content starts 120 px left of the padding
        // and the menu ends flush with the right padding.
        int left = getPaddingLeft() - mOffset;
        int top = getPaddingTop();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.layout(left, top, left + contentWidth, top + content.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            menu.layout(left + contentWidth, top, left + contentWidth + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeAble) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mStartOffset = mOffset;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // The move must pass the slop and outweigh the vertical move, so vertical scrolls
                // still reach the parent.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    // Keeps the parent from intercepting the rest of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Returning true takes the gesture from the children, and the rest of it goes to
        // onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeAble) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mStartOffset = mOffset;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // Here any sideways move past the slop starts a drag, whatever the vertical
                // distance.
                if (!mDragging && Math.abs(dx) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    // Dragging left makes dx negative: a start of 0 and dx of -80 give offset 80,
                    // which is then clamped to the menu width.
                    setOffset((int) (mStartOffset - dx));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // With a 200 px menu, offset 101 opens to 200 and offset 100 closes to 0.
                    setOffset(mOffset > getMenuWidth() / 2 ? getMenuWidth() : 0);
                } else if (mOffset > 0) {
                    // A tap on the open row closes it.
                    close();
                }
                // The next gesture must pass the slop again before the row moves.
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
