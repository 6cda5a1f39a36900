/*
 * Binds the views of a notes-editing layout to fields on a NotesEditActivity and sends clicks on
 * seven of them to the activity's single onViewClicked handler, following Butter Knife's Unbinder
 * contract. The two-argument constructor finds each required view under a root view, casts it and
 * stores it on the target. For the clickable views it also keeps the view in a field here, so that
 * its listener can be removed later. unbind may succeed only once after construction: it clears
 * the activity's fields and detaches every listener the constructor set.
 */
package com.valvaza.tgp.guide.business.travelnotes.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class NotesEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which makes it the flag that rejects a second call.
   */
  private NotesEditActivity target;

  /**
   * Each of these seven fields holds a clickable view. The view is kept only so that unbind can
   * remove the listener installed on it.
   */
  private View view2131689993;

  private View view2131689994;

  private View view2131689995;

  private View view2131689997;

  private View view2131690002;

  private View view2131690005;

  private View view2131690006;

  @UiThread
  public NotesEditActivity_ViewBinding(NotesEditActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity
    // hierarchy. The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotesEditActivity_ViewBinding(final NotesEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the quoted field if the id is missing
    // or the view has another type. A layout change therefore fails at bind time instead of
    // leaving a null field.
    target.notesEditBgIv = Utils.findRequiredViewAsType(source, R.id.notes_edit_bg_iv, "field 'notesEditBgIv'", ImageView.class);
    // The plain View is looked up first so that the same object can be cast for the field and also
    // stored for listener removal.
    view = Utils.findRequiredView(source, R.id.notes_edit_back_iv, "field 'notesEditBackIv' and method 'onViewClicked'");
    target.notesEditBackIv = Utils.castView(view, R.id.notes_edit_back_iv, "field 'notesEditBackIv'", ImageView.class);
    view2131689993 = view;
    // Debouncing suppresses rapid repeat clicks. All seven listeners call the same onViewClicked,
    // which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_edit_del_iv, "field 'notesEditDelIv' and method 'onViewClicked'");
    target.notesEditDelIv = Utils.castView(view, R.id.notes_edit_del_iv, "field 'notesEditDelIv'", ImageView.class);
    view2131689994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_edit_changebg_tv, "field 'notesEditChangebgTv' and method 'onViewClicked'");
    target.notesEditChangebgTv = Utils.castView(view, R.id.notes_edit_changebg_tv, "field 'notesEditChangebgTv'", TextView.class);
    view2131689995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so no view is stored here and unbind only nulls the activity
    // field.
    target.notesEditTitleTv = Utils.findRequiredViewAsType(source, R.id.notes_edit_title_tv, "field 'notesEditTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notes_edit_title_change_iv, "field 'notesEditTitleChangeIv' and method 'onViewClicked'");
    target.notesEditTitleChangeIv = Utils.castView(view, R.id.notes_edit_title_change_iv, "field 'notesEditTitleChangeIv'", ImageView.class);
    view2131689997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three tag text views and their container are display-only bindings with no click
    // handling.
    target.notesEditTagleftTv = Utils.findRequiredViewAsType(source, R.id.notes_edit_tagleft_tv, "field 'notesEditTagleftTv'", TextView.class);
    target.notesEditTagmiddleTv = Utils.findRequiredViewAsType(source, R.id.notes_edit_tagmiddle_tv, "field 'notesEditTagmiddleTv'", TextView.class);
    target.notesEditTagrightTv = Utils.findRequiredViewAsType(source, R.id.notes_edit_tagright_tv, "field 'notesEditTagrightTv'", TextView.class);
    target.notesEditTagsLl = Utils.findRequiredViewAsType(source, R.id.notes_edit_tags_ll, "field 'notesEditTagsLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.notes_edit_changetag_tv, "field 'notesEditChangetagTv' and method 'onViewClicked'");
    target.notesEditChangetagTv = Utils.castView(view, R.id.notes_edit_changetag_tv, "field 'notesEditChangetagTv'", TextView.class);
    view2131690002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WebView is bound as a field only and gets no click listener.
    target.notesEditWebview = Utils.findRequiredViewAsType(source, R.id.notes_edit_webview, "field 'notesEditWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.notes_edit_add_tv, "field 'notesEditAddTv' and method 'onViewClicked'");
    target.notesEditAddTv = Utils.castView(view, R.id.notes_edit_add_tv, "field 'notesEditAddTv'", TextView.class);
    view2131690005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable view; the constructor ends once its listener is attached.
    view = Utils.findRequiredView(source, R.id.notes_edit_end_tv, "field 'notesEditEndTv' and method 'onViewClicked'");
    target.notesEditEndTv = Utils.castView(view, R.id.notes_edit_end_tv, "field 'notesEditEndTv'", TextView.class);
    view2131690006 = view;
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
    NotesEditActivity target = this.target;
    // A repeated call lands here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views. Any code that reads these
    // fields after unbind gets null.
    target.notesEditBgIv = null;
    target.notesEditBackIv = null;
    target.notesEditDelIv = null;
    target.notesEditChangebgTv = null;
    target.notesEditTitleTv = null;
    target.notesEditTitleChangeIv = null;
    target.notesEditTagleftTv = null;
    target.notesEditTagmiddleTv = null;
    target.notesEditTagrightTv = null;
    target.notesEditTagsLl = null;
    target.notesEditChangetagTv = null;
    target.notesEditWebview = null;
    target.notesEditAddTv = null;
    target.notesEditEndTv = null;

    // Clearing each listener removes the link from the view to the anonymous listener, which
    // captures the activity. The stored view is nulled afterwards, so the binding keeps no views.
    view2131689993.setOnClickListener(null);
    view2131689993 = null;
    view2131689994.setOnClickListener(null);
    view2131689994 = null;
    view2131689995.setOnClickListener(null);
    view2131689995 = null;
    view2131689997.setOnClickListener(null);
    view2131689997 = null;
    view2131690002.setOnClickListener(null);
    view2131690002 = null;
    view2131690005.setOnClickListener(null);
    view2131690005 = null;
    view2131690006.setOnClickListener(null);
    view2131690006 = null;
  }
}
