/*
 * Looks up each view the user fragment needs from a root view passed in by the caller and stores
 * it in the fragment's fields. Sixteen of those views get debouncing click listeners that all
 * forward to the fragment's single onViewClicked(View) handler. Lookups fail fast: a missing id or
 * a view of the wrong class throws during construction, and the message names the field. The
 * binding keeps its own reference to each clickable view so that unbind can detach the listeners
 * after it has nulled the fragment's fields. The constructor must run before the fragment touches
 * any bound field, and unbind may run at most once.
 */
package com.valvaza.tgp.guide.business.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.CircleImageView;

/**
 * Binds the views and click handlers of UserFragment by id (butterknife 8.8.1 style), and clears them in unbind.
 */
public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind nulls it; unbind treats null here
   * as the sign that bindings were already cleared.
   */
  private UserFragment target;

  /**
   * One field for each view that got a click listener. The binding holds these itself rather than
   * reading them back from the fragment, so unbind can still reach each view after it has nulled
   * the fragment's fields.
   */
  private View userOrdersettingLlView;
  private View userGameReleaseLlView;
  private View userGameManageLlView;
  private View userEvaluateLlView;
  private View userTouristManageLlView;
  private View userCollectLlView;
  private View userFootmarkLlView;
  private View changeUerIdentityTvView;
  private View userSettingFlView;
  private View userInviteLlView;
  private View userServiceLlView;
  private View userAboutusLlView;
  private View userBaseinfoRlView;
  private View userCashLlView;
  private View userMyorderLlView;
  private View userKekebiLlView;

  /**
   * The root view is taken explicitly rather than derived from the target, so the caller must pass
   * the fragment's inflated layout. The target is final because every anonymous listener below
   * captures it.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // These line views are kept as plain View with no cast, so any view class under these ids is
    // accepted.
    target.userGameReleaseLine = Utils.findRequiredView(source, R.id.user_game_release_line, "field 'userGameReleaseLine'");
    target.collectLine = Utils.findRequiredView(source, R.id.user_collect_line, "field 'collectLine'");
    target.touristManageLine = Utils.findRequiredView(source, R.id.user_tourist_manage_line, "field 'touristManageLine'");
    target.ordersettingLine = Utils.findRequiredView(source, R.id.user_ordersetting_line, "field 'ordersettingLine'");
    target.userGameManageLine = Utils.findRequiredView(source, R.id.user_game_manage_line, "field 'userGameManageLine'");
    // Each clickable binding follows the same four steps: find the view by id, cast it to the
    // declared type, remember it for unbind, then attach a listener. The description string is
    // used only in the exception text when the id is not found.
    view = Utils.findRequiredView(source, R.id.user_ordersetting_ll, "field 'userOrdersettingLl' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout, so changing the element's class in
    // the layout means changing the field type as well.
    target.userOrdersettingLl = Utils.castView(view, R.id.user_ordersetting_ll, "field 'userOrdersettingLl'", LinearLayout.class);
    userOrdersettingLlView = view;
    // The debouncing listener ignores a tap on any bound view that arrives before the main thread
    // has finished handling the previous click, so a fast second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All sixteen listeners call the same method with the tapped view, so the fragment tells
        // them apart by the view's id. Adding a clickable view therefore also means adding a case
        // there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_game_release_ll, "field 'userGameReleaseLl' and method 'onViewClicked'");
    target.userGameReleaseLl = Utils.castView(view, R.id.user_game_release_ll, "field 'userGameReleaseLl'", LinearLayout.class);
    userGameReleaseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_game_manage_ll, "field 'userGameManageLl' and method 'onViewClicked'");
    target.userGameManageLl = Utils.castView(view, R.id.user_game_manage_ll, "field 'userGameManageLl'", LinearLayout.class);
    userGameManageLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_evaluate_ll, "field 'userEvaluateLl' and method 'onViewClicked'");
    target.userEvaluateLl = Utils.castView(view, R.id.user_evaluate_ll, "field 'userEvaluateLl'", LinearLayout.class);
    userEvaluateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_tourist_manage_ll, "field 'userTouristManageLl' and method 'onViewClicked'");
    target.userTouristManageLl = Utils.castView(view, R.id.user_tourist_manage_ll, "field 'userTouristManageLl'", LinearLayout.class);
    userTouristManageLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_collect_ll, "field 'userCollectLl' and method 'onViewClicked'");
    target.userCollectLl = Utils.castView(view, R.id.user_collect_ll, "field 'userCollectLl'", LinearLayout.class);
    userCollectLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_footmark_ll, "field 'userFootmarkLl' and method 'onViewClicked'");
    target.userFootmarkLl = Utils.castView(view, R.id.user_footmark_ll, "field 'userFootmarkLl'", LinearLayout.class);
    userFootmarkLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // only display data and get no listener.
    target.homepageTv = Utils.findRequiredViewAsType(source, R.id.user_homepage_tv, "field 'homepageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_change_user_identity_tv, "field 'changeUerIdentityTv' and method 'onViewClicked'");
    target.changeUerIdentityTv = Utils.castView(view, R.id.user_change_user_identity_tv, "field 'changeUerIdentityTv'", TextView.class);
    changeUerIdentityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userCashTv = Utils.findRequiredViewAsType(source, R.id.user_cash_tv, "field 'userCashTv'", TextView.class);
    target.userFootmarkTv = Utils.findRequiredViewAsType(source, R.id.user_footmark_tv, "field 'userFootmarkTv'", TextView.class);
    target.userKekebiTv = Utils.findRequiredViewAsType(source, R.id.user_kekebi_tv, "field 'userKekebiTv'", TextView.class);
    // This entry is a FrameLayout, not a LinearLayout like most of the others, and the cast fails
    // if the layout declares another class.
    view = Utils.findRequiredView(source, R.id.user_setting_fl, "field 'userSettingFl' and method 'onViewClicked'");
    target.userSettingFl = Utils.castView(view, R.id.user_setting_fl, "field 'userSettingFl'", FrameLayout.class);
    userSettingFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_invite_ll, "field 'userInviteLl' and method 'onViewClicked'");
    target.userInviteLl = Utils.castView(view, R.id.user_invite_ll, "field 'userInviteLl'", LinearLayout.class);
    userInviteLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_service_ll, "field 'userServiceLl' and method 'onViewClicked'");
    target.userServiceLl = Utils.castView(view, R.id.user_service_ll, "field 'userServiceLl'", LinearLayout.class);
    userServiceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_aboutus_ll, "field 'userAboutusLl' and method 'onViewClicked'");
    target.userAboutusLl = Utils.castView(view, R.id.user_aboutus_ll, "field 'userAboutusLl'", LinearLayout.class);
    userAboutusLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar is cast to the app's own CircleImageView, so the layout must declare that class
    // or a subclass of it.
    target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIv'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_baseinfo_rl, "field 'userBaseinfoRl' and method 'onViewClicked'");
    target.userBaseinfoRl = Utils.castView(view, R.id.user_baseinfo_rl, "field 'userBaseinfoRl'", RelativeLayout.class);
    userBaseinfoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the id and the field names differ: R.id.user_acount_ll fills userCashLl. Renaming
    // either side means editing this line and the userCashLl lines in unbind.
    view = Utils.findRequiredView(source, R.id.user_acount_ll, "field 'userCashLl' and method 'onViewClicked'");
    target.userCashLl = Utils.castView(view, R.id.user_acount_ll, "field 'userCashLl'", LinearLayout.class);
    userCashLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Likewise, R.id.user_order_ll fills userMyorderLl.
    view = Utils.findRequiredView(source, R.id.user_order_ll, "field 'userMyorderLl' and method 'onViewClicked'");
    target.userMyorderLl = Utils.castView(view, R.id.user_order_ll, "field 'userMyorderLl'", LinearLayout.class);
    userMyorderLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_kekebi_ll, "field 'userKekebiLl' and method 'onViewClicked'");
    target.userKekebiLl = Utils.castView(view, R.id.user_kekebi_ll, "field 'userKekebiLl'", LinearLayout.class);
    userKekebiLlView = view;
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
    UserFragment target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before any field is cleared, so even if a later step throws, a repeat
    // call is still rejected.
    this.target = null;

    // Nulling the fragment's fields lets the views be collected once the fragment's view is gone,
    // even if the fragment object lives on. Any read of a bound field after this gets a
    // NullPointerException.
    target.userGameReleaseLine = null;
    target.collectLine = null;
    target.touristManageLine = null;
    target.ordersettingLine = null;
    target.userGameManageLine = null;
    target.userOrdersettingLl = null;
    target.userGameReleaseLl = null;
    target.userGameManageLl = null;
    target.userEvaluateLl = null;
    target.userTouristManageLl = null;
    target.userCollectLl = null;
    target.userFootmarkLl = null;
    target.homepageTv = null;
    target.changeUerIdentityTv = null;
    target.userCashTv = null;
    target.userFootmarkTv = null;
    target.userKekebiTv = null;
    target.userSettingFl = null;
    target.userInviteLl = null;
    target.userServiceLl = null;
    target.userAboutusLl = null;
    target.userHeadIv = null;
    target.userNameTv = null;
    target.userBaseinfoRl = null;
    target.userCashLl = null;
    target.userMyorderLl = null;
    target.userKekebiLl = null;

    // Each listener captured the fragment, so clearing it removes that reference from the view
    // tree. After that the binding drops its own reference to the view.
    userOrdersettingLlView.setOnClickListener(null);
    userOrdersettingLlView = null;
    userGameReleaseLlView.setOnClickListener(null);
    userGameReleaseLlView = null;
    userGameManageLlView.setOnClickListener(null);
    userGameManageLlView = null;
    userEvaluateLlView.setOnClickListener(null);
    userEvaluateLlView = null;
    userTouristManageLlView.setOnClickListener(null);
    userTouristManageLlView = null;
    userCollectLlView.setOnClickListener(null);
    userCollectLlView = null;
    userFootmarkLlView.setOnClickListener(null);
    userFootmarkLlView = null;
    changeUerIdentityTvView.setOnClickListener(null);
    changeUerIdentityTvView = null;
    userSettingFlView.setOnClickListener(null);
    userSettingFlView = null;
    userInviteLlView.setOnClickListener(null);
    userInviteLlView = null;
    userServiceLlView.setOnClickListener(null);
    userServiceLlView = null;
    userAboutusLlView.setOnClickListener(null);
    userAboutusLlView = null;
    userBaseinfoRlView.setOnClickListener(null);
    userBaseinfoRlView = null;
    userCashLlView.setOnClickListener(null);
    userCashLlView = null;
    userMyorderLlView.setOnClickListener(null);
    userMyorderLlView = null;
    userKekebiLlView.setOnClickListener(null);
    userKekebiLlView = null;
  }
}
