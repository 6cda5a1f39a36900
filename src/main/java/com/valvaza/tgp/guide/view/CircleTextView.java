/*
 * Paints a translucent dark disc behind centered text, sized to the view's shorter side. The text
 * is white unless the layout sets its own color.
 */
package com.valvaza.tgp.guide.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 圆形底色上居中显示文字（城市列表滑动索引时的字母提示）
 */
public class CircleTextView extends TextView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The color is ARGB, so the 0x99 alpha lets what lies underneath show through the disc.
        circlePaint.setColor(0x99000000);
        setGravity(Gravity.CENTER);
        // The text color is only overridden when android:textColor is absent, so a layout's choice
        // is kept; views made in code (attrs null) get white.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
            setTextColor(Color.WHITE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The disc is drawn before super.onDraw so the text lands on top of it.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, circlePaint);
        super.onDraw(canvas);
    }
}
