/*
 * Stand-in for Alibaba OpenIM (not served here): customisation hooks of the conversation list's look.
 * The defaults keep the kit's own look.
 */
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;

public class IMConversationListUI {

    protected final Pointcut pointcut;

    public IMConversationListUI(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public boolean getPullToRefreshEnabled() {
        return true;
    }

    public View getCustomConversationListTitle(Fragment fragment, Context context, LayoutInflater inflater) {
        return null;
    }

    public int getCustomBackgroundResId() {
        return 0;
    }

    public View getCustomEmptyViewInConversationUI(Context context) {
        return null;
    }

    public boolean isNeedRoundRectHead() {
        return false;
    }

    public boolean needHideTitleView(Fragment fragment) {
        return false;
    }
}
