/*
 * The banner adapter calls createView and then updateUI once per page, using a fresh instance each
 * time.
 */
package com.solvimex.viewlib.convenientbanner;

import android.content.Context;
import android.view.View;

/**
 * ConvenientBanner的页面：createView创建页面View，updateUI把第position条数据填入
 */
public interface Holder<T> {
    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
