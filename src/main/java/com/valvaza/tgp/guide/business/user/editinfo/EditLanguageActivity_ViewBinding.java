/*
 * Connects the language screen's list, title and header buttons to the activity's fields and
 * routes clicks on two of them. Either constructor finds each view by id in the source view and
 * assigns it. The back image and the right-hand title text each get a debouncing listener that
 * calls the activity's onViewClicked, which tells them apart by view id. unbind, allowed once,
 * nulls every field and removes both listeners.
 */
package com.valvaza.tgp.guide.business.user.editinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.valvaza.tgp.guide.R;

public class EditLanguageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind nulls it, which is how a second call is detected and
   * rejected.
   */
  private EditLanguageActivity target;

  /**
   * Held so unbind can remove the back listener even after the activity's field is nulled.
   */
  private View headviewBackView;

  /**
   * Held for the same reason for the Save text, which the activity may hide but still binds.
   */
  private View headviewTitleRightView;

  @UiThread
  public EditLanguageActivity_ViewBinding(EditLanguageActivity target) {
    // Uses the window's decor view, so ids are looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditLanguageActivity_ViewBinding(final EditLanguageActivity target, View source) {
    this.target = target;

    View view;
    // The list is assigned before the clickable views, and a missing id throws, naming this field.
    target.languageRv = Utils.findRequiredViewAsType(source, R.id.language_rv, "field 'languageRv'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.headview_back_iv, "field 'headviewBackIv' and method 'onViewClicked'");
    target.headviewBackIv = Utils.castView(view, R.id.headview_back_iv, "field 'headviewBackIv'", ImageView.class);
    headviewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headviewTitleTv = Utils.findRequiredViewAsType(source, R.id.headview_title_tv, "field 'headviewTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headview_title_right_tv, "field 'headviewTitleRightTv' and method 'onViewClicked'");
    target.headviewTitleRightTv = Utils.castView(view, R.id.headview_title_right_tv, "field 'headviewTitleRightTv'", TextView.class);
    headviewTitleRightView = view;
    // Routes Save taps to the same handler as back; the debounce drops a fast second tap, so one
    // press cannot run the save branch twice.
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
    EditLanguageActivity target = this.target;
    // A repeat unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageRv = null;
    target.headviewBackIv = null;
    target.headviewTitleTv = null;
    target.headviewTitleRightTv = null;

    // Removing the listeners drops the views' references back to the activity.
    headviewBackView.setOnClickListener(null);
    headviewBackView = null;
    headviewTitleRightView.setOnClickListener(null);
    headviewTitleRightView = null;
  }
}
