/*
 * Reports soft keyboard changes by measuring, on every global layout, how far the visible window
 * frame ends above the bottom of the root view. A height above a quarter of the root counts as a
 * visible keyboard.
 */
package com.valvaza.tgp.guide.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起：比较窗口可见区域与根视图的高度差
 */
public class SoftKeyboardUtil {

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
    }

    public static void observeSoftKeyboard(Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        // The layout listener is never removed, so it keeps reporting for as long as the decor
        // view's tree observer lives.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1, so the first layout always reports, even when the gap is 0.
            private int previousKeyboardHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // A 1920 px root whose visible frame ends at 1100 gives a gap of 820 px, which is
                // above the 480 px quarter, so the keyboard counts as visible.
                int keyboardHeight = decorView.getRootView().getHeight() - rect.bottom;
                // Only changes are reported, so repeated layouts with the same gap call the
                // listener once.
                if (keyboardHeight != previousKeyboardHeight) {
                    // A gap under a quarter of the screen is the navigation bar, not a keyboard.
                    boolean visible = keyboardHeight > decorView.getRootView().getHeight() / 4;
                    previousKeyboardHeight = keyboardHeight;
                    listener.onSoftKeyBoardChange(keyboardHeight, visible);
                }
            }
        });
    }
}
