/*
 * Contract for views that can show and hide a loading progress indicator.
 */
package com.solvimex.baselib.base;

public interface BaseView {

    /**
     * 显示进度
     */
    void showLoadingBar();

    /**
     * 隐藏进度
     */
    void hideLoadindBar();
}
