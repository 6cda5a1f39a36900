/*
 * Binds PlayManagerActivity's back image, pager and tab strip by id, and sends back-image taps to
 * onViewClicked through ButterKnife's debouncing listener. unbind clears the fields and the
 * listener, and it can run only once.
 */
package com.valvaza.tgp.guide.business.playouting.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.pagerslidingtab.PagerSlidingTabStrip;

public class PlayManagerActivity_ViewBinding implements Unbinder {
    private PlayManagerActivity target;

    private View outtingIvBackView;

    @UiThread
    public PlayManagerActivity_ViewBinding(PlayManagerActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayManagerActivity_ViewBinding(final PlayManagerActivity target, View source) {
        this.target = target;

        View view;
        // The back image is stored both in the activity's field and in outtingIvBackView, which
        // unbind uses to remove the listener.
        view = Utils.findRequiredView(source, R.id.outting_iv_back, "field 'outtingIvBack' and method 'onViewClicked'");
        target.outtingIvBack = Utils.castView(view, R.id.outting_iv_back, "field 'outtingIvBack'", ImageView.class);
        outtingIvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vpPlayManagerListall = Utils.findRequiredViewAsType(source, R.id.vp_play_manager_listall, "field 'vpPlayManagerListall'", ViewPager.class);
        // Required lookups throw at bind time if the layout lacks the id or the view has another
        // type.
        target.appFoundFindRedmanHs = Utils.findRequiredViewAsType(source, R.id.app_found_find_redman_hs, "field 'appFoundFindRedmanHs'", PagerSlidingTabStrip.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayManagerActivity target = this.target;
        // A repeated unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.outtingIvBack = null;
        target.vpPlayManagerListall = null;
        target.appFoundFindRedmanHs = null;

        outtingIvBackView.setOnClickListener(null);
        outtingIvBackView = null;

    }
}
