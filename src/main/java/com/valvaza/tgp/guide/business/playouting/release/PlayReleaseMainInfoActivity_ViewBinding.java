/*
 * Binds PlayReleaseMainInfoActivity's fields to the views of its layout and sends clicks on
 * eighteen of them to the activity's single onViewClicked method. The constructor finds each view
 * by id, checks its type and writes it into the activity. Views that take clicks are also saved in
 * this object's own fields and given a debouncing listener. unbind nulls every activity field set
 * here and detaches every listener through the saved references. Because all clicks share one
 * handler, the activity receives the clicked view and must tell the sources apart from it.
 */
package com.valvaza.tgp.guide.business.playouting.release;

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

public class PlayReleaseMainInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as already
   * released.
   */
  private PlayReleaseMainInfoActivity target;

  /**
   * This field and the View fields after it hold only the clickable views. unbind nulls the
   * activity's own fields for them first, so these copies are what still let unbind reach each
   * view and remove its listener.
   */
  private View view2131297009;

  private View view2131298439;

  private View view2131298040;

  private View view2131297854;

  private View view2131298264;

  private View view2131298101;

  private View view2131298171;

  private View view2131298176;

  private View view2131298151;

  private View view2131298164;

  private View view2131298156;

  private View view2131298135;

  private View view2131298142;

  private View view2131298133;

  private View view2131690283;

  private View view2131690287;

  private View view2131690291;

  private View view2131297360;

  @UiThread
  public PlayReleaseMainInfoActivity_ViewBinding(PlayReleaseMainInfoActivity target) {
    // Looks up every view inside the window's decor view, which holds the layout only after the
    // activity has set its content view; calling this earlier makes the first required lookup
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayReleaseMainInfoActivity_ViewBinding(final PlayReleaseMainInfoActivity target,
      View source) {
    // Stored before any lookup so unbind can later find the activity; if a lookup below throws,
    // construction stops and the remaining fields stay unset.
    this.target = target;

    // Reused for each clickable view: it briefly holds the untyped view, so the activity field and
    // the saved listener reference both come from one lookup.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not the requested class;
    // the quoted text names the field in that error message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.ivPalyReleaseLocation = Utils.findRequiredViewAsType(source, R.id.iv_paly_release_location, "field 'ivPalyReleaseLocation'", ImageView.class);
    target.tvReleasePlayDeadlineTime = Utils.findRequiredViewAsType(source, R.id.tv_release_play_deadline_time, "field 'tvReleasePlayDeadlineTime'", TextView.class);
    target.tvPalyReleaseTagsDesc = Utils.findRequiredViewAsType(source, R.id.tv_paly_release_tags_desc, "field 'tvPalyReleaseTagsDesc'", TextView.class);
    target.tvPalyReleasetimecontent = Utils.findRequiredViewAsType(source, R.id.tv_play_release_time_content, "field 'tvPalyReleasetimecontent'", TextView.class);
    // timeLl, timeL2 and timeL3 are each checked as LinearLayout, so their layout elements must
    // stay of that type.
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    target.timeL2 = Utils.findRequiredViewAsType(source, R.id.time_l2, "field 'timeL2'", LinearLayout.class);
    target.timeL3 = Utils.findRequiredViewAsType(source, R.id.time_l3, "field 'timeL3'", LinearLayout.class);
    target.tvPalyReleaseDetailDesc = Utils.findRequiredViewAsType(source, R.id.tv_paly_release_detail_desc, "field 'tvPalyReleaseDetailDesc'", TextView.class);
    // Clickable views take two steps: findRequiredView fetches the view, then castView checks it
    // against ImageView, so changing the widget type in the layout fails here at binding time
    // rather than at first use.
    view = Utils.findRequiredView(source, R.id.outting_iv_back, "field 'outtingIvBack' and method 'onViewClicked'");
    target.outtingIvBack = Utils.castView(view, R.id.outting_iv_back, "field 'outtingIvBack'", ImageView.class);
    view2131297009 = view;
    // The listener captures the constructor's target parameter rather than this.target, so it
    // would keep calling the activity even after unbind nulls the field; that is why unbind
    // removes it. DebouncingOnClickListener ignores clicks that arrive before it re-enables itself
    // on the main thread, and that flag is shared by all such listeners, so a quick double tap,
    // even across two bound views, calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click on the submit text reaches the same onViewClicked as the back image and every row
    // below, with this view passed in.
    view = Utils.findRequiredView(source, R.id.feedback_submit_tv, "field 'feedbackSubmitTv' and method 'onViewClicked'");
    target.feedbackSubmitTv = Utils.castView(view, R.id.feedback_submit_tv, "field 'feedbackSubmitTv'", TextView.class);
    view2131298439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row containers are cast to RelativeLayout; if a row's element in the layout changes to
    // another ViewGroup type, castView throws during binding.
    view = Utils.findRequiredView(source, R.id.rl_release_play_title, "field 'rlReleasePlayTitle' and method 'onViewClicked'");
    target.rlReleasePlayTitle = Utils.castView(view, R.id.rl_release_play_title, "field 'rlReleasePlayTitle'", RelativeLayout.class);
    view2131298040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_play_location, "field 'rlReleasePlayLocation' and method 'onViewClicked'");
    target.rlReleasePlayLocation = Utils.castView(view, R.id.rl_release_play_location, "field 'rlReleasePlayLocation'", RelativeLayout.class);
    view2131297854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivArrow, like the other non-clickable views bound here, gets only a field assignment and no
    // saved reference, because unbind has no listener to remove from it.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_release_play_pic, "field 'rlReleasePlayPic' and method 'onViewClicked'");
    target.rlReleasePlayPic = Utils.castView(view, R.id.rl_release_play_pic, "field 'rlReleasePlayPic'", RelativeLayout.class);
    view2131298264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_play_tags, "field 'rlReleasePlayTags' and method 'onViewClicked'");
    target.rlReleasePlayTags = Utils.castView(view, R.id.rl_release_play_tags, "field 'rlReleasePlayTags'", RelativeLayout.class);
    view2131298101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_play_detail, "field 'rlReleasePlayDetail' and method 'onViewClicked'");
    target.rlReleasePlayDetail = Utils.castView(view, R.id.rl_release_play_detail, "field 'rlReleasePlayDetail'", RelativeLayout.class);
    view2131298171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_play_backmoney, "field 'rlReleasePlayBackmoney' and method 'onViewClicked'");
    target.rlReleasePlayBackmoney = Utils.castView(view, R.id.rl_release_play_backmoney, "field 'rlReleasePlayBackmoney'", RelativeLayout.class);
    view2131298176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_play_kind_note, "field 'rlReleasePlayKindNote' and method 'onViewClicked'");
    target.rlReleasePlayKindNote = Utils.castView(view, R.id.rl_release_play_kind_note, "field 'rlReleasePlayKindNote'", RelativeLayout.class);
    view2131298151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_play_price, "field 'rlReleasePlayPrice' and method 'onViewClicked'");
    target.rlReleasePlayPrice = Utils.castView(view, R.id.rl_release_play_price, "field 'rlReleasePlayPrice'", RelativeLayout.class);
    view2131298164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_play_price_instrument, "field 'rlReleasePlayPriceInstrument' and method 'onViewClicked'");
    target.rlReleasePlayPriceInstrument = Utils.castView(view, R.id.rl_release_play_price_instrument, "field 'rlReleasePlayPriceInstrument'", RelativeLayout.class);
    view2131298156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_play_number_max, "field 'rlReleasePlayNumberMax' and method 'onViewClicked'");
    target.rlReleasePlayNumberMax = Utils.castView(view, R.id.rl_release_play_number_max, "field 'rlReleasePlayNumberMax'", RelativeLayout.class);
    view2131298135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_play_price_num_min, "field 'rlReleasePlayPriceNumMin' and method 'onViewClicked'");
    target.rlReleasePlayPriceNumMin = Utils.castView(view, R.id.rl_release_play_price_num_min, "field 'rlReleasePlayPriceNumMin'", RelativeLayout.class);
    view2131298142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // part1 and part2 are bound as LinearLayout containers with no click handling; the activity
    // receives them only as fields.
    target.part1 = Utils.findRequiredViewAsType(source, R.id.part1, "field 'part1'", LinearLayout.class);
    target.rlReleasePlayTimes = Utils.findRequiredViewAsType(source, R.id.rl_release_play_times, "field 'rlReleasePlayTimes'", RelativeLayout.class);
    target.tvPlayReleaseStartTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_play_release_start_time_desc, "field 'tvPlayReleaseStartTimeDesc'", TextView.class);
    // Unlike most neighbouring rows, the start-time and end-time rows are cast to LinearLayout, so
    // their layout elements must stay LinearLayouts for this cast to pass.
    view = Utils.findRequiredView(source, R.id.rl_release_play_deadline_starttime, "field 'rlReleasePlayDeadlineStarttime' and method 'onViewClicked'");
    target.rlReleasePlayDeadlineStarttime = Utils.castView(view, R.id.rl_release_play_deadline_starttime, "field 'rlReleasePlayDeadlineStarttime'", LinearLayout.class);
    view2131298133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReleasePlayDeadlineEndtime = Utils.findRequiredViewAsType(source, R.id.tv_release_play_deadline_endtime, "field 'tvReleasePlayDeadlineEndtime'", TextView.class);
    target.tvPlayReleaseEndTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_play_release_end_time_desc, "field 'tvPlayReleaseEndTimeDesc'", TextView.class);
    // The id spelling rl_release_play_deadline_endttime must match the id declared in the layout
    // exactly, or the required lookup fails.
    view = Utils.findRequiredView(source, R.id.rl_release_play_deadline_endttime, "field 'rlReleasePlayDeadlineEndttime' and method 'onViewClicked'");
    target.rlReleasePlayDeadlineEndttime = Utils.castView(view, R.id.rl_release_play_deadline_endttime, "field 'rlReleasePlayDeadlineEndttime'", LinearLayout.class);
    view2131690283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deadlineIv = Utils.findRequiredViewAsType(source, R.id.deadline_iv, "field 'deadlineIv'", ImageView.class);
    // Its saved reference, like every other one, is detached in unbind in the same order in which
    // the listeners are attached here.
    view = Utils.findRequiredView(source, R.id.rl_release_play_deadline_time, "field 'rlReleasePlayDeadlineTime' and method 'onViewClicked'");
    target.rlReleasePlayDeadlineTime = Utils.castView(view, R.id.rl_release_play_deadline_time, "field 'rlReleasePlayDeadlineTime'", RelativeLayout.class);
    view2131690287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // part2, meetingIv and deadlineIv are display-only bindings; only the rows next to them take
    // clicks.
    target.part2 = Utils.findRequiredViewAsType(source, R.id.part2, "field 'part2'", LinearLayout.class);
    target.meetingIv = Utils.findRequiredViewAsType(source, R.id.meeting_iv, "field 'meetingIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_release_play_meetingPlace, "field 'rlReleasePlayMeetingPlace' and method 'onViewClicked'");
    target.rlReleasePlayMeetingPlace = Utils.castView(view, R.id.rl_release_play_meetingPlace, "field 'rlReleasePlayMeetingPlace'", RelativeLayout.class);
    view2131690291 = view;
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
    // The picture image has its own listener, separate from the rlReleasePlayPic row, so
    // onViewClicked receives whichever of the two views handled the tap.
    view = Utils.findRequiredView(source, R.id.iv_play_release_pic, "field 'ivPlayReleasePic' and method 'onViewClicked'");
    target.ivPlayReleasePic = Utils.castView(view, R.id.iv_play_release_pic, "field 'ivPlayReleasePic'", ImageView.class);
    view2131297360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvReleasePlayMeetingplace and the views after it are display-only, but their lookups are
    // still required, so binding fails if the layout lacks any of them.
    target.tvReleasePlayMeetingplace = Utils.findRequiredViewAsType(source, R.id.tv_release_play_meetingplace, "field 'tvReleasePlayMeetingplace'", TextView.class);
    target.tvPalyReleaseIvKindmind = Utils.findRequiredViewAsType(source, R.id.tv_paly_release_iv_kindmind, "field 'tvPalyReleaseIvKindmind'", TextView.class);
    target.ivPalyReleasePrice = Utils.findRequiredViewAsType(source, R.id.iv_paly_release_price, "field 'ivPalyReleasePrice'", ImageView.class);
    target.ivPalyReleasePriceInstrument = Utils.findRequiredViewAsType(source, R.id.iv_paly_release_price_instrument, "field 'ivPalyReleasePriceInstrument'", ImageView.class);
    target.ivKindmind = Utils.findRequiredViewAsType(source, R.id.iv_kindmind, "field 'ivKindmind'", ImageView.class);
    // etReleasePlayMaxnum and etReleasePlayMinnum are bound to tv_release_play_maxnum and
    // tv_release_play_minnum and checked only as TextView, so either widget may be a TextView or
    // any subclass of it.
    target.etReleasePlayMaxnum = Utils.findRequiredViewAsType(source, R.id.tv_release_play_maxnum, "field 'etReleasePlayMaxnum'", TextView.class);
    target.etReleasePlayMinnum = Utils.findRequiredViewAsType(source, R.id.tv_release_play_minnum, "field 'etReleasePlayMinnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayReleaseMainInfoActivity target = this.target;
    // A second call finds the field already null and throws, so unbinding cannot silently run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so the views can be
    // garbage-collected once nothing else holds them.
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

    // Each listener holds the activity through the captured target, so detaching it breaks the
    // link from view to activity; the saved fields are then nulled so this object keeps no views
    // either.
    view2131297009.setOnClickListener(null);
    view2131297009 = null;
    view2131298439.setOnClickListener(null);
    view2131298439 = null;
    view2131298040.setOnClickListener(null);
    view2131298040 = null;
    view2131297854.setOnClickListener(null);
    view2131297854 = null;
    view2131298264.setOnClickListener(null);
    view2131298264 = null;
    view2131298101.setOnClickListener(null);
    view2131298101 = null;
    view2131298171.setOnClickListener(null);
    view2131298171 = null;
    view2131298176.setOnClickListener(null);
    view2131298176 = null;
    view2131298151.setOnClickListener(null);
    view2131298151 = null;
    view2131298164.setOnClickListener(null);
    view2131298164 = null;
    view2131298156.setOnClickListener(null);
    view2131298156 = null;
    view2131298135.setOnClickListener(null);
    view2131298135 = null;
    view2131298142.setOnClickListener(null);
    view2131298142 = null;
    view2131298133.setOnClickListener(null);
    view2131298133 = null;
    view2131690283.setOnClickListener(null);
    view2131690283 = null;
    view2131690287.setOnClickListener(null);
    view2131690287 = null;
    view2131690291.setOnClickListener(null);
    view2131690291 = null;
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
  }
}
