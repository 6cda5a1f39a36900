/*
 * Binds the home fragment's views under a given root view to the fragment's fields and routes
 * clicks on nine views to the fragment's onViewClicked. Seven of the clickable views are also
 * stored as typed fields. Two image views are found only to receive clicks and have no field. The
 * banner, pager, background image and three recycler lists are bound without listeners. unbind
 * clears the fields and listeners once, and throws on a repeated call.
 */
package com.valvaza.tgp.guide.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.viewlib.convenientbanner.ConvenientBanner;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.valvaza.tgp.guide.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; its null value is how unbind detects a second call.
   */
  private HomeFragment target;

  /**
   * Root references for every clickable view, kept so unbind can detach listeners regardless of
   * the fragment's fields.
   */
  private View homeSpecialplayLlView;

  private View homeExcellentNotesLlView;

  private View homeConsultLlView;

  private View homeAppointLlView;

  private View mGuidesMoreLlView;

  private View homePlayMoreTvView;

  private View homeNoteMoreTvView;

  private View homePlayMoreIvView;

  private View homeNoteMoreIvView;

  /**
   * Unlike the activity binding, there is no window to fall back on. The caller must pass the
   * fragment's inflated root as source, and every listed id must exist beneath it or construction
   * throws.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each clickable view is looked up once, cast into its field, stored for unbind, and then
    // given a listener.
    View view = Utils.findRequiredView(source, R.id.home_specialplay_ll, "field 'homeSpecialplayLl' and method 'onViewClicked'");
    target.homeSpecialplayLl = Utils.castView(view, R.id.home_specialplay_ll, "field 'homeSpecialplayLl'", LinearLayout.class);
    homeSpecialplayLlView = view;
    // Every clickable view calls the same onViewClicked with itself as the argument, so the
    // fragment dispatches on the view. Debouncing suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_excellent_notes_ll, "field 'homeExcellentNotesLl' and method 'onViewClicked'");
    target.homeExcellentNotesLl = Utils.castView(view, R.id.home_excellent_notes_ll, "field 'homeExcellentNotesLl'", LinearLayout.class);
    homeExcellentNotesLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_consult_ll, "field 'homeConsultLl' and method 'onViewClicked'");
    target.homeConsultLl = Utils.castView(view, R.id.home_consult_ll, "field 'homeConsultLl'", LinearLayout.class);
    homeConsultLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_appoint_ll, "field 'homeAppointLl' and method 'onViewClicked'");
    target.homeAppointLl = Utils.castView(view, R.id.home_appoint_ll, "field 'homeAppointLl'", LinearLayout.class);
    homeAppointLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use the combined find-and-cast helper, since no listener needs the raw
    // view.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", ConvenientBanner.class);
    target.mGuidesBlurbgIv = Utils.findRequiredViewAsType(source, R.id.home_recommend_guides_blurbg_iv, "field 'mGuidesBlurbgIv'", ImageView.class);
    // Field names here drop the 'home' prefix used by the layout ids, such as mGuidesMoreLl for
    // home_recommend_guides_more_ll. The id, not the field name, is what the lookup uses.
    view = Utils.findRequiredView(source, R.id.home_recommend_guides_more_ll, "field 'mGuidesMoreLl' and method 'onViewClicked'");
    target.mGuidesMoreLl = Utils.castView(view, R.id.home_recommend_guides_more_ll, "field 'mGuidesMoreLl'", LinearLayout.class);
    mGuidesMoreLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGuidesVp = Utils.findRequiredViewAsType(source, R.id.home_recommend_guides_vp, "field 'mGuidesVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.home_play_more_tv, "field 'homePlayMoreTv' and method 'onViewClicked'");
    target.homePlayMoreTv = Utils.castView(view, R.id.home_play_more_tv, "field 'homePlayMoreTv'", TextView.class);
    homePlayMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_note_more_tv, "field 'homeNoteMoreTv' and method 'onViewClicked'");
    target.homeNoteMoreTv = Utils.castView(view, R.id.home_note_more_tv, "field 'homeNoteMoreTv'", TextView.class);
    homeNoteMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The play, note and theme lists are bound only. Their adapters and layout managers are set
    // elsewhere.
    target.homePlaysRv = Utils.findRequiredViewAsType(source, R.id.home_plays_rv, "field 'homePlaysRv'", EasyRecyclerView.class);
    target.homeNotesRv = Utils.findRequiredViewAsType(source, R.id.home_notes_rv, "field 'homeNotesRv'", EasyRecyclerView.class);
    target.mRecommendThemeRv = Utils.findRequiredViewAsType(source, R.id.home_recommend_theme_rv, "field 'mRecommendThemeRv'", EasyRecyclerView.class);
    // This image view is required but has no field; its label names only the method, so a missing
    // id reports the click binding.
    view = Utils.findRequiredView(source, R.id.home_play_more_iv, "method 'onViewClicked'");
    homePlayMoreIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // It is paired with the note 'more' text view above, and both send their clicks to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.home_note_more_iv, "method 'onViewClicked'");
    homeNoteMoreIvView = view;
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
    // The target is held locally so its fields can be cleared after the instance field is reset.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set before any clearing so a repeated unbind always reaches the exception above.
    this.target = null;

    // Only the thirteen fields bound above are cleared; the two field-less image views are handled
    // below through their stored roots.
    target.homeSpecialplayLl = null;
    target.homeExcellentNotesLl = null;
    target.homeConsultLl = null;
    target.homeAppointLl = null;
    target.homeBanner = null;
    target.mGuidesBlurbgIv = null;
    target.mGuidesMoreLl = null;
    target.mGuidesVp = null;
    target.homePlayMoreTv = null;
    target.homeNoteMoreTv = null;
    target.homePlaysRv = null;
    target.homeNotesRv = null;
    target.mRecommendThemeRv = null;

    // Detaching listeners drops each one's hold on the fragment and stops clicks reaching it after
    // unbind.
    homeSpecialplayLlView.setOnClickListener(null);
    homeSpecialplayLlView = null;
    homeExcellentNotesLlView.setOnClickListener(null);
    homeExcellentNotesLlView = null;
    homeConsultLlView.setOnClickListener(null);
    homeConsultLlView = null;
    homeAppointLlView.setOnClickListener(null);
    homeAppointLlView = null;
    mGuidesMoreLlView.setOnClickListener(null);
    mGuidesMoreLlView = null;
    homePlayMoreTvView.setOnClickListener(null);
    homePlayMoreTvView = null;
    homeNoteMoreTvView.setOnClickListener(null);
    homeNoteMoreTvView = null;
    homePlayMoreIvView.setOnClickListener(null);
    homePlayMoreIvView = null;
    homeNoteMoreIvView.setOnClickListener(null);
    homeNoteMoreIvView = null;
  }
}
