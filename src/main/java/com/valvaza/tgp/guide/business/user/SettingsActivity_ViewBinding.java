/*
 * Binds SettingsActivity's rows and labels from a root view into the activity's fields and routes
 * clicks from eight views to onViewClicked: the account, update, help, feedback and info rows, the
 * logout text, the back icon and the clean-data row. The account, update and cache-size texts, the
 * push row and the push SwitchButton are bound without listeners, so this class attaches no
 * handling for the push toggle. unbind clears all thirteen fields, then detaches and drops the
 * eight kept clickable views.
 */
package com.valvaza.tgp.guide.business.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.viewlib.SwitchButton;
import com.valvaza.tgp.guide.R;

/**
 * Binds the views and click handlers of SettingsActivity by id (butterknife 8.8.1 style), and clears them in unbind.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private SettingsActivity target;

  /**
   * Kept only so unbind can still reach the clickable views after the activity fields are emptied.
   */
  private View settingAcountLlView;
  private View settingUpdateLlView;
  private View settingHelpRlView;
  private View settingFeedbackRlView;
  private View settingInfoRlView;
  private View settingLogoutTvView;
  private View settingBackIvView;
  private View settingsCleandataLlView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The decor view root means setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // The account text is display-only; clicks are taken by the row bound next.
    target.settingAcountTv = Utils.findRequiredViewAsType(source, R.id.setting_acount_tv, "field 'settingAcountTv'", TextView.class);
    // findRequiredView throws IllegalStateException with this description if the id is missing,
    // and castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.setting_acount_ll, "field 'settingAcountLl' and method 'onViewClicked'");
    target.settingAcountLl = Utils.castView(view, R.id.setting_acount_ll, "field 'settingAcountLl'", LinearLayout.class);
    settingAcountLlView = view;
    // Debouncing drops a click that arrives before the previous click's re-enable post has run, so
    // a double tap on any row reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingUpdateTv = Utils.findRequiredViewAsType(source, R.id.setting_update_tv, "field 'settingUpdateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_update_ll, "field 'settingUpdateLl' and method 'onViewClicked'");
    target.settingUpdateLl = Utils.castView(view, R.id.setting_update_ll, "field 'settingUpdateLl'", LinearLayout.class);
    settingUpdateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The help, feedback and info rows are cast to FrameLayout, so the layout must use a
    // FrameLayout or a subclass for these ids or binding fails.
    view = Utils.findRequiredView(source, R.id.setting_help_rl, "field 'settingHelpRl' and method 'onViewClicked'");
    target.settingHelpRl = Utils.castView(view, R.id.setting_help_rl, "field 'settingHelpRl'", FrameLayout.class);
    settingHelpRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feedback_rl, "field 'settingFeedbackRl' and method 'onViewClicked'");
    target.settingFeedbackRl = Utils.castView(view, R.id.setting_feedback_rl, "field 'settingFeedbackRl'", FrameLayout.class);
    settingFeedbackRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_info_rl, "field 'settingInfoRl' and method 'onViewClicked'");
    target.settingInfoRl = Utils.castView(view, R.id.setting_info_rl, "field 'settingInfoRl'", FrameLayout.class);
    settingInfoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Logout shares onViewClicked with every other clickable view, so that method must branch on
    // the id of the view passed in.
    view = Utils.findRequiredView(source, R.id.setting_logout_tv, "field 'settingLogoutTv' and method 'onViewClicked'");
    target.settingLogoutTv = Utils.castView(view, R.id.setting_logout_tv, "field 'settingLogoutTv'", TextView.class);
    settingLogoutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_back_iv, "field 'settingBackIv' and method 'onViewClicked'");
    target.settingBackIv = Utils.castView(view, R.id.setting_back_iv, "field 'settingBackIv'", ImageView.class);
    settingBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound with no listener.
    target.settingsCachesizeTv = Utils.findRequiredViewAsType(source, R.id.settings_cachesize_tv, "field 'settingsCachesizeTv'", TextView.class);
    target.settingPushLl = Utils.findRequiredViewAsType(source, R.id.setting_push_ll, "field 'settingPushLl'", LinearLayout.class);
    // The switch is only stored; no change listener is attached to it here.
    target.settingPushswitchSb = Utils.findRequiredViewAsType(source, R.id.setting_pushswitch_sb, "field 'settingPushswitchSb'", SwitchButton.class);
    // The clean-data row is bound after the push views but, like the rows above, it is a clickable
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.settings_cleandata_ll, "field 'settingsCleandataLl' and method 'onViewClicked'");
    target.settingsCleandataLl = Utils.castView(view, R.id.settings_cleandata_ll, "field 'settingsCleandataLl'", LinearLayout.class);
    settingsCleandataLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Throws on a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingAcountTv = null;
    target.settingAcountLl = null;
    target.settingUpdateTv = null;
    target.settingUpdateLl = null;
    target.settingHelpRl = null;
    target.settingFeedbackRl = null;
    target.settingInfoRl = null;
    target.settingLogoutTv = null;
    target.settingBackIv = null;
    target.settingsCachesizeTv = null;
    target.settingPushLl = null;
    target.settingPushswitchSb = null;
    target.settingsCleandataLl = null;

    // Removing each listener drops the anonymous class that captures target, so the views stop
    // pointing back at the activity.
    settingAcountLlView.setOnClickListener(null);
    settingAcountLlView = null;
    settingUpdateLlView.setOnClickListener(null);
    settingUpdateLlView = null;
    settingHelpRlView.setOnClickListener(null);
    settingHelpRlView = null;
    settingFeedbackRlView.setOnClickListener(null);
    settingFeedbackRlView = null;
    settingInfoRlView.setOnClickListener(null);
    settingInfoRlView = null;
    settingLogoutTvView.setOnClickListener(null);
    settingLogoutTvView = null;
    settingBackIvView.setOnClickListener(null);
    settingBackIvView = null;
    settingsCleandataLlView.setOnClickListener(null);
    settingsCleandataLlView = null;
  }
}
