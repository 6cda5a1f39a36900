/*
 * Builds one equal-width tab per entity, each an icon above a title. Whenever the data or the
 * selection changes, it redraws every tab's icon and title colour from mCurrentTab. A click on a
 * tab selects it and calls onTabSelect, or calls onTabReselect if that tab was already current.
 */
package com.solvimex.viewlib.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 横向等分的标签栏，每个标签为图标加标题。点击切换时回调OnTabSelectListener，setCurrentTab只改显示不回调
 */
public class CommonTabLayout extends LinearLayout {

    private static final int COLOR_SELECT = 0xFFFF8800;
    private static final int COLOR_UNSELECT = 0xFF666666;

    /**
     * Entities by tab index; child i of this layout is built from element i.
     */
    private ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        // A null list yields an empty bar.
        mTabEntitys = tabEntitys == null ? new ArrayList<CustomTabEntity>() : tabEntitys;
        removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            // Width 0 with weight 1 splits the bar's width evenly among the tabs.
            addView(createTab(mTabEntitys.get(i), i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps the selection when it still fits the new data, otherwise falls back to the first
        // tab.
        if (mCurrentTab >= mTabEntitys.size()) {
            mCurrentTab = 0;
        }
        updateTabs();
    }

    private View createTab(CustomTabEntity entity, final int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        tab.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(getContext());
        title.setText(entity.getTabTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setGravity(Gravity.CENTER);
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener holds its own position; clicking the current tab only reselects
                // and does not redraw.
                if (mCurrentTab == position) {
                    if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                } else {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                }
            }
        });
        return tab;
    }

    private void updateTabs() {
        // Bounded by both counts, so it stops at whichever of children or entities is fewer.
        for (int i = 0; i < getChildCount() && i < mTabEntitys.size(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntitys.get(i);
            // Child 0 is the icon and child 1 the title, in the order createTab adds them.
            ImageView icon = (ImageView) tab.getChildAt(0);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // A resource id of 0 hides the icon, leaving only the title in the tab.
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
                icon.setVisibility(VISIBLE);
            } else {
                icon.setVisibility(GONE);
            }
            TextView title = (TextView) tab.getChildAt(1);
            title.setTextColor(selected ? COLOR_SELECT : COLOR_UNSELECT);
            tab.setSelected(selected);
        }
    }

    public void setCurrentTab(int currentTab) {
        // An index that matches no tab shows every tab as unselected.
        mCurrentTab = currentTab;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
