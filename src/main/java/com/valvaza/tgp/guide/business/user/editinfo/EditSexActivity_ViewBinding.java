/*
 * Connects an EditSexActivity to its views. Each annotated field is filled from a view found under
 * a root view, and both header views get click listeners that forward to onViewClicked.
 * ButterKnife.bind in the activity creates this object, and unbind undoes the work.
 */
package com.valvaza.tgp.guide.business.user.editinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class EditSexActivity_ViewBinding implements Unbinder {
    private EditSexActivity target;

    private View headviewBackIvView;
    private View headviewTitleRightTvView;

    @UiThread
    public EditSexActivity_ViewBinding(EditSexActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set, as onCreate
        // does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditSexActivity_ViewBinding(final EditSexActivity target, View source) {
        this.target = target;

        View view;
        // Throws if no view has this id; the description text goes into that error message.
        view = Utils.findRequiredView(source, R.id.headview_back_iv, "field 'headviewBackIv' and method 'onViewClicked'");
        target.headviewBackIv = Utils.castView(view, R.id.headview_back_iv, "field 'headviewBackIv'", ImageView.class);
        // Kept so that unbind can detach the listener later.
        headviewBackIvView = view;
        // Ignores a quick second tap, so one tap gives one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Only bound as a field; the activity sets its text itself.
        target.headviewTitleTv = Utils.findRequiredViewAsType(source, R.id.headview_title_tv, "field 'headviewTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.headview_title_right_tv, "field 'headviewTitleRightTv' and method 'onViewClicked'");
        target.headviewTitleRightTv = Utils.castView(view, R.id.headview_title_right_tv, "field 'headviewTitleRightTv'", TextView.class);
        headviewTitleRightTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.editsexLv = Utils.findRequiredViewAsType(source, R.id.editsex_lv, "field 'editsexLv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditSexActivity target = this.target;
        // A second unbind fails at once instead of clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that this binding no longer holds the activity.
        this.target = null;

        target.headviewBackIv = null;
        target.headviewTitleTv = null;
        target.headviewTitleRightTv = null;
        target.editsexLv = null;

        // Removing the listeners drops the anonymous classes that still point at the activity.
        headviewBackIvView.setOnClickListener(null);
        headviewBackIvView = null;
        headviewTitleRightTvView.setOnClickListener(null);
        headviewTitleRightTvView = null;
    }
}
