/*
 * Binds the views of a TravelNotesListActivity, found under a source view, into that activity's
 * fields, and undoes the binding in unbind. The constructor looks up each required id and casts it
 * to its field type. Five of the views also get a debounced click listener, and all five listeners
 * call the same target.onViewClicked, which tells them apart by the view passed in. Those five
 * views are also kept in this object's own fields so unbind can remove their listeners. unbind may
 * run only once, because it nulls target and every bound field.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.NoInfoView;

public class TravelNotesListActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and null afterwards is how a second unbind is
   * detected.
   */
  private TravelNotesListActivity target;

  /**
   * This field and the four after it keep the views that got click listeners, so unbind can clear
   * those listeners without looking the ids up again.
   */
  private View view2131691585;

  private View view2131691587;

  private View view2131691589;

  private View view2131690427;

  private View view2131690430;

  @UiThread
  public TravelNotesListActivity_ViewBinding(TravelNotesListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelNotesListActivity_ViewBinding(final TravelNotesListActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the failure message when the id is absent or the view
    // has the wrong type; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.travelnote_filter_hote_tv, "field 'travelnoteFilterHoteTv' and method 'onViewClicked'");
    target.travelnoteFilterHoteTv = Utils.castView(view, R.id.travelnote_filter_hote_tv, "field 'travelnoteFilterHoteTv'", TextView.class);
    view2131691585 = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain View fields are bound without a cast and get no listener.
    target.travelnoteHotV = Utils.findRequiredView(source, R.id.travelnote_hot_v, "field 'travelnoteHotV'");
    view = Utils.findRequiredView(source, R.id.travelnote_filter_new_tv, "field 'travelnoteFilterNewTv' and method 'onViewClicked'");
    target.travelnoteFilterNewTv = Utils.castView(view, R.id.travelnote_filter_new_tv, "field 'travelnoteFilterNewTv'", TextView.class);
    view2131691587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.travelnoteNewV = Utils.findRequiredView(source, R.id.travelnote_new_v, "field 'travelnoteNewV'");
    view = Utils.findRequiredView(source, R.id.travelnote_classify_tv, "field 'travelnoteClassifyTv' and method 'onViewClicked'");
    target.travelnoteClassifyTv = Utils.castView(view, R.id.travelnote_classify_tv, "field 'travelnoteClassifyTv'", TextView.class);
    view2131691589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.travelnoteClassifyV = Utils.findRequiredView(source, R.id.travelnote_classify_v, "field 'travelnoteClassifyV'");
    // findRequiredViewAsType does the lookup and the cast in one call, and is used where no
    // listener is attached.
    target.travelnoteFilterTopLl = Utils.findRequiredViewAsType(source, R.id.travelnote_filter_top_ll, "field 'travelnoteFilterTopLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.note_back_iv, "field 'noteBackIv' and method 'onViewClicked'");
    target.noteBackIv = Utils.castView(view, R.id.note_back_iv, "field 'noteBackIv'", ImageView.class);
    view2131690427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_search_iv, "field 'notesSearchIv' and method 'onViewClicked'");
    target.notesSearchIv = Utils.castView(view, R.id.notes_search_iv, "field 'notesSearchIv'", ImageView.class);
    view2131690430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notesTitleTv = Utils.findRequiredViewAsType(source, R.id.note_title_tv, "field 'notesTitleTv'", TextView.class);
    target.notesPtrv = Utils.findRequiredViewAsType(source, R.id.travelnotes_notes_ptrv, "field 'notesPtrv'", PullToRefreshRecyclerView.class);
    target.floatingButton = Utils.findRequiredViewAsType(source, R.id.travelnotes_notes_release_fab, "field 'floatingButton'", FloatingActionButton.class);
    target.discoveryNoteTopView = Utils.findRequiredView(source, R.id.discovery_notes_top_view, "field 'discoveryNoteTopView'");
    target.noinfoview = Utils.findRequiredViewAsType(source, R.id.noinfoview, "field 'noinfoview'", NoInfoView.class);
    target.notesDividerLineV = Utils.findRequiredView(source, R.id.notes_title_dividerline_v, "field 'notesDividerLineV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelNotesListActivity target = this.target;
    // A second call fails here instead of silently nulling fields on an activity that has already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the check above.
    this.target = null;

    target.travelnoteFilterHoteTv = null;
    target.travelnoteHotV = null;
    target.travelnoteFilterNewTv = null;
    target.travelnoteNewV = null;
    target.travelnoteClassifyTv = null;
    target.travelnoteClassifyV = null;
    target.travelnoteFilterTopLl = null;
    target.noteBackIv = null;
    target.notesSearchIv = null;
    target.notesTitleTv = null;
    target.notesPtrv = null;
    target.floatingButton = null;
    target.discoveryNoteTopView = null;
    target.noinfoview = null;
    target.notesDividerLineV = null;

    // Each listener captures target, so removing the listeners drops the views' references back to
    // the activity.
    view2131691585.setOnClickListener(null);
    view2131691585 = null;
    view2131691587.setOnClickListener(null);
    view2131691587 = null;
    view2131691589.setOnClickListener(null);
    view2131691589 = null;
    view2131690427.setOnClickListener(null);
    view2131690427 = null;
    view2131690430.setOnClickListener(null);
    view2131690430 = null;
  }
}
