/*
 * An edit text that draws a gray cross at its right edge while it has focus and holds text;
 * lifting a finger over that area clears the text. Text changes and focus changes both feed
 * updateIcon, which reserves room for the cross by widening the right padding. onDraw and
 * onTouchEvent then use that padding edge to place and hit-test the cross.
 */
package com.valvaza.tgp.guide.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示"×"，点它清空
 */
public class ClearEditText extends EditText {

    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Side of the strip reserved for the cross, in pixels: 20dp times the screen density.
     */
    private final int iconSize;
    /**
     * Records whether the extra padding is currently added, so it is added or removed once per
     * change and never stacked.
     */
    private boolean iconVisible;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        iconSize = (int) (20 * getResources().getDisplayMetrics().density);
        iconPaint.setColor(Color.GRAY);
        iconPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the cross appears with the first typed character and
                // disappears when the text becomes empty.
                updateIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateIcon() {
        boolean visible = hasFocus() && length() > 0;
        if (visible != iconVisible) {
            iconVisible = visible;
            // The padding changes relative to its current value. Showing adds iconSize and hiding
            // subtracts the same amount, which restores the original right padding.
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + (visible ? iconSize : -iconSize), getPaddingBottom());
            invalidate();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus hides the cross even when text remains, because visibility requires
        // hasFocus().
        updateIcon();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (iconVisible) {
            // Scroll offsets are added because the canvas is in scrolled content coordinates. For
            // example, width 300 and right padding 50 (10 original plus iconSize 40) put cx at
            // 270, the middle of the 250 to 290 strip.
            float cx = getScrollX() + getWidth() - getPaddingRight() + iconSize / 2f;
            float cy = getScrollY() + getHeight() / 2f;
            // Each stroke reaches r on both sides of the center, so the cross spans half of
            // iconSize.
            float r = iconSize / 4f;
            canvas.drawLine(cx - r, cy - r, cx + r, cy + r, iconPaint);
            canvas.drawLine(cx - r, cy + r, cx + r, cy - r, iconPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift inside the right padding clears the text. Returning true keeps
        // EditText from also handling that lift.
        if (iconVisible && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
