/*
 * Binds the activity's views by id, assigns them to its fields, and routes clicks on both buttons
 * to onViewClicked; unbind undoes all of it. Each lookup throws if the layout lacks the id.
 */
package com.valvaza.tgp.guide.business.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;
import com.yalantis.ucrop.view.UCropView;

public class UploadOnPicinEditCardActivity_ViewBinding implements Unbinder {
    private UploadOnPicinEditCardActivity target;

    private View selectpicCancelBtnView;
    private View selectpicDoneBtnView;

    @UiThread
    public UploadOnPicinEditCardActivity_ViewBinding(UploadOnPicinEditCardActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadOnPicinEditCardActivity_ViewBinding(final UploadOnPicinEditCardActivity target, View source) {
        this.target = target;

        target.mUCropView = Utils.findRequiredViewAsType(source, R.id.selectpic_ucrop, "field 'mUCropView'", UCropView.class);
        // The description string names both the field and the method, so a missing id produces a
        // clear exception.
        View view = Utils.findRequiredView(source, R.id.selectpic_cancel_btn, "field 'selectpicCancelBtn' and method 'onViewClicked'");
        target.selectpicCancelBtn = Utils.castView(view, R.id.selectpic_cancel_btn, "field 'selectpicCancelBtn'", Button.class);
        selectpicCancelBtnView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on done does not
        // start two crops.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.selectpic_done_btn, "field 'selectpicDoneBtn' and method 'onViewClicked'");
        target.selectpicDoneBtn = Utils.castView(view, R.id.selectpic_done_btn, "field 'selectpicDoneBtn'", Button.class);
        selectpicDoneBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.selectpicBtnLl = Utils.findRequiredViewAsType(source, R.id.selectpic_btn_ll, "field 'selectpicBtnLl'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.selectpic_title_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadOnPicinEditCardActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUCropView = null;
        target.selectpicCancelBtn = null;
        target.selectpicDoneBtn = null;
        target.selectpicBtnLl = null;
        target.titleTv = null;

        // Removing the listeners drops the views' references to the activity.
        selectpicCancelBtnView.setOnClickListener(null);
        selectpicCancelBtnView = null;
        selectpicDoneBtnView.setOnClickListener(null);
        selectpicDoneBtnView = null;
    }
}
