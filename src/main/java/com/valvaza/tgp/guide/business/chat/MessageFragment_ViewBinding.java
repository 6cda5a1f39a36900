/*
 * ButterKnife binding for MessageFragment. The constructor looks up the service text view and the
 * conversation container in the source view and stores them in the fragment's fields. It routes
 * clicks on the text view to onViewClicked. unbind clears these references and the listener, and
 * may be called only once.
 */
package com.valvaza.tgp.guide.business.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view2131691146;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.message_service_tv, "field 'messageServiceTv' and method 'onViewClicked'");
    target.messageServiceTv = Utils.castView(view, R.id.message_service_tv, "field 'messageServiceTv'", TextView.class);
    view2131691146 = view;
    // The debouncing listener drops clicks that arrive too close together before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.conversationContainerFl = Utils.findRequiredViewAsType(source, R.id.conversation_container_fl, "field 'conversationContainerFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second call finds target null and throws, so bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageServiceTv = null;
    target.conversationContainerFl = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view2131691146.setOnClickListener(null);
    view2131691146 = null;
  }
}
