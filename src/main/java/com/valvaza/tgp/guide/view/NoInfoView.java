/*
 * An empty-state view that inflates view_noinfo into itself, centered vertically, and lets callers
 * replace its title text.
 */
package com.valvaza.tgp.guide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;

/**
 * 列表无数据时的提示：标题 + 说明
 */
public class NoInfoView extends LinearLayout {

    private TextView titleTv;

    public NoInfoView(Context context) {
        this(context, null);
    }

    public NoInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflating with this view as root attaches the layout's views here, where findViewById
        // then finds the title. setTitle depends on that id being in the layout.
        View.inflate(context, R.layout.view_noinfo, this);
        titleTv = (TextView) findViewById(R.id.noinfoview_title_tv);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }
}
