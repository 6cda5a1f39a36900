/*
 * Builds a dialog entirely in code: a rounded white panel holds an optional title and message,
 * followed by buttons separated by 1px lines. Destructive labels come first and the others follow,
 * so a button's position is its index in that combined list, and cancel reports -1. An Alert
 * window is set to 75% of the screen width; an ActionSheet sits at the bottom at full width, with
 * cancel in its own panel. Every button dismisses the dialog before calling the listener.
 */
package com.solvimex.viewlib.iosaleart;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿iOS的提示框：Alert居中显示，ActionSheet从底部显示。
 * 按钮顺序为destructive、others，点击回调的position即其下标，取消按钮为-1；点击任何按钮后关闭
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    private static final int COLOR_NORMAL = 0xFF007AFF;
    private static final int COLOR_DESTRUCTIVE = 0xFFFF3B30;
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_LINE = 0xFFDDDDDD;

    private final Context context;
    private final Style style;
    private final OnItemClickListener onItemClickListener;
    private final Dialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.style = style;
        this.onItemClickListener = onItemClickListener;
        List<String> items = new ArrayList<>();
        // destructiveCount marks how many leading items use COLOR_DESTRUCTIVE. Example:
        // destructive {"Delete"} and others {"Copy","Share"} give positions 0, 1 and 2.
        int destructiveCount = 0;
        if (destructive != null) {
            for (String s : destructive) {
                items.add(s);
            }
            destructiveCount = destructive.length;
        }
        if (others != null) {
            for (String s : others) {
                items.add(s);
            }
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildContent(title, msg, cancel, items, destructiveCount));
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners of the panels show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (style == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                // Example: a 1080px-wide screen gives an 810px-wide Alert.
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.75f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * root stacks the main panel and, for an ActionSheet, the cancel panel; only an ActionSheet
     * pads root by 10dp.
     */
    private View buildContent(String title, String msg, String cancel, List<String> items, int destructiveCount) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(10);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackground(roundRect());
        if (!TextUtils.isEmpty(title)) {
            // The title is 17sp and the message 14sp, both padded 10dp; an empty or null one is
            // left out.
            panel.addView(text(title, 17, COLOR_TEXT, pad));
        }
        if (!TextUtils.isEmpty(msg)) {
            panel.addView(text(msg, 14, COLOR_TEXT, pad));
        }
        // An Alert with exactly two buttons puts cancel and the other one side by side.
        boolean inRow = style == Style.Alert && cancel != null && items.size() == 1;
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(inRow ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (inRow) {
            // Cancel goes to the left of the single item, and weights give both buttons equal
            // width.
            addButton(buttons, cancel, -1, COLOR_NORMAL, true);
        }
        for (int i = 0; i < items.size(); i++) {
            addButton(buttons, items.get(i), i, i < destructiveCount ? COLOR_DESTRUCTIVE : COLOR_NORMAL, inRow);
        }
        // In a vertical Alert cancel comes last; an ActionSheet puts it in its own panel below
        // instead.
        if (cancel != null && !inRow && style == Style.Alert) {
            addButton(buttons, cancel, -1, COLOR_NORMAL, false);
        }
        panel.addView(buttons);
        root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (cancel != null && style == Style.ActionSheet) {
            LinearLayout cancelPanel = new LinearLayout(context);
            cancelPanel.setBackground(roundRect());
            // The cancel panel is a default horizontal LinearLayout, so the weight makes the
            // button fill it and no leading line is drawn.
            addButton(cancelPanel, cancel, -1, COLOR_NORMAL, true);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 10dp gap separates the cancel panel from the main panel.
            lp.topMargin = pad;
            root.addView(cancelPanel, lp);
        }
        if (style == Style.ActionSheet) {
            root.setPadding(pad, pad, pad, pad);
        }
        return root;
    }

    private void addButton(LinearLayout parent, String label, final int position, int color, boolean weighted) {
        View line = new View(context);
        line.setBackgroundColor(COLOR_LINE);
        boolean horizontal = parent.getOrientation() == LinearLayout.HORIZONTAL;
        // A vertical list gets a line above every button, including the first, which separates it
        // from the title or message; a row gets lines only between buttons.
        if (parent.getChildCount() > 0 || !horizontal) {
            parent.addView(line, horizontal ? new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView button = text(label, 16, color, dp(12));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already closing when the listener runs.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        // Weighted buttons share the row's width equally; unweighted ones fill the full width.
        parent.addView(button, weighted ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView text(String s, int sp, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private GradientDrawable roundRect() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        return bg;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: at density 2.75, 10dp is 27.5+0.5, truncated to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void show() {
        // Guarded by isShowing, so repeated show or dismiss calls do nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
