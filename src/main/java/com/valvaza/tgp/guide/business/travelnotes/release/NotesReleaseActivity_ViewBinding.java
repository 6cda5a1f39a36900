/*
 * Connects NotesReleaseActivity's view fields to the views in its layout and routes clicks on five
 * of them to its onViewClicked method. The constructor looks up each id under the given root view,
 * casts it to the field's type and stores it on the activity. The clickable views are also kept
 * here so unbind can detach their listeners. unbind may run once, after which the activity's view
 * fields are null.
 */
package com.valvaza.tgp.guide.business.travelnotes.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class NotesReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null to mark the bindings as
   * cleared.
   */
  private NotesReleaseActivity target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners; each pairs
   * with one click binding in the constructor.
   */
  private View view2131689975;

  private View view2131689977;

  private View view2131689981;

  private View view2131689982;

  private View view2131689984;

  @UiThread
  public NotesReleaseActivity_ViewBinding(NotesReleaseActivity target) {
    // Uses the window's decor view as the search root, so each id must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotesReleaseActivity_ViewBinding(final NotesReleaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.release_note_back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.release_note_back_iv, "field 'backIv'", ImageView.class);
    view2131689975 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on the previous one. Every
    // bound view calls the same onViewClicked, which tells them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast, not kept in a field here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.release_note_title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.release_note_submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.release_note_submit_tv, "field 'submitTv'", TextView.class);
    view2131689977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.release_note_input_title_et, "field 'titleEt'", EditText.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.release_note_input_content_et, "field 'contentEt'", EditText.class);
    target.uploadPicRv = Utils.findRequiredViewAsType(source, R.id.release_note_uploadpic_rv, "field 'uploadPicRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.release_note_address_tv, "field 'addressTv' and method 'onViewClicked'");
    target.addressTv = Utils.castView(view, R.id.release_note_address_tv, "field 'addressTv'", TextView.class);
    view2131689981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_note_time_tv, "field 'timeTv' and method 'onViewClicked'");
    target.timeTv = Utils.castView(view, R.id.release_note_time_tv, "field 'timeTv'", TextView.class);
    view2131689982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_note_tag_tv, "field 'tagTv' and method 'onViewClicked'");
    target.tagTv = Utils.castView(view, R.id.release_note_tag_tv, "field 'tagTv'", TextView.class);
    view2131689984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagLl = Utils.findRequiredViewAsType(source, R.id.release_note_tag_ll, "field 'tagLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotesReleaseActivity target = this.target;
    // A second unbind call fails at once instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.backIv = null;
    target.titleTv = null;
    target.submitTv = null;
    target.titleEt = null;
    target.contentEt = null;
    target.uploadPicRv = null;
    target.addressTv = null;
    target.timeTv = null;
    target.tagTv = null;
    target.tagLl = null;

    // Each listener captured target, so detaching them drops the views' path back to the activity.
    view2131689975.setOnClickListener(null);
    view2131689975 = null;
    view2131689977.setOnClickListener(null);
    view2131689977 = null;
    view2131689981.setOnClickListener(null);
    view2131689981 = null;
    view2131689982.setOnClickListener(null);
    view2131689982 = null;
    view2131689984.setOnClickListener(null);
    view2131689984 = null;
  }
}
