/*
 * Binds four views of the collection screen into the activity: a tab layout, a recycler view, a
 * view pager and an empty-state view. None of them get click handlers, so the binding stores only
 * the target. unbind just nulls the four fields and throws if it has already run.
 */
package com.valvaza.tgp.guide.business.user.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.solvimex.viewlib.tablayout.CommonTabLayout;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.NoInfoView;

/**
 * Binds the views and click handlers of CollectionActivity by id (butterknife 8.8.1 style), and clears them in unbind.
 */
public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is not final here, because no anonymous listener captures it.
   */
  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    target.userCollectCtb = Utils.findRequiredViewAsType(source, R.id.user_collect_ctb, "field 'userCollectCtb'", CommonTabLayout.class);
    // The field collectNotesRv is filled from R.id.user_collect_travelnotes_rv. The names on the
    // two sides differ, so edit this line when renaming either of them.
    target.collectNotesRv = Utils.findRequiredViewAsType(source, R.id.user_collect_travelnotes_rv, "field 'collectNotesRv'", EasyRecyclerView.class);
    target.userCollectVp = Utils.findRequiredViewAsType(source, R.id.user_collect_vp, "field 'userCollectVp'", ViewPager.class);
    target.noinfoview = Utils.findRequiredViewAsType(source, R.id.noinfoview, "field 'noinfoview'", NoInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // A null target means an earlier unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCollectCtb = null;
    target.collectNotesRv = null;
    target.userCollectVp = null;
    target.noinfoview = null;
  }
}
