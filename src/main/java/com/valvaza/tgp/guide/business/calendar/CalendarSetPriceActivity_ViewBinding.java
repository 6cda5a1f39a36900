/*
 * Binds the activity's views and click handlers with ButterKnife. The constructor looks up each
 * required view by id and assigns it to the matching field. For the back icon, the all-dates text
 * and the bottom button, it also routes clicks to onViewClicked through a
 * DebouncingOnClickListener. Those three clickable views are kept in fields so unbind can detach
 * their listeners and null every bound field; a second call to unbind throws
 * IllegalStateException.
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

public class CalendarSetPriceActivity_ViewBinding implements Unbinder {
  private CalendarSetPriceActivity target;

  private View view2131689736;

  private View view2131689737;

  private View view2131689741;

  @UiThread
  public CalendarSetPriceActivity_ViewBinding(CalendarSetPriceActivity target) {
    // Without a given root, views are looked up from the window's decor view, so binding must come
    // after setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarSetPriceActivity_ViewBinding(final CalendarSetPriceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the description string names the
    // field and method in the error.
    view = Utils.findRequiredView(source, R.id.calendar_setprice_back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.calendar_setprice_back_iv, "field 'backIv'", ImageView.class);
    view2131689736 = view;
    // The debouncing listener drops further taps until the first is handled, so a fast double tap
    // does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_setprice_setallprice_tv, "field 'setallpriceTv' and method 'onViewClicked'");
    target.setallpriceTv = Utils.castView(view, R.id.calendar_setprice_setallprice_tv, "field 'setallpriceTv'", TextView.class);
    view2131689737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listener, so no reference to them is kept for unbind.
    target.datelineIv = Utils.findRequiredViewAsType(source, R.id.calendar_setprice_dateline_iv, "field 'datelineIv'", ImageView.class);
    target.datelineLl = Utils.findRequiredViewAsType(source, R.id.calendar_setprice_dateline_ll, "field 'datelineLl'", LinearLayout.class);
    target.monthRv = Utils.findRequiredViewAsType(source, R.id.calendar_setprice_month_rv, "field 'monthRv'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.calendar_setprice_bottom_setprice_tv, "field 'bottomSetpriceTv' and method 'onViewClicked'");
    target.bottomSetpriceTv = Utils.castView(view, R.id.calendar_setprice_bottom_setprice_tv, "field 'bottomSetpriceTv'", TextView.class);
    view2131689741 = view;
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
    CalendarSetPriceActivity target = this.target;
    // Clearing target first makes a repeated call fail here instead of running against fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.setallpriceTv = null;
    target.datelineIv = null;
    target.datelineLl = null;
    target.monthRv = null;
    target.bottomSetpriceTv = null;

    view2131689736.setOnClickListener(null);
    view2131689736 = null;
    view2131689737.setOnClickListener(null);
    view2131689737 = null;
    view2131689741.setOnClickListener(null);
    view2131689741 = null;
  }
}
