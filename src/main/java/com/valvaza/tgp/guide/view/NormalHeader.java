/*
 * A title bar built in code with three parts: a back arrow on the left that finishes the hosting
 * Activity, a title centered in the bar, and a right text button. The title comes from the
 * android:text attribute in layout XML. The right button stays hidden until setRightText is
 * called, and its color and click handler are set through the other setters.
 */
package com.valvaza.tgp.guide.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 通用标题栏：左侧返回（关闭所在Activity），中间标题（取android:text），右侧可选文字按钮
 */
public class NormalHeader extends RelativeLayout {

    private TextView titleTv;
    private TextView rightTv;

    public NormalHeader(Context context) {
        this(context, null);
    }

    public NormalHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 15dp side padding for the back and right buttons, and a minimum bar height of 48dp.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));

        TextView backTv = new TextView(context);
        backTv.setText("〈");
        backTv.setGravity(Gravity.CENTER);
        backTv.setPadding(pad, 0, pad, 0);
        backTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        backTv.setTextColor(Color.BLACK);
        backTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing when the view's context is not an Activity.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        LayoutParams backLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backLp.addRule(ALIGN_PARENT_LEFT);
        addView(backTv, backLp);

        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setTextColor(Color.BLACK);
        // Reads android:text from the XML attributes. With no such attribute, or attrs null from
        // code, getText(0) is null and the title is empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleTv.setText(a.getText(0));
        // recycle returns the TypedArray to the system, so it must not be read after this.
        a.recycle();
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centered on the whole bar, regardless of how wide the side buttons are.
        titleLp.addRule(CENTER_IN_PARENT);
        addView(titleTv, titleLp);

        rightTv = new TextView(context);
        rightTv.setGravity(Gravity.CENTER);
        rightTv.setPadding(pad, 0, pad, 0);
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Hidden until setRightText shows it. setRightTextColor and setRightListener do not change
        // its visibility.
        rightTv.setVisibility(GONE);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        addView(rightTv, rightLp);
    }

    public void setRightText(String text) {
        rightTv.setText(text);
        rightTv.setVisibility(VISIBLE);
    }

    public void setRightTextColor(int color) {
        rightTv.setTextColor(color);
    }

    public void setRightListener(OnClickListener listener) {
        rightTv.setOnClickListener(listener);
    }
}
