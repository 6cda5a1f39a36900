/*
 * Connects NotesCommentActivity's view fields to the layout views with matching ids, and routes
 * clicks on the back icon and on the submit text to onViewClicked. The constructor does the
 * binding, and unbind clears the fields and both click listeners.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class NotesCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private NotesCommentActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view2131690421;

  private View view2131690426;

  @UiThread
  public NotesCommentActivity_ViewBinding(NotesCommentActivity target) {
    // Looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotesCommentActivity_ViewBinding(final NotesCommentActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once when the id is absent from the layout, and the description
    // string names the field in that error.
    view = Utils.findRequiredView(source, R.id.note_comment_back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.note_comment_back_iv, "field 'backIv'", ImageView.class);
    view2131690421 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentLv = Utils.findRequiredViewAsType(source, R.id.note_comment_lv, "field 'commentLv'", ListView.class);
    target.noteCommentRefresh = Utils.findRequiredViewAsType(source, R.id.note_comment_refresh, "field 'noteCommentRefresh'", SwipeRefreshLayout.class);
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.note_comment_content_et, "field 'commentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.note_comment_submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.note_comment_submit_tv, "field 'submitTv'", TextView.class);
    view2131690426 = view;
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
    NotesCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.commentLv = null;
    target.noteCommentRefresh = null;
    target.commentEt = null;
    target.submitTv = null;

    // Clearing the listeners stops the views from keeping the activity reachable through them.
    view2131690421.setOnClickListener(null);
    view2131690421 = null;
    view2131690426.setOnClickListener(null);
    view2131690426 = null;
  }
}
