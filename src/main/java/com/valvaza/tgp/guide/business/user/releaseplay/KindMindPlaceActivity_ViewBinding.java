/*
 * Connects KindMindPlaceActivity's bound fields and its click handler to the views in its layout.
 * The constructor finds each required id under source and casts it into the activity's field.
 * Clicks on the back and submit views go to onViewClicked through debouncing listeners. unbind
 * nulls those fields, detaches the listeners and clears target, so it works once per binding.
 */
package com.valvaza.tgp.guide.business.user.releaseplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class KindMindPlaceActivity_ViewBinding implements Unbinder {
    private KindMindPlaceActivity target;

    /**
     * The views that got click listeners, kept so unbind can reach them after the activity's
     * fields are nulled.
     */
    private View outtingIvBackView;
    private View feedbackSubmitTvView;

    @UiThread
    public KindMindPlaceActivity_ViewBinding(KindMindPlaceActivity target) {
        // Looks the views up under the window's decor view, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KindMindPlaceActivity_ViewBinding(final KindMindPlaceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the field and method from this
        // description when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.outting_iv_back, "field 'outtingIvBack' and method 'onViewClicked'");
        target.outtingIvBack = Utils.castView(view, R.id.outting_iv_back, "field 'outtingIvBack'", ImageView.class);
        outtingIvBackView = view;
        // DebouncingOnClickListener drops a click arriving while a previous one is still being
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_submit_tv, "field 'feedbackSubmitTv' and method 'onViewClicked'");
        target.feedbackSubmitTv = Utils.castView(view, R.id.feedback_submit_tv, "field 'feedbackSubmitTv'", TextView.class);
        feedbackSubmitTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are only found and cast; no reference to them is kept here.
        target.rtPlayReleaseKindmind = Utils.findRequiredViewAsType(source, R.id.rt_play_release_kindmind, "field 'rtPlayReleaseKindmind'", EditText.class);
        target.playTitleNum = Utils.findRequiredViewAsType(source, R.id.play_title_num, "field 'playTitleNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KindMindPlaceActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.outtingIvBack = null;
        target.feedbackSubmitTv = null;
        target.rtPlayReleaseKindmind = null;
        target.playTitleNum = null;

        // Detaching listeners stops later clicks from calling onViewClicked on an activity whose
        // fields are now null.
        outtingIvBackView.setOnClickListener(null);
        outtingIvBackView = null;
        feedbackSubmitTvView.setOnClickListener(null);
        feedbackSubmitTvView = null;
    }
}
