/*
 * Binds GuideListActivity's annotated fields and click handlers to views of its layout. The
 * constructor finds each required view under source, casts it into the matching activity field and
 * gives the clickable ones a debouncing listener that forwards to onViewClicked. unbind clears the
 * fields and listeners and may run only once.
 */
package com.valvaza.tgp.guide.business.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.DropDownMenu;

public class GuideListActivity_ViewBinding implements Unbinder {
  private GuideListActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its click listener.
   */
  private View view2131689868;

  private View view2131689869;

  private View view2131689786;

  private View view2131689866;

  @UiThread
  public GuideListActivity_ViewBinding(GuideListActivity target) {
    // The window's decor view is used as the root, so every view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideListActivity_ViewBinding(final GuideListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.guidelist_search_back_iv, "field 'guidelistBackIv' and method 'onViewClicked'");
    target.guidelistBackIv = Utils.castView(view, R.id.guidelist_search_back_iv, "field 'guidelistBackIv'", ImageView.class);
    view2131689868 = view;
    // The debouncing listener drops clicks that come in quick succession before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guidelist_search_tv, "field 'guidelistSearchEt' and method 'onViewClicked'");
    target.guidelistSearchEt = Utils.castView(view, R.id.guidelist_search_tv, "field 'guidelistSearchEt'", TextView.class);
    view2131689869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_start_tv, "field 'guidelistStartTv' and method 'onViewClicked'");
    target.guidelistStartTv = Utils.castView(view, R.id.search_start_tv, "field 'guidelistStartTv'", TextView.class);
    view2131689786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.guidelist_dropdownmenu, "field 'mDropDownMenu'", DropDownMenu.class);
    view = Utils.findRequiredView(source, R.id.guidelist_normal_back_iv, "field 'guidelistNormalBackIv', method 'onViewClicked', and method 'onViewClicked'");
    target.guidelistNormalBackIv = Utils.castView(view, R.id.guidelist_normal_back_iv, "field 'guidelistNormalBackIv'", ImageView.class);
    view2131689866 = view;
    // This view has two handlers, so each click calls onViewClicked(View) and then the no-argument
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.guidelistTitleNormalFl = Utils.findRequiredViewAsType(source, R.id.guidelist_title_normal_fl, "field 'guidelistTitleNormalFl'", FrameLayout.class);
    target.guidelistTitleSearchFl = Utils.findRequiredViewAsType(source, R.id.guidelist_title_search_fl, "field 'guidelistTitleSearchFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guidelistBackIv = null;
    target.guidelistSearchEt = null;
    target.guidelistStartTv = null;
    target.mDropDownMenu = null;
    target.guidelistNormalBackIv = null;
    target.guidelistTitleNormalFl = null;
    target.guidelistTitleSearchFl = null;

    // Removing the listeners drops their references to the activity.
    view2131689868.setOnClickListener(null);
    view2131689868 = null;
    view2131689869.setOnClickListener(null);
    view2131689869 = null;
    view2131689786.setOnClickListener(null);
    view2131689786 = null;
    view2131689866.setOnClickListener(null);
    view2131689866 = null;
  }
}
