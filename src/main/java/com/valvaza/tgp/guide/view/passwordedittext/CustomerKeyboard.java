/*
 * Numeric keypad built in code: twelve labels are laid out three per row in four rows, and each
 * key is a TextView. Every key with text uses this view as its click listener. onClick forwards
 * digits through click and the delete label through delete to a single listener; the keypad keeps
 * no input of its own.
 */
package com.valvaza.tgp.guide.view.passwordedittext;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘：1-9、0 和删除键，按键通过CustomerKeyboardClickListener送出
 */
public class CustomerKeyboard extends LinearLayout implements View.OnClickListener {

    private static final String DELETE = "删除";
    /**
     * The labels run row by row; index 9 is the blank cell to the left of 0.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private CustomerKeyboardClickListener mListener;

    public interface CustomerKeyboardClickListener {
        void click(String number);

        void delete();
    }

    public CustomerKeyboard(Context context) {
        this(context, null);
    }

    public CustomerKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.LTGRAY);
        int keyHeight = (int) (50 * getResources().getDisplayMetrics().density);
        // The gap is 1dp and at least 1px; the grey background shows through the margins as
        // divider lines.
        int gap = Math.max(1, (int) getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // Every third key starts a new row, so row is already set when i is 0.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight);
                rowLp.topMargin = gap;
                addView(row, rowLp);
            }
            TextView key = new TextView(context);
            key.setText(KEYS[i]);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            key.setTextColor(Color.BLACK);
            // Single-character keys are white; the blank cell and the delete key are grey.
            key.setBackgroundColor(KEYS[i].length() == 1 ? Color.WHITE : Color.rgb(0xE0, 0xE0, 0xE0));
            // The blank cell gets no listener, so tapping it does nothing.
            if (KEYS[i].length() > 0) {
                key.setOnClickListener(this);
            }
            LayoutParams keyLp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // Every column but the first gets a left margin; together with each row's top margin,
            // this forms the grid lines.
            if (i % 3 != 0) {
                keyLp.leftMargin = gap;
            }
            row.addView(key, keyLp);
        }
    }

    public void setOnCustomerKeyboardClickListener(CustomerKeyboardClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            // Clicks are dropped while no listener is set.
            return;
        }
        String text = ((TextView) v).getText().toString();
        // Matching is done on the label text; any other label is passed on as a digit.
        if (DELETE.equals(text)) {
            mListener.delete();
        } else {
            mListener.click(text);
        }
    }
}
