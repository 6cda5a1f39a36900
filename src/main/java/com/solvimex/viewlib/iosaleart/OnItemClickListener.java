/*
 * Called by AlertView after it has already dismissed its dialog.
 */
package com.solvimex.viewlib.iosaleart;

import android.view.View;

/**
 * AlertView按钮点击回调。view为被点击的按钮；position为按钮下标：destructive在前、others在后，从0开始，取消为-1
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
