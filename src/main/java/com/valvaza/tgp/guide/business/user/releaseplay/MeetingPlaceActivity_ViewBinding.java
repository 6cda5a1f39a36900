/*
 * Connects MeetingPlaceActivity's bound fields and its click handler to the views in its layout.
 * The constructor looks up each required id under source and casts it into the activity's field.
 * Clicks on the back button, the submit text and the input field go to onViewClicked through
 * debouncing listeners. unbind clears the six activity fields, detaches the three listeners and
 * nulls target, so it works once per binding.
 */
package com.valvaza.tgp.guide.business.user.releaseplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class MeetingPlaceActivity_ViewBinding implements Unbinder {
    private MeetingPlaceActivity target;

    /**
     * These three views got click listeners and are kept so unbind can remove them after the
     * activity's fields are nulled.
     */
    private View outtingIvBackView;
    private View feedbackSubmitTvView;
    private View playReleaseMeetingplaceContentView;

    @UiThread
    public MeetingPlaceActivity_ViewBinding(MeetingPlaceActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set when this is
        // called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeetingPlaceActivity_ViewBinding(final MeetingPlaceActivity target, View source) {
        this.target = target;

        View view;
        // The description feeds the IllegalStateException findRequiredView throws when the id is
        // missing, naming the field and method bound to it.
        view = Utils.findRequiredView(source, R.id.outting_iv_back, "field 'outtingIvBack' and method 'onViewClicked'");
        target.outtingIvBack = Utils.castView(view, R.id.outting_iv_back, "field 'outtingIvBack'", ImageView.class);
        outtingIvBackView = view;
        // The debouncing listener drops a click arriving while a previous one is still being
        // handled, so a quick double tap on submit reaches onViewClicked once.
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
        view = Utils.findRequiredView(source, R.id.play_release_meetingplace_content, "field 'playReleaseMeetingplaceContent' and method 'onViewClicked'");
        target.playReleaseMeetingplaceContent = Utils.castView(view, R.id.play_release_meetingplace_content, "field 'playReleaseMeetingplaceContent'", EditText.class);
        playReleaseMeetingplaceContentView = view;
        // Clicks on the EditText also reach onViewClicked, whose case for this id does nothing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views have no handler, so they are only found and cast, with no reference
        // kept here.
        target.playTitleNum = Utils.findRequiredViewAsType(source, R.id.play_title_num, "field 'playTitleNum'", TextView.class);
        target.tvTitleNum123 = Utils.findRequiredViewAsType(source, R.id.tv_title_num_123, "field 'tvTitleNum123'", TextView.class);
        target.reportWordCount = Utils.findRequiredViewAsType(source, R.id.report_word_count, "field 'reportWordCount'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingPlaceActivity target = this.target;
        // Nulling target before clearing the fields makes a second unbind throw rather than touch
        // cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.outtingIvBack = null;
        target.feedbackSubmitTv = null;
        target.playReleaseMeetingplaceContent = null;
        target.playTitleNum = null;
        target.tvTitleNum123 = null;
        target.reportWordCount = null;

        outtingIvBackView.setOnClickListener(null);
        outtingIvBackView = null;
        feedbackSubmitTvView.setOnClickListener(null);
        feedbackSubmitTvView = null;
        // Removing the listeners keeps later clicks from calling into an activity whose bound
        // fields are now null.
        playReleaseMeetingplaceContentView.setOnClickListener(null);
        playReleaseMeetingplaceContentView = null;
    }
}
