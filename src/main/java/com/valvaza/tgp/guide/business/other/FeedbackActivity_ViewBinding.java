package com.valvaza.tgp.guide.business.other;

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

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view_feedback_back_iv;

  private View view_feedback_suggest_tv;

  private View view_feedback_exception_tv;

  private View view_feedback_submit_tv;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.feedback_back_iv, "field 'feedbackBackIv' and method 'onViewClicked'");
    target.feedbackBackIv = Utils.castView(view, R.id.feedback_back_iv, "field 'feedbackBackIv'", ImageView.class);
    view_feedback_back_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_suggest_tv, "field 'feedbackSuggestTv' and method 'onViewClicked'");
    target.feedbackSuggestTv = Utils.castView(view, R.id.feedback_suggest_tv, "field 'feedbackSuggestTv'", TextView.class);
    view_feedback_suggest_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_exception_tv, "field 'feedbackExceptionTv' and method 'onViewClicked'");
    target.feedbackExceptionTv = Utils.castView(view, R.id.feedback_exception_tv, "field 'feedbackExceptionTv'", TextView.class);
    view_feedback_exception_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.feedbackInputEt = Utils.findRequiredViewAsType(source, R.id.feedback_input_et, "field 'feedbackInputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedback_submit_tv, "field 'feedbackSubmitTv' and method 'onViewClicked'");
    target.feedbackSubmitTv = Utils.castView(view, R.id.feedback_submit_tv, "field 'feedbackSubmitTv'", TextView.class);
    view_feedback_submit_tv = view;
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
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackBackIv = null;
    target.feedbackSuggestTv = null;
    target.feedbackExceptionTv = null;
    target.feedbackInputEt = null;
    target.feedbackSubmitTv = null;

    view_feedback_back_iv.setOnClickListener(null);
    view_feedback_back_iv = null;
    view_feedback_suggest_tv.setOnClickListener(null);
    view_feedback_suggest_tv = null;
    view_feedback_exception_tv.setOnClickListener(null);
    view_feedback_exception_tv = null;
    view_feedback_submit_tv.setOnClickListener(null);
    view_feedback_submit_tv = null;
  }
}
