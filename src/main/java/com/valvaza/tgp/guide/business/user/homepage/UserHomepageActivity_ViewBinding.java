/*
 * Binds UserHomepageActivity's view fields to views in its window and sends clicks on eight of
 * them to target.onViewClicked through debouncing listeners. Each clickable view is also kept in a
 * private field of its own, so unbind can still detach its listener after the activity's fields
 * have been nulled. The one-argument constructor uses the window's decor view as the search root.
 * unbind clears the target, nulls every bound field and then removes the listeners; a second call
 * throws.
 */
package com.valvaza.tgp.guide.business.user.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.viewlib.tablayout.CommonTabLayout;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.CircleImageView;

public class UserHomepageActivity_ViewBinding implements Unbinder {
  private UserHomepageActivity target;

  /**
   * These references exist only so unbind can detach click listeners independently of the
   * activity's fields.
   */
  private View avatarCivView;
  private View editTvView;
  private View bgIvView;
  private View appointTvView;
  private View consultTvView;
  private View headviewBackIvView;
  private View titleColloctIvView;
  private View titleShareIvView;

  @UiThread
  public UserHomepageActivity_ViewBinding(UserHomepageActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomepageActivity_ViewBinding(final UserHomepageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description text names both the field and
    // the click method for that error message.
    view = Utils.findRequiredView(source, R.id.user_homepage_avatar_civ, "field 'userHomepageAvatarCiv' and method 'onViewClicked'");
    // castView checks that the found view really is the declared type before it is assigned.
    target.userHomepageAvatarCiv = Utils.castView(view, R.id.user_homepage_avatar_civ, "field 'userHomepageAvatarCiv'", CircleImageView.class);
    avatarCivView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click lands in this single handler, which must tell the views apart by p0.
        target.onViewClicked(p0);
      }
    });
    target.userHomepageNameTv = Utils.findRequiredViewAsType(source, R.id.user_homepage_name_tv, "field 'userHomepageNameTv'", TextView.class);
    target.userHomepageIntroduceTv = Utils.findRequiredViewAsType(source, R.id.user_homepage_introduce_tv, "field 'userHomepageIntroduceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_homepage_edit_tv, "field 'userHomepageEditTv' and method 'onViewClicked'");
    target.userHomepageEditTv = Utils.castView(view, R.id.user_homepage_edit_tv, "field 'userHomepageEditTv'", TextView.class);
    editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userHomepageTab = Utils.findRequiredViewAsType(source, R.id.user_homepage_tab, "field 'userHomepageTab'", CommonTabLayout.class);
    target.userHomepageVp = Utils.findRequiredViewAsType(source, R.id.user_homepage_vp, "field 'userHomepageVp'", ViewPager.class);
    target.userHomepageFab = Utils.findRequiredViewAsType(source, R.id.user_homepage_fab, "field 'userHomepageFab'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.user_homepage_bg_iv, "field 'userHomepageBgIv' and method 'onViewClicked'");
    target.userHomepageBgIv = Utils.castView(view, R.id.user_homepage_bg_iv, "field 'userHomepageBgIv'", ImageView.class);
    bgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view at this id must be an ImageView, or binding throws.
    target.userHomepageSexIv = Utils.findRequiredViewAsType(source, R.id.user_homepage_sex_tv, "field 'userHomepageSexIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_homepage_appoint_tv, "field 'userHomepageAppointTv' and method 'onViewClicked'");
    target.userHomepageAppointTv = Utils.castView(view, R.id.user_homepage_appoint_tv, "field 'userHomepageAppointTv'", TextView.class);
    appointTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_homepage_consult_tv, "field 'userHomepageConsultTv' and method 'onViewClicked'");
    target.userHomepageConsultTv = Utils.castView(view, R.id.user_homepage_consult_tv, "field 'userHomepageConsultTv'", TextView.class);
    consultTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userHomepageContactLl = Utils.findRequiredViewAsType(source, R.id.user_homepage_contact_ll, "field 'userHomepageContactLl'", LinearLayout.class);
    // Back, favourite and share in the header use the same debounced route to onViewClicked.
    view = Utils.findRequiredView(source, R.id.headview_back_iv, "field 'headviewBackIv' and method 'onViewClicked'");
    target.headviewBackIv = Utils.castView(view, R.id.headview_back_iv, "field 'headviewBackIv'", ImageView.class);
    headviewBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headviewTitleTv = Utils.findRequiredViewAsType(source, R.id.headview_title_tv, "field 'headviewTitleTv'", TextView.class);
    target.headviewTitleRightTv = Utils.findRequiredViewAsType(source, R.id.headview_title_right_tv, "field 'headviewTitleRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headview_title_colloct_iv, "field 'headviewTitleColloctIv' and method 'onViewClicked'");
    target.headviewTitleColloctIv = Utils.castView(view, R.id.headview_title_colloct_iv, "field 'headviewTitleColloctIv'", ImageView.class);
    titleColloctIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headview_title_share_iv, "field 'headviewTitleShareIv' and method 'onViewClicked'");
    target.headviewTitleShareIv = Utils.castView(view, R.id.headview_title_share_iv, "field 'headviewTitleShareIv'", ImageView.class);
    titleShareIvView = view;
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
    UserHomepageActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared.
    this.target = null;

    // Fields are nulled so the activity no longer holds its views after unbinding.
    target.userHomepageAvatarCiv = null;
    target.userHomepageNameTv = null;
    target.userHomepageIntroduceTv = null;
    target.userHomepageEditTv = null;
    target.userHomepageTab = null;
    target.userHomepageVp = null;
    target.userHomepageFab = null;
    target.userHomepageBgIv = null;
    target.userHomepageSexIv = null;
    target.userHomepageAppointTv = null;
    target.userHomepageConsultTv = null;
    target.userHomepageContactLl = null;
    target.headviewBackIv = null;
    target.headviewTitleTv = null;
    target.headviewTitleRightTv = null;
    target.headviewTitleColloctIv = null;
    target.headviewTitleShareIv = null;

    // Removing each listener breaks the view's reference, through the listener, to the captured
    // activity.
    avatarCivView.setOnClickListener(null);
    avatarCivView = null;
    editTvView.setOnClickListener(null);
    editTvView = null;
    bgIvView.setOnClickListener(null);
    bgIvView = null;
    appointTvView.setOnClickListener(null);
    appointTvView = null;
    consultTvView.setOnClickListener(null);
    consultTvView = null;
    headviewBackIvView.setOnClickListener(null);
    headviewBackIvView = null;
    titleColloctIvView.setOnClickListener(null);
    titleColloctIvView = null;
    titleShareIvView.setOnClickListener(null);
    titleShareIvView = null;
  }
}
