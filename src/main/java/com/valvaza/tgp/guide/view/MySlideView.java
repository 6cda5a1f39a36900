/*
 * A vertical A to Z index bar that splits its height into 26 equal cells, one per letter. A touch
 * maps its y position to a cell, highlights that letter and reports it to the listener once per
 * change. On lift or cancel it reports the last letter with ifHidden true and clears the
 * highlight. onTouchEvent sets selected, and onDraw colors that cell.
 */
package com.valvaza.tgp.guide.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排A-Z字母索引条：按住或滑动时回调当前字母，抬起时回调隐藏
 */
public class MySlideView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onTouchListener listener;
    /**
     * Index of the touched letter, or -1 when no finger is down.
     */
    private int selected = -1;

    public interface onTouchListener {
        /**
         * @param text     当前字母
         * @param ifHidden 手指抬起时为true
         */
        void showTextView(String text, boolean ifHidden);
    }

    public MySlideView(Context context) {
        this(context, null);
    }

    public MySlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setListener(onTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? Color.rgb(0xFF, 0x9F, 0x00) : Color.DKGRAY);
            // The baseline is the cell center minus half of ascent plus descent, which centers
            // each glyph vertically. Ascent is negative, so this moves the baseline down.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y divided by the height, times 26, gives the cell. Height 520 and y 130 give 6.5, which
        // becomes index 6 (G).
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamping keeps drags above or below the bar on A or Z.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener fires only when the finger crosses into a new cell, not on every
                // move event.
                if (index != selected) {
                    selected = index;
                    invalidate();
                    if (listener != null) {
                        listener.showTextView(LETTERS[index], false);
                    }
                }
                // Returning true on DOWN keeps the later MOVE and UP events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only sends a letter when one was recorded during the touch.
                if (listener != null && selected != -1) {
                    listener.showTextView(LETTERS[selected], true);
                }
                selected = -1;
                invalidate();
                return true;
        }
        // Other actions are consumed as well.
        return true;
    }
}
