/*
 * Draws a pill-shaped track with a round knob, and each click flips a boolean. The click listener
 * set in the constructor calls setChecked with the opposite value. setChecked is the only place
 * the state changes: it redraws and then notifies the listener, and onDraw reads the state to pick
 * the track color and which end the knob sits at.
 */
package com.solvimex.viewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点击切换开/关，状态改变时回调OnCheckedChangeListener
 */
public class SwitchButton extends View {

    private static final int COLOR_ON = 0xFF4CD964;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!mChecked);
            }
        });
    }

    /**
     * 设置状态，状态有变化时回调监听
     */
    public void setChecked(boolean checked) {
        // Setting the current value again does nothing, so the listener fires only on real
        // changes, and a listener that sets the same value does not loop.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50dp by 30dp; resolveSize uses it for wrap_content and uses the
        // parent's size when that size is exact.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float r = h / 2;
        mPaint.setColor(mChecked ? COLOR_ON : COLOR_OFF);
        mRect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        // A radius of half the content height makes the ends round, and the knob center sits r in
        // from the chosen edge. Example: 150x90 content gives r 45, so when checked the center is
        // at left+105, with a knob radius 2dp smaller than r.
        float cx = mChecked ? left + w - r : left + r;
        canvas.drawCircle(cx, top + r, r - 2 * getResources().getDisplayMetrics().density, mPaint);
    }
}
