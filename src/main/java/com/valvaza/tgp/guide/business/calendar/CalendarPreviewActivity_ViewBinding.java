/*
 * Wires CalendarPreviewActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id under a root view and stores it in the matching
 * activity field. The back icon and the set-price text get click listeners that forward to
 * onViewClicked. Those two views are kept in fields so that unbind can remove their listeners.
 * unbind nulls every bound field and may run only once.
 */
package com.valvaza.tgp.guide.business.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.valvaza.tgp.guide.R;

public class CalendarPreviewActivity_ViewBinding implements Unbinder {
  private CalendarPreviewActivity target;

  private View view2131689731;

  private View view2131689735;

  @UiThread
  public CalendarPreviewActivity_ViewBinding(CalendarPreviewActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarPreviewActivity_ViewBinding(final CalendarPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method in the description
    // string if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.calendar_back_iv, "field 'calendarBackIv' and method 'onViewClicked'");
    target.calendarBackIv = Utils.castView(view, R.id.calendar_back_iv, "field 'calendarBackIv'", ImageView.class);
    view2131689731 = view;
    // DebouncingOnClickListener ignores taps that arrive too quickly after the previous one, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.calendarDatelineIv = Utils.findRequiredViewAsType(source, R.id.calendar_dateline_iv, "field 'calendarDatelineIv'", ImageView.class);
    target.calendarDatelineLl = Utils.findRequiredViewAsType(source, R.id.calendar_dateline_ll, "field 'calendarDatelineLl'", LinearLayout.class);
    target.monthRv = Utils.findRequiredViewAsType(source, R.id.calendar_month_rv, "field 'monthRv'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.calendar_bottom_setprice_tv, "field 'calendarBottomSetpriceTv' and method 'onViewClicked'");
    target.calendarBottomSetpriceTv = Utils.castView(view, R.id.calendar_bottom_setprice_tv, "field 'calendarBottomSetpriceTv'", TextView.class);
    view2131689735 = view;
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
    CalendarPreviewActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarBackIv = null;
    target.calendarDatelineIv = null;
    target.calendarDatelineLl = null;
    target.monthRv = null;
    target.calendarBottomSetpriceTv = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    view2131689731.setOnClickListener(null);
    view2131689731 = null;
    view2131689735.setOnClickListener(null);
    view2131689735 = null;
  }
}
