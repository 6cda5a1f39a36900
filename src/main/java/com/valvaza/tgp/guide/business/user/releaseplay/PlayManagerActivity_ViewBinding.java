/*
 * Binds the management screen's back icon, pager and tab strip to the activity's fields, and sends
 * back-icon clicks through a debouncing listener to onViewClicked. Every lookup throws if the view
 * is missing or of another type. unbind nulls the three fields and removes the listener, and a
 * second call throws.
 */
package com.valvaza.tgp.guide.business.user.releaseplay;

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

  /**
   * Only the back icon has a listener, so it is the only view kept for unbind to detach.
   */
  private View outtingIvBackView;

  @UiThread
  public PlayManagerActivity_ViewBinding(PlayManagerActivity target) {
    // Uses the activity's whole window as the search root for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayManagerActivity_ViewBinding(final PlayManagerActivity target, View source) {
    this.target = target;

    View view;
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
    target.appFoundFindRedmanHs = Utils.findRequiredViewAsType(source, R.id.app_found_find_redman_hs, "field 'appFoundFindRedmanHs'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outtingIvBack = null;
    target.vpPlayManagerListall = null;
    target.appFoundFindRedmanHs = null;

    outtingIvBackView.setOnClickListener(null);
    outtingIvBackView = null;
  }
}
