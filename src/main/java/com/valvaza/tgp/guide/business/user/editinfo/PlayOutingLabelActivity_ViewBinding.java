/*
 * Connects the activity's annotated view fields and click handler to the inflated layout, and
 * undoes that on unbind. The constructor looks up each view by id, failing if it is missing or of
 * the wrong type. It sends clicks on the back icon and on the right title text to onViewClicked
 * through ButterKnife's debouncing listener, which drops rapid repeat clicks. unbind nulls the
 * fields and removes both listeners, which is why the two clickable views are kept here.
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

public class PlayOutingLabelActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws.
     */
    private PlayOutingLabelActivity target;

    private View headviewBackView;
    private View headviewTitleRightView;

    @UiThread
    public PlayOutingLabelActivity_ViewBinding(PlayOutingLabelActivity target) {
        // For an activity, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayOutingLabelActivity_ViewBinding(final PlayOutingLabelActivity target, View source) {
        this.target = target;

        View view;
        target.labelsRv = Utils.findRequiredViewAsType(source, R.id.playouting_labels_rv, "field 'labelsRv'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.headview_back_iv, "field 'headviewBackIv' and method 'onViewClicked'");
        target.headviewBackIv = Utils.castView(view, R.id.headview_back_iv, "field 'headviewBackIv'", ImageView.class);
        headviewBackView = view;
        // Both clickable views share onViewClicked, which tells them apart by view id.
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
        PlayOutingLabelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelsRv = null;
        target.headviewBackIv = null;
        target.headviewTitleTv = null;
        target.headviewTitleRightTv = null;

        headviewBackView.setOnClickListener(null);
        headviewBackView = null;
        headviewTitleRightView.setOnClickListener(null);
        headviewTitleRightView = null;
    }
}
