/*
 * Tab strip for a ViewPager. setViewPager builds one TextView per adapter page and registers a
 * page listener on the pager. Scroll callbacks store the current page and fraction, which onDraw
 * turns into an indicator sliding between two tabs; a selection recolours the tabs and scrolls the
 * strip so the chosen tab is centred. Tapping a tab sets the pager's current item, which then
 * drives the same listener. The pager must already have its adapter, and the tabs reflect the page
 * count only at the moment of the call.
 */
package com.valvaza.tgp.guide.view.pagerslidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏：每页一个标签（取getPageTitle），选中页下方画指示线，随滑动移动
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int TEXT_NORMAL = Color.rgb(0x66, 0x66, 0x66);
    /**
     * Used both for the selected tab's text and for the indicator line.
     */
    private static final int TEXT_SELECTED = Color.rgb(0xFF, 0x9F, 0x00);

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager pager;
    /**
     * Page index and fraction from the last onPageScrolled; onDraw reads both to place the
     * indicator.
     */
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to the strip's width when the tabs alone would be narrower.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; this is needed for the indicator to be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The indicator is 2dp tall.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(TEXT_SELECTED);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            // Thrown before any listener or tab is added, so a failed call leaves the strip
            // unchanged.
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Centres the tab in the strip. For a 300px tab at left 900 in a 1080px strip,
                    // the target is 900 - 390 = 510, and smoothScrollTo keeps it within the
                    // scrollable range.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Clears earlier tabs so a repeated call does not duplicate them.
        tabsContainer.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the index for the click listener to capture.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(pad, 0, pad, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 makes all tabs share the row width equally.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // No page callback fires for the page that is already current, so its colours are set
        // here.
        currentPosition = pager.getCurrentItem();
        updateTabStyles(currentPosition);
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selected ? TEXT_SELECTED : TEXT_NORMAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The tab is null when no tabs are built or the index is past the last tab; nothing is
        // drawn then.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (isInEditMode() || tab == null) {
            return;
        }
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (currentOffset > 0f && next != null) {
            // Moves the indicator part of the way to the next tab. With left 0, a next left of 200
            // and an offset of 0.25, left becomes 50.
            left = left + currentOffset * (next.getLeft() - left);
            right = right + currentOffset * (next.getRight() - right);
        }
        // Drawn as a filled strip along the bottom edge.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
