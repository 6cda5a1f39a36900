/*
 * Wires RealeasePlayActivity's fields to the views in its layout, sends clicks on a subset of
 * those views to the activity's single onViewClicked handler, and undoes all of it on request. The
 * constructor looks up each view by resource id inside a source view and stores it in the matching
 * activity field. For clickable views it also keeps its own reference, so the listener can be
 * removed later. unbind must run at most once after construction: it nulls the activity's fields,
 * detaches every listener it attached and drops its own references, so the view tree no longer
 * reaches the activity.
 */
package com.valvaza.tgp.guide.business.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

/**
 * Holds the activity plus one View reference per clickable view; these references exist so unbind
 * can still clear the listeners set in the constructor after the activity's own fields have been
 * nulled.
 */
public class RealeasePlayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its marker that the bindings
   * were already cleared.
   */
  private RealeasePlayActivity target;

  /**
   * Each field below keeps a clicked view as the plain View found by id, separate from the typed
   * copy stored in the activity; there are 18, one for each listener attached in the constructor,
   * and unbind walks the same 18.
   */
  private View outtingIvBackView;
  private View feedbackSubmitTvView;
  private View rlReleasePlayTitleView;
  private View rlReleasePlayLocationView;
  private View rlReleasePlayPicView;
  private View rlReleasePlayTagsView;
  private View rlReleasePlayDetailView;
  private View rlReleasePlayBackmoneyView;
  private View rlReleasePlayKindNoteView;
  private View rlReleasePlayPriceView;
  private View rlReleasePlayPriceInstrumentView;
  private View rlReleasePlayNumberMaxView;
  private View rlReleasePlayPriceNumMinView;
  private View rlReleasePlayDeadlineStarttimeView;
  private View rlReleasePlayDeadlineEndttimeView;
  private View rlReleasePlayDeadlineTimeView;
  private View rlReleasePlayMeetingPlaceView;
  private View ivPlayReleasePicView;

  @UiThread
  public RealeasePlayActivity_ViewBinding(RealeasePlayActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; the activity's content must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealeasePlayActivity_ViewBinding(final RealeasePlayActivity target, View source) {
    // source must contain every id used below, since no lookup here is optional; target is stored
    // first so unbind can later tell a live binding from a cleared one.
    this.target = target;

    // Reused scratch variable: for each clickable view it holds the untyped result of
    // findRequiredView, so the same object can be cast into the activity field, saved for unbind
    // and given a listener.
    View view;
    // findRequiredViewAsType both finds and casts; if the id is absent from source it throws, and
    // the quoted description names the field in the error, so a layout lacking R.id.root fails
    // here before any later field is bound.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.ivPalyReleaseLocation = Utils.findRequiredViewAsType(source, R.id.iv_paly_release_location, "field 'ivPalyReleaseLocation'", ImageView.class);
    target.tvReleasePlayDeadlineTime = Utils.findRequiredViewAsType(source, R.id.tv_release_play_deadline_time, "field 'tvReleasePlayDeadlineTime'", TextView.class);
    target.tvPalyReleaseTagsDesc = Utils.findRequiredViewAsType(source, R.id.tv_paly_release_tags_desc, "field 'tvPalyReleaseTagsDesc'", TextView.class);
    target.tvPalyReleasetimecontent = Utils.findRequiredViewAsType(source, R.id.tv_play_release_time_content, "field 'tvPalyReleasetimecontent'", TextView.class);
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    target.timeL2 = Utils.findRequiredViewAsType(source, R.id.time_l2, "field 'timeL2'", LinearLayout.class);
    target.timeL3 = Utils.findRequiredViewAsType(source, R.id.time_l3, "field 'timeL3'", LinearLayout.class);
    target.tvPalyReleaseDetailDesc = Utils.findRequiredViewAsType(source, R.id.tv_paly_release_detail_desc, "field 'tvPalyReleaseDetailDesc'", TextView.class);
    // Clickable views take two steps: findRequiredView locates the view, with a description naming
    // both the field and onViewClicked, then castView checks it is the field's type, ImageView
    // here; a wrong widget type in the layout fails at the cast rather than at first use.
    view = Utils.findRequiredView(source, R.id.outting_iv_back, "field 'outtingIvBack' and method 'onViewClicked'");
    target.outtingIvBack = Utils.castView(view, R.id.outting_iv_back, "field 'outtingIvBack'", ImageView.class);
    outtingIvBackView = view;
    // DebouncingOnClickListener only calls doClick for a click that is not a rapid repeat, so a
    // double tap on back reaches the activity once; the view p0 passed through is what lets the
    // shared onViewClicked tell which control was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final target parameter rather than this.target, so the listener keeps
        // its own reference to the activity until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the back button; every clickable view in this constructor feeds the same
    // onViewClicked, so that handler must check the view or its id to decide what to do.
    view = Utils.findRequiredView(source, R.id.feedback_submit_tv, "field 'feedbackSubmitTv' and method 'onViewClicked'");
    target.feedbackSubmitTv = Utils.castView(view, R.id.feedback_submit_tv, "field 'feedbackSubmitTv'", TextView.class);
    feedbackSubmitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_play_title, "field 'rlReleasePlayTitle' and method 'onViewClicked'");
    target.rlReleasePlayTitle = Utils.castView(view, R.id.rl_release_play_title, "field 'rlReleasePlayTitle'", RelativeLayout.class);
    rlReleasePlayTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_play_location, "field 'rlReleasePlayLocation' and method 'onViewClicked'");
    target.rlReleasePlayLocation = Utils.castView(view, R.id.rl_release_play_location, "field 'rlReleasePlayLocation'", RelativeLayout.class);
    rlReleasePlayLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups such as ivArrow get no listener and no saved View field, so unbind only has to
    // null them in the activity.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_release_play_pic, "field 'rlReleasePlayPic' and method 'onViewClicked'");
    target.rlReleasePlayPic = Utils.castView(view, R.id.rl_release_play_pic, "field 'rlReleasePlayPic'", RelativeLayout.class);
    rlReleasePlayPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_play_tags, "field 'rlReleasePlayTags' and method 'onViewClicked'");
    target.rlReleasePlayTags = Utils.castView(view, R.id.rl_release_play_tags, "field 'rlReleasePlayTags'", RelativeLayout.class);
    rlReleasePlayTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_play_detail, "field 'rlReleasePlayDetail' and method 'onViewClicked'");
    target.rlReleasePlayDetail = Utils.castView(view, R.id.rl_release_play_detail, "field 'rlReleasePlayDetail'", RelativeLayout.class);
    rlReleasePlayDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_play_backmoney, "field 'rlReleasePlayBackmoney' and method 'onViewClicked'");
    target.rlReleasePlayBackmoney = Utils.castView(view, R.id.rl_release_play_backmoney, "field 'rlReleasePlayBackmoney'", RelativeLayout.class);
    rlReleasePlayBackmoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_play_kind_note, "field 'rlReleasePlayKindNote' and method 'onViewClicked'");
    target.rlReleasePlayKindNote = Utils.castView(view, R.id.rl_release_play_kind_note, "field 'rlReleasePlayKindNote'", RelativeLayout.class);
    rlReleasePlayKindNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_play_price, "field 'rlReleasePlayPrice' and method 'onViewClicked'");
    target.rlReleasePlayPrice = Utils.castView(view, R.id.rl_release_play_price, "field 'rlReleasePlayPrice'", RelativeLayout.class);
    rlReleasePlayPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_play_price_instrument, "field 'rlReleasePlayPriceInstrument' and method 'onViewClicked'");
    target.rlReleasePlayPriceInstrument = Utils.castView(view, R.id.rl_release_play_price_instrument, "field 'rlReleasePlayPriceInstrument'", RelativeLayout.class);
    rlReleasePlayPriceInstrumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_play_number_max, "field 'rlReleasePlayNumberMax' and method 'onViewClicked'");
    target.rlReleasePlayNumberMax = Utils.castView(view, R.id.rl_release_play_number_max, "field 'rlReleasePlayNumberMax'", RelativeLayout.class);
    rlReleasePlayNumberMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_play_price_num_min, "field 'rlReleasePlayPriceNumMin' and method 'onViewClicked'");
    target.rlReleasePlayPriceNumMin = Utils.castView(view, R.id.rl_release_play_price_num_min, "field 'rlReleasePlayPriceNumMin'", RelativeLayout.class);
    rlReleasePlayPriceNumMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // part1 is looked up between click bindings; the order of lookups affects nothing except which
    // missing id is reported first.
    target.part1 = Utils.findRequiredViewAsType(source, R.id.part1, "field 'part1'", LinearLayout.class);
    target.rlReleasePlayTimes = Utils.findRequiredViewAsType(source, R.id.rl_release_play_times, "field 'rlReleasePlayTimes'", RelativeLayout.class);
    target.tvPlayReleaseStartTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_play_release_start_time_desc, "field 'tvPlayReleaseStartTimeDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_release_play_deadline_starttime, "field 'rlReleasePlayDeadlineStarttime' and method 'onViewClicked'");
    // Unlike most rows, the start and end time rows are cast to LinearLayout; the layout's element
    // for these ids must match, or castView throws.
    target.rlReleasePlayDeadlineStarttime = Utils.castView(view, R.id.rl_release_play_deadline_starttime, "field 'rlReleasePlayDeadlineStarttime'", LinearLayout.class);
    rlReleasePlayDeadlineStarttimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The end-time text and label are bound as plain views; of the end-time views, only the row at
    // rl_release_play_deadline_endttime receives clicks.
    target.tvReleasePlayDeadlineEndtime = Utils.findRequiredViewAsType(source, R.id.tv_release_play_deadline_endtime, "field 'tvReleasePlayDeadlineEndtime'", TextView.class);
    target.tvPlayReleaseEndTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_play_release_end_time_desc, "field 'tvPlayReleaseEndTimeDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_release_play_deadline_endttime, "field 'rlReleasePlayDeadlineEndttime' and method 'onViewClicked'");
    target.rlReleasePlayDeadlineEndttime = Utils.castView(view, R.id.rl_release_play_deadline_endttime, "field 'rlReleasePlayDeadlineEndttime'", LinearLayout.class);
    rlReleasePlayDeadlineEndttimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deadlineIv = Utils.findRequiredViewAsType(source, R.id.deadline_iv, "field 'deadlineIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_release_play_deadline_time, "field 'rlReleasePlayDeadlineTime' and method 'onViewClicked'");
    target.rlReleasePlayDeadlineTime = Utils.castView(view, R.id.rl_release_play_deadline_time, "field 'rlReleasePlayDeadlineTime'", RelativeLayout.class);
    rlReleasePlayDeadlineTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // part2, like part1, is stored for the activity's use only; this class never reads it again
    // after binding.
    target.part2 = Utils.findRequiredViewAsType(source, R.id.part2, "field 'part2'", LinearLayout.class);
    target.meetingIv = Utils.findRequiredViewAsType(source, R.id.meeting_iv, "field 'meetingIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_release_play_meetingPlace, "field 'rlReleasePlayMeetingPlace' and method 'onViewClicked'");
    target.rlReleasePlayMeetingPlace = Utils.castView(view, R.id.rl_release_play_meetingPlace, "field 'rlReleasePlayMeetingPlace'", RelativeLayout.class);
    rlReleasePlayMeetingPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPalyReleaseTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_paly_release_title_desc, "field 'tvPalyReleaseTitleDesc'", TextView.class);
    target.tvPalyReleaseLocationDesc = Utils.findRequiredViewAsType(source, R.id.tv_paly_release_location_desc, "field 'tvPalyReleaseLocationDesc'", TextView.class);
    target.tvPalyReleasePriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_paly_release_price_desc, "field 'tvPalyReleasePriceDesc'", TextView.class);
    target.tvPalyReleasePriceInstrumentDesc = Utils.findRequiredViewAsType(source, R.id.tv_paly_release_price_instrument_desc, "field 'tvPalyReleasePriceInstrumentDesc'", TextView.class);
    // The picture ImageView is clickable in addition to its row rlReleasePlayPic; each reaches
    // onViewClicked with its own view as the argument.
    view = Utils.findRequiredView(source, R.id.iv_play_release_pic, "field 'ivPlayReleasePic' and method 'onViewClicked'");
    target.ivPlayReleasePic = Utils.castView(view, R.id.iv_play_release_pic, "field 'ivPlayReleasePic'", ImageView.class);
    ivPlayReleasePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups are plain field bindings, and the last one ends the constructor, so
    // once it returns every bound field in the activity is non-null.
    target.tvReleasePlayMeetingplace = Utils.findRequiredViewAsType(source, R.id.tv_release_play_meetingplace, "field 'tvReleasePlayMeetingplace'", TextView.class);
    target.tvPalyReleaseIvKindmind = Utils.findRequiredViewAsType(source, R.id.tv_paly_release_iv_kindmind, "field 'tvPalyReleaseIvKindmind'", TextView.class);
    target.ivPalyReleasePrice = Utils.findRequiredViewAsType(source, R.id.iv_paly_release_price, "field 'ivPalyReleasePrice'", ImageView.class);
    target.ivPalyReleasePriceInstrument = Utils.findRequiredViewAsType(source, R.id.iv_paly_release_price_instrument, "field 'ivPalyReleasePriceInstrument'", ImageView.class);
    target.ivKindmind = Utils.findRequiredViewAsType(source, R.id.iv_kindmind, "field 'ivKindmind'", ImageView.class);
    // The declared type TextView is checked against whatever widget the id resolves to; any
    // TextView subclass passes the cast.
    target.etReleasePlayMaxnum = Utils.findRequiredViewAsType(source, R.id.tv_release_play_maxnum, "field 'etReleasePlayMaxnum'", TextView.class);
    target.etReleasePlayMinnum = Utils.findRequiredViewAsType(source, R.id.tv_release_play_minnum, "field 'etReleasePlayMinnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealeasePlayActivity target = this.target;
    // A second call throws IllegalStateException instead of silently repeating; the check works
    // because target is nulled on the next line before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected with the window even if the
    // activity object outlives it; reading any of these fields after unbind yields null.
    target.root = null;
    target.ivPalyReleaseLocation = null;
    target.tvReleasePlayDeadlineTime = null;
    target.tvPalyReleaseTagsDesc = null;
    target.tvPalyReleasetimecontent = null;
    target.timeLl = null;
    target.timeL2 = null;
    target.timeL3 = null;
    target.tvPalyReleaseDetailDesc = null;
    target.outtingIvBack = null;
    target.feedbackSubmitTv = null;
    target.rlReleasePlayTitle = null;
    target.rlReleasePlayLocation = null;
    target.ivArrow = null;
    target.rlReleasePlayPic = null;
    target.rlReleasePlayTags = null;
    target.rlReleasePlayDetail = null;
    target.rlReleasePlayBackmoney = null;
    target.rlReleasePlayKindNote = null;
    target.rlReleasePlayPrice = null;
    target.rlReleasePlayPriceInstrument = null;
    target.rlReleasePlayNumberMax = null;
    target.rlReleasePlayPriceNumMin = null;
    target.part1 = null;
    target.rlReleasePlayTimes = null;
    target.tvPlayReleaseStartTimeDesc = null;
    target.rlReleasePlayDeadlineStarttime = null;
    target.tvReleasePlayDeadlineEndtime = null;
    target.tvPlayReleaseEndTimeDesc = null;
    target.rlReleasePlayDeadlineEndttime = null;
    target.deadlineIv = null;
    target.rlReleasePlayDeadlineTime = null;
    target.part2 = null;
    target.meetingIv = null;
    target.rlReleasePlayMeetingPlace = null;
    target.tvPalyReleaseTitleDesc = null;
    target.tvPalyReleaseLocationDesc = null;
    target.tvPalyReleasePriceDesc = null;
    target.tvPalyReleasePriceInstrumentDesc = null;
    target.ivPlayReleasePic = null;
    target.tvReleasePlayMeetingplace = null;
    target.tvPalyReleaseIvKindmind = null;
    target.ivPalyReleasePrice = null;
    target.ivPalyReleasePriceInstrument = null;
    target.ivKindmind = null;
    target.etReleasePlayMaxnum = null;
    target.etReleasePlayMinnum = null;

    // Listener removal goes through the saved View fields, not the activity's fields, since those
    // were just set to null; clearing the listener drops the anonymous class and with it its
    // captured reference to the activity.
    outtingIvBackView.setOnClickListener(null);
    outtingIvBackView = null;
    feedbackSubmitTvView.setOnClickListener(null);
    feedbackSubmitTvView = null;
    rlReleasePlayTitleView.setOnClickListener(null);
    rlReleasePlayTitleView = null;
    rlReleasePlayLocationView.setOnClickListener(null);
    rlReleasePlayLocationView = null;
    rlReleasePlayPicView.setOnClickListener(null);
    rlReleasePlayPicView = null;
    rlReleasePlayTagsView.setOnClickListener(null);
    rlReleasePlayTagsView = null;
    rlReleasePlayDetailView.setOnClickListener(null);
    rlReleasePlayDetailView = null;
    rlReleasePlayBackmoneyView.setOnClickListener(null);
    rlReleasePlayBackmoneyView = null;
    rlReleasePlayKindNoteView.setOnClickListener(null);
    rlReleasePlayKindNoteView = null;
    rlReleasePlayPriceView.setOnClickListener(null);
    rlReleasePlayPriceView = null;
    rlReleasePlayPriceInstrumentView.setOnClickListener(null);
    rlReleasePlayPriceInstrumentView = null;
    rlReleasePlayNumberMaxView.setOnClickListener(null);
    rlReleasePlayNumberMaxView = null;
    rlReleasePlayPriceNumMinView.setOnClickListener(null);
    rlReleasePlayPriceNumMinView = null;
    rlReleasePlayDeadlineStarttimeView.setOnClickListener(null);
    rlReleasePlayDeadlineStarttimeView = null;
    rlReleasePlayDeadlineEndttimeView.setOnClickListener(null);
    rlReleasePlayDeadlineEndttimeView = null;
    rlReleasePlayDeadlineTimeView.setOnClickListener(null);
    rlReleasePlayDeadlineTimeView = null;
    rlReleasePlayMeetingPlaceView.setOnClickListener(null);
    rlReleasePlayMeetingPlaceView = null;
    // The last pair mirrors the last listener set in the constructor; adding a clickable view
    // needs a field, a listener in the constructor and a matching pair here, or that listener
    // survives unbind.
    ivPlayReleasePicView.setOnClickListener(null);
    ivPlayReleasePicView = null;
  }
}
