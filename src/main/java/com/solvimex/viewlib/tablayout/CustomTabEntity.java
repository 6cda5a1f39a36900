/*
 * Data for one tab; CommonTabLayout hides the icon when an id is 0.
 */
package com.solvimex.viewlib.tablayout;

/**
 * CommonTabLayout的一个标签：标题和选中/未选中图标
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
