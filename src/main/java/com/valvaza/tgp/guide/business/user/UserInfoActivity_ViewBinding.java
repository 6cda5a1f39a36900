/*
 * Binds the user-info screen's views into the activity's fields, searching from a root view that
 * defaults to the window's decor view. Taps on thirteen of these views are routed to the
 * activity's onViewClicked(View). Several rows pair a display-only TextView with a clickable
 * FrameLayout or LinearLayout container, while other TextViews take the click themselves. A
 * missing id or a view of the wrong class throws during construction. unbind clears the activity's
 * fields, detaches each listener and can run only once.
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

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.CircleImageView;

/**
 * Binds the views and click handlers of UserInfoActivity by id (butterknife 8.8.1 style), and clears them in unbind.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on that.
   */
  private UserInfoActivity target;

  /**
   * The clickable views, held by the binding so their listeners can be removed in unbind without
   * reading the activity's fields.
   */
  private View userinfoBackIvView;
  private View userinfoAvatarFlView;
  private View userinfoNicknameTvView;
  private View userinfoSexTvView;
  private View userinfoSignTvView;
  private View userinfoNameFlView;
  private View userinfoIdcardTvView;
  private View userinfoGuideNoTvView;
  private View userinfoCityTvView;
  private View userinfoLanguageFlView;
  private View userinfoLabelFlView;
  private View userinfoIntroductionLlView;
  private View userinfoAlbumTitleFlView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set, or the lookups below find nothing and throw.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because each anonymous listener captures it and forwards the tapped view
   * to it.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The back arrow shares the single onViewClicked handler with every other clickable row, and
    // the activity tells them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.userinfo_back_iv, "field 'userinfoBackIv' and method 'onViewClicked'");
    target.userinfoBackIv = Utils.castView(view, R.id.userinfo_back_iv, "field 'userinfoBackIv'", ImageView.class);
    userinfoBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar image itself gets no listener; taps on it go to the enclosing frame that is bound
    // just after.
    target.userinfoAvatarCiv = Utils.findRequiredViewAsType(source, R.id.userinfo_avatar_civ, "field 'userinfoAvatarCiv'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.userinfo_avatar_fl, "field 'userinfoAvatarFl' and method 'onViewClicked'");
    target.userinfoAvatarFl = Utils.castView(view, R.id.userinfo_avatar_fl, "field 'userinfoAvatarFl'", FrameLayout.class);
    userinfoAvatarFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Nickname, sex and signature are TextViews that take the click directly, with no wrapping
    // container.
    view = Utils.findRequiredView(source, R.id.userinfo_nickname_tv, "field 'userinfoNicknameTv' and method 'onViewClicked'");
    target.userinfoNicknameTv = Utils.castView(view, R.id.userinfo_nickname_tv, "field 'userinfoNicknameTv'", TextView.class);
    userinfoNicknameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_sex_tv, "field 'userinfoSexTv' and method 'onViewClicked'");
    target.userinfoSexTv = Utils.castView(view, R.id.userinfo_sex_tv, "field 'userinfoSexTv'", TextView.class);
    userinfoSexTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_sign_tv, "field 'userinfoSignTv' and method 'onViewClicked'");
    target.userinfoSignTv = Utils.castView(view, R.id.userinfo_sign_tv, "field 'userinfoSignTv'", TextView.class);
    userinfoSignTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This text only shows the name; the row's tap target is userinfoNameFl, bound below.
    target.userinfoNameTv = Utils.findRequiredViewAsType(source, R.id.userinfo_name_tv, "field 'userinfoNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userinfo_name_fl, "field 'userinfoNameFl' and method 'onViewClicked'");
    target.userinfoNameFl = Utils.castView(view, R.id.userinfo_name_fl, "field 'userinfoNameFl'", FrameLayout.class);
    userinfoNameFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_idcard_tv, "field 'userinfoIdcardTv' and method 'onViewClicked'");
    target.userinfoIdcardTv = Utils.castView(view, R.id.userinfo_idcard_tv, "field 'userinfoIdcardTv'", TextView.class);
    userinfoIdcardTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id and field names differ here: R.id.userinfo_guideid_tv fills userinfoGuideNoTv. A
    // rename on either side must also update the userinfoGuideNoTv lines in unbind.
    view = Utils.findRequiredView(source, R.id.userinfo_guideid_tv, "field 'userinfoGuideNoTv' and method 'onViewClicked'");
    target.userinfoGuideNoTv = Utils.castView(view, R.id.userinfo_guideid_tv, "field 'userinfoGuideNoTv'", TextView.class);
    userinfoGuideNoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_city_tv, "field 'userinfoCityTv' and method 'onViewClicked'");
    target.userinfoCityTv = Utils.castView(view, R.id.userinfo_city_tv, "field 'userinfoCityTv'", TextView.class);
    userinfoCityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The language, label, introduction and album rows each follow this pattern: a TextView
    // holding the value, then a container that receives the click.
    target.userinfoLanguageTv = Utils.findRequiredViewAsType(source, R.id.userinfo_language_tv, "field 'userinfoLanguageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userinfo_language_fl, "field 'userinfoLanguageFl' and method 'onViewClicked'");
    target.userinfoLanguageFl = Utils.castView(view, R.id.userinfo_language_fl, "field 'userinfoLanguageFl'", FrameLayout.class);
    userinfoLanguageFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userinfoLabelTv = Utils.findRequiredViewAsType(source, R.id.userinfo_label_tv, "field 'userinfoLabelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userinfo_label_fl, "field 'userinfoLabelFl' and method 'onViewClicked'");
    target.userinfoLabelFl = Utils.castView(view, R.id.userinfo_label_fl, "field 'userinfoLabelFl'", FrameLayout.class);
    userinfoLabelFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userinfoIntroductionTv = Utils.findRequiredViewAsType(source, R.id.userinfo_introduction_tv, "field 'userinfoIntroductionTv'", TextView.class);
    // Only the introduction row's container is a LinearLayout, and the cast throws if the layout
    // declares a different class.
    view = Utils.findRequiredView(source, R.id.userinfo_introduction_ll, "field 'userinfoIntroductionLl' and method 'onViewClicked'");
    target.userinfoIntroductionLl = Utils.castView(view, R.id.userinfo_introduction_ll, "field 'userinfoIntroductionLl'", LinearLayout.class);
    userinfoIntroductionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userinfoAlbumTv = Utils.findRequiredViewAsType(source, R.id.userinfo_album_tv, "field 'userinfoAlbumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userinfo_album_title_fl, "field 'userinfoAlbumTitleFl' and method 'onViewClicked'");
    target.userinfoAlbumTitleFl = Utils.castView(view, R.id.userinfo_album_title_fl, "field 'userinfoAlbumTitleFl'", FrameLayout.class);
    userinfoAlbumTitleFlView = view;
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
    UserInfoActivity target = this.target;
    // A null target signals that unbind has already run, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the guard above rejects any later call.
    this.target = null;

    // All nineteen bound fields are nulled here. Code that reads them after unbind gets a
    // NullPointerException.
    target.userinfoBackIv = null;
    target.userinfoAvatarCiv = null;
    target.userinfoAvatarFl = null;
    target.userinfoNicknameTv = null;
    target.userinfoSexTv = null;
    target.userinfoSignTv = null;
    target.userinfoNameTv = null;
    target.userinfoNameFl = null;
    target.userinfoIdcardTv = null;
    target.userinfoGuideNoTv = null;
    target.userinfoCityTv = null;
    target.userinfoLanguageTv = null;
    target.userinfoLanguageFl = null;
    target.userinfoLabelTv = null;
    target.userinfoLabelFl = null;
    target.userinfoIntroductionTv = null;
    target.userinfoIntroductionLl = null;
    target.userinfoAlbumTv = null;
    target.userinfoAlbumTitleFl = null;

    // Removing each listener drops the activity reference it captured, and then the binding lets
    // go of the view.
    userinfoBackIvView.setOnClickListener(null);
    userinfoBackIvView = null;
    userinfoAvatarFlView.setOnClickListener(null);
    userinfoAvatarFlView = null;
    userinfoNicknameTvView.setOnClickListener(null);
    userinfoNicknameTvView = null;
    userinfoSexTvView.setOnClickListener(null);
    userinfoSexTvView = null;
    userinfoSignTvView.setOnClickListener(null);
    userinfoSignTvView = null;
    userinfoNameFlView.setOnClickListener(null);
    userinfoNameFlView = null;
    userinfoIdcardTvView.setOnClickListener(null);
    userinfoIdcardTvView = null;
    userinfoGuideNoTvView.setOnClickListener(null);
    userinfoGuideNoTvView = null;
    userinfoCityTvView.setOnClickListener(null);
    userinfoCityTvView = null;
    userinfoLanguageFlView.setOnClickListener(null);
    userinfoLanguageFlView = null;
    userinfoLabelFlView.setOnClickListener(null);
    userinfoLabelFlView = null;
    userinfoIntroductionLlView.setOnClickListener(null);
    userinfoIntroductionLlView = null;
    userinfoAlbumTitleFlView.setOnClickListener(null);
    userinfoAlbumTitleFlView = null;
  }
}
