/*
 * Flow-layout container that turns each added Tag into a rounded, bordered TextView child. The Tag
 * objects are kept in a parallel list. Colours, sizes and radius come from each Tag and spacing
 * from Constants, all in dp converted by dp().
 */
package com.valvaza.tgp.guide.view.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.valvaza.tgp.guide.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 以圆角色块流式显示一组Tag
 */
public class TagView extends FlowLayout {

    /**
     * Kept in step with the children only through addTag and removeAllTags; getTags returns this
     * list itself, so editing it does not change any views.
     */
    private final List<Tag> mTags = new ArrayList<>();

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTag(Tag tag) {
        mTags.add(tag);
        TextView tv = new TextView(getContext());
        tv.setText(tag.text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(tag.tagTextColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize);
        tv.setPadding(dp(Constants.DEFAULT_TAG_TEXT_PADDING_LEFT), dp(Constants.DEFAULT_TAG_TEXT_PADDING_TOP),
                dp(Constants.DEFAULT_TAG_TEXT_PADDING_RIGHT), dp(Constants.DEFAULT_TAG_TEXT_PADDING_BOTTOM));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(tag.layoutColor);
        bg.setCornerRadius(dp(tag.radius));
        // The border is at least 1px, even when the tag's border size is 0.
        bg.setStroke(Math.max(1, dp(tag.layoutBorderSize)), tag.layoutBorderColor);
        tv.setBackgroundDrawable(bg);
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only top and right margins are set, so tags on the first line also get the top gap.
        lp.setMargins(0, dp(Constants.DEFAULT_LINE_MARGIN), dp(Constants.DEFAULT_TAG_MARGIN), 0);
        addView(tv, lp);
    }

    public List<Tag> getTags() {
        return mTags;
    }

    public void removeAllTags() {
        mTags.clear();
        removeAllViews();
    }

    private int dp(float value) {
        // The int cast rounds down, so 2.5dp at density 3 gives 7px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
