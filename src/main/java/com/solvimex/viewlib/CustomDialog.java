/*
 * Builds a rounded prompt dialog in code, with no layout resource. The Builder collects an
 * optional title, up to three messages in large, medium and small text, and up to two buttons.
 * create() lays them out top to bottom in a vertical LinearLayout and keeps the dialog, so the
 * button handlers and CustomDialogDismiss act on it. Call create() before either of them, then
 * show the dialog.
 */
package com.solvimex.viewlib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用提示对话框：标题栏、大/中/小三种字号的内容、左右两个按钮，用Builder创建
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        /**
         * Colors are ARGB with full alpha: dark grey text, grey left button, orange right button,
         * light grey separators.
         */
        private static final int COLOR_TEXT = 0xFF333333;
        private static final int COLOR_LEFT = 0xFF999999;
        private static final int COLOR_RIGHT = 0xFFFF8800;
        private static final int COLOR_LINE = 0xFFDDDDDD;

        private final Context context;
        private String title;
        /**
         * Boxed so that null means no color was set.
         */
        private Integer titleBgColor;
        private String messageL;
        private String messageM;
        private String messageS;
        private String leftText;
        private String rightText;
        private DialogInterface.OnClickListener leftListener;
        private DialogInterface.OnClickListener rightListener;
        /**
         * Set by each create(); holds the latest dialog, which CustomDialogDismiss and the button
         * clicks use.
         */
        private CustomDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 标题栏背景色
         */
        public Builder setTtleBgColor(int color) {
            // A color alone is enough to show the title bar, even without title text.
            this.titleBgColor = color;
            return this;
        }

        /**
         * 大字号内容
         */
        public Builder setMessageL(String message) {
            this.messageL = message;
            return this;
        }

        /**
         * 中字号内容
         */
        public Builder setMessageM(String message) {
            this.messageM = message;
            return this;
        }

        /**
         * 小字号内容
         */
        public Builder setMessageS(String message) {
            this.messageS = message;
            return this;
        }

        public Builder setLeftButton(String text, DialogInterface.OnClickListener listener) {
            this.leftText = text;
            this.leftListener = listener;
            return this;
        }

        public Builder setRightButton(String text, DialogInterface.OnClickListener listener) {
            this.rightText = text;
            this.rightListener = listener;
            return this;
        }

        public CustomDialog create() {
            dialog = new CustomDialog(context);
            // Must come before setContentView, since window features are fixed once content is
            // set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(8));
            root.setBackground(bg);
            // Clipping to the rounded outline keeps the title bar color inside the corners.
            root.setClipToOutline(true);
            if (title != null || titleBgColor != null) {
                // White text on a colored bar, dark text otherwise.
                TextView titleTv = text(title, 17, titleBgColor != null ? Color.WHITE : COLOR_TEXT);
                titleTv.setMinHeight(dp(12));
                if (titleBgColor != null) {
                    titleTv.setBackgroundColor(titleBgColor);
                }
                root.addView(titleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Messages stack in L, M, S order at 18, 15 and 13 sp, each only when set.
            if (messageL != null) {
                root.addView(text(messageL, 18, COLOR_TEXT));
            }
            if (messageM != null) {
                root.addView(text(messageM, 15, COLOR_TEXT));
            }
            if (messageS != null) {
                root.addView(text(messageS, 13, COLOR_TEXT));
            }
            if (leftText != null || rightText != null) {
                View line = new View(context);
                line.setBackgroundColor(COLOR_LINE);
                // A 1 px separator above the button row.
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                LinearLayout buttons = new LinearLayout(context);
                if (leftText != null) {
                    // Weight 1 with zero width: one button fills the row, two split it evenly.
                    buttons.addView(button(leftText, COLOR_LEFT, leftListener, DialogInterface.BUTTON_NEGATIVE),
                            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
                // The vertical divider appears only when both buttons exist.
                if (leftText != null && rightText != null) {
                    View divider = new View(context);
                    divider.setBackgroundColor(COLOR_LINE);
                    buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (rightText != null) {
                    buttons.addView(button(rightText, COLOR_RIGHT, rightListener, DialogInterface.BUTTON_POSITIVE),
                            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
                root.addView(buttons);
            }
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                // Transparent window background so only the rounded drawable shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // 80 percent of the screen width, e.g. a 1080 px wide screen gives 864 px.
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        /**
         * 关闭create()创建的对话框
         */
        public void CustomDialogDismiss() {
            // Does nothing before create() or when the dialog is not showing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        private TextView button(String label, int color, final DialogInterface.OnClickListener listener, final int which) {
            TextView tv = text(label, 16, color);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the button just closes the dialog.
                    if (listener != null) {
                        // With a listener the dialog stays open unless the listener dismisses it;
                        // which is BUTTON_NEGATIVE for the left button and BUTTON_POSITIVE for the
                        // right.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return tv;
        }

        private TextView text(String s, int sp, int color) {
            TextView tv = new TextView(context);
            tv.setText(s);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER);
            // 12 dp padding on all sides, converted to pixels.
            int pad = dp(12);
            tv.setPadding(pad, pad, pad, pad);
            return tv;
        }

        private int dp(int dp) {
            // Rounds to the nearest pixel: at density 2.625, 12 dp gives 31.5 + 0.5 = 32 px.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
