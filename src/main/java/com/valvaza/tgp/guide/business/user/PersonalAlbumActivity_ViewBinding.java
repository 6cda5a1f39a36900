/*
 * Binds PersonalAlbumActivity's three views by id and sends clicks on the back icon and the save
 * text to its onViewClicked; unbind undoes both.
 */
package com.valvaza.tgp.guide.business.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class PersonalAlbumActivity_ViewBinding implements Unbinder {
  private PersonalAlbumActivity target;

  private View view2131690226;

  private View view2131690227;

  @UiThread
  public PersonalAlbumActivity_ViewBinding(PersonalAlbumActivity target) {
    // Views are looked up inside the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalAlbumActivity_ViewBinding(final PersonalAlbumActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.album_back_iv, "field 'albumBackIv' and method 'onViewClicked'");
    target.albumBackIv = Utils.castView(view, R.id.album_back_iv, "field 'albumBackIv'", ImageView.class);
    view2131690226 = view;
    // DebouncingOnClickListener ignores repeat taps that follow a click too closely, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_save_tv, "field 'albumSaveTv' and method 'onViewClicked'");
    target.albumSaveTv = Utils.castView(view, R.id.album_save_tv, "field 'albumSaveTv'", TextView.class);
    view2131690227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.albumUploadImgRv = Utils.findRequiredViewAsType(source, R.id.album_upload_img_rv, "field 'albumUploadImgRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAlbumActivity target = this.target;
    // Unbinding is allowed once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumBackIv = null;
    target.albumSaveTv = null;
    target.albumUploadImgRv = null;

    // Clearing the listeners drops the views' hold on the activity through the click lambdas.
    view2131690226.setOnClickListener(null);
    view2131690226 = null;
    view2131690227.setOnClickListener(null);
    view2131690227 = null;
  }
}
