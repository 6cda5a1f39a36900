/*
 * Untitled dialog whose content and window placement come from a Builder. The Builder inflates the
 * layout as soon as setView is called, so click listeners and getView can reach its children
 * before create. create then wraps the view in a new CommonDialog, applies the dismiss listener
 * and window options, and keeps the dialog so that dismiss and later setOnDismissListener calls
 * act on it.
 */
package com.valvaza.tgp.guide.view.passwordedittext.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 以自定义布局为内容的对话框，由Builder设置布局、位置和点击事件
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
        // The title feature has to be requested before content is set, which create does only
        // after construction.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {

        private final Context context;
        private View view;
        private boolean fullWidth;
        private boolean fromBottom;
        private DialogInterface.OnDismissListener dismissListener;
        private CommonDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder fullWidth() {
            fullWidth = true;
            return this;
        }

        public Builder fromBottom() {
            fromBottom = true;
            return this;
        }

        public Builder setView(int layoutId) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            // setView must come first; before it, the lookup gives null and the listener is
            // skipped silently.
            View v = getView(viewId);
            if (v != null) {
                v.setOnClickListener(listener);
            }
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            // Applied at once if a dialog already exists; otherwise create picks it up.
            if (dialog != null) {
                dialog.setOnDismissListener(listener);
            }
            return this;
        }

        /** 布局中的控件，未setView时为null */
        public View getView(int viewId) {
            return view == null ? null : view.findViewById(viewId);
        }

        public CommonDialog create() {
            // Each call makes a fresh dialog that replaces the stored one, so dismiss affects only
            // the latest.
            dialog = new CommonDialog(context);
            if (view != null) {
                dialog.setContentView(view);
            }
            dialog.setOnDismissListener(dismissListener);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the layout's own background visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = window.getAttributes();
                if (fullWidth) {
                    // Removing the decor padding lets MATCH_PARENT reach the screen edges.
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                }
                if (fromBottom) {
                    lp.gravity = Gravity.BOTTOM;
                }
                // Changes to lp take effect only once they are written back here.
                window.setAttributes(lp);
            }
            return dialog;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
