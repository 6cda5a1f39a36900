/*
 * A vertical layout with a row of equal-width tabs, a thin divider, and a frame that stacks the
 * page content, a dimming mask and a panel of popup views. setDropDownMenu must run before any tab
 * is used, because it builds the tabs and fills the frame. Each tab click goes through switchMenu,
 * which closes the open popup, highlights the tab and shows the popup with the same index.
 * currentTabPosition is the only open/closed state: closeMenu, setTabText and isShowing all read
 * it, and -1 means nothing is open.
 */
package com.valvaza.tgp.guide.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvaza.tgp.guide.business.city.CityActivity;

import java.util.List;

/**
 * 下拉筛选菜单：顶部一排标签，点击标签在内容上方展开对应的弹出视图，再次点击或点遮罩收起。
 * 第一个标签是目的地，点击时用传入的Activity打开城市选择（结果由该Activity的onActivityResult处理）
 */
public class DropDownMenu extends LinearLayout {

    private static final int TEXT_NORMAL = Color.rgb(0x33, 0x33, 0x33);
    private static final int TEXT_SELECTED = Color.rgb(0xFF, 0x9F, 0x00);

    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    /**
     * Index of the open tab, or -1 when the menu is closed.
     */
    private int currentTabPosition = -1;
    /**
     * The context passed to setDropDownMenu. switchMenu starts the city picker only when this is
     * an Activity.
     */
    private Context hostContext;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        // The tab row is 44dp tall, converted to pixels.
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * getResources().getDisplayMetrics().density)));
        View line = new View(context);
        line.setBackgroundColor(Color.rgb(0xE5, 0xE5, 0xE5));
        // The divider is at least one pixel tall, even at densities below 1 where the cast alone
        // would give 0.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) getResources().getDisplayMetrics().density)));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView, Context context) {
        // Tabs and popups are matched by index, so both lists must have the same length.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        hostContext = context;
        // Clearing the tab row here and the frame below lets this method run again without
        // duplicating tabs or content.
        tabMenuView.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(TEXT_NORMAL);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(position);
                }
            });
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        containerView.removeAllViews();
        // A View can have only one parent, so the content is detached from its previous parent
        // before it is added here.
        if (contentView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) contentView.getParent()).removeView(contentView);
        }
        containerView.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // FrameLayout children draw in the order they are added. The mask, added after the
        // content, covers it, and the popup panel, added last, sits above the mask.
        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setVisibility(GONE);
        // Tapping the dimmed area closes the open popup.
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        for (View popupView : popupViews) {
            // Each popup starts hidden, and switchMenu shows only the one at the tapped index.
            // WRAP_CONTENT height keeps it at the top of the frame, over the mask.
            popupView.setVisibility(GONE);
            popupView.setBackgroundColor(Color.WHITE);
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void switchMenu(int position) {
        // Tapping the tab that is already open closes it.
        if (currentTabPosition == position) {
            closeMenu();
            return;
        }
        // Closing first resets the previous tab's color and hides its popup, so at most one popup
        // is visible. With tab 2 open, tapping tab 1 hides popup 2 and then shows popup 1.
        closeMenu();
        currentTabPosition = position;
        ((TextView) tabMenuView.getChildAt(position)).setTextColor(TEXT_SELECTED);
        popupMenuViews.getChildAt(position).setVisibility(VISIBLE);
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        // Tab 0 also starts the city picker. Its popup is left open until something closes the
        // menu.
        if (position == 0 && hostContext instanceof Activity) {
            CityActivity.openActivity((Activity) hostContext);
        }
    }

    /**
     * 改变当前展开标签的文字
     */
    public void setTabText(String text) {
        // Does nothing when no tab is open, so only the open tab is ever renamed.
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setText(text);
        }
    }

    public void closeMenu() {
        // Returning early makes a second call do nothing. switchMenu relies on this when it closes
        // the menu before every open.
        if (currentTabPosition == -1) {
            return;
        }
        ((TextView) tabMenuView.getChildAt(currentTabPosition)).setTextColor(TEXT_NORMAL);
        popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        currentTabPosition = -1;
    }

    public boolean isShowing() {
        return currentTabPosition != -1;
    }

    public View getTabMenuView() {
        return tabMenuView;
    }
}
