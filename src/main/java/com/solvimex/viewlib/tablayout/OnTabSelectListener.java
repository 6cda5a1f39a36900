/*
 * Callbacks for user clicks on CommonTabLayout tabs, given by tab index.
 */
package com.solvimex.viewlib.tablayout;

public interface OnTabSelectListener {
    /**
     * 切换到另一个标签
     */
    void onTabSelect(int position);

    /**
     * 再次点击当前标签
     */
    void onTabReselect(int position);
}
