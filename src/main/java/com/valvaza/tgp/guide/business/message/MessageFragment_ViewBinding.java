/*
 * Binds the views of the message tab's layout to a MessageFragment's fields and sends clicks on
 * the service text and the system notice row to its onViewClicked, then undoes both in unbind.
 * Only the two-argument constructor exists, so the caller supplies the view to search. The two
 * clickable views are also kept in fields of this binding so unbind can remove their listeners
 * after the fragment's fields are nulled. unbind works once; a second call throws.
 */
package com.valvaza.tgp.guide.business.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept apart from the fragment's field so unbind can reach the view after the fragment's
   * references are cleared.
   */
  private View messageServiceTvView;

  private View messageSystemRlView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description if the id is absent, so a layout without this
    // view fails when binding.
    view = Utils.findRequiredView(source, R.id.message_service_tv, "field 'messageServiceTv' and method 'onViewClicked'");
    target.messageServiceTv = Utils.castView(view, R.id.message_service_tv, "field 'messageServiceTv'", TextView.class);
    messageServiceTvView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled; both listeners call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fails with the quoted description if the view is absent or is not a FrameLayout.
    target.conversationContainerFl = Utils.findRequiredViewAsType(source, R.id.conversation_container_fl, "field 'conversationContainerFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.message_system_rl, "field 'messageSystemRl' and method 'onViewClicked'");
    target.messageSystemRl = Utils.castView(view, R.id.message_system_rl, "field 'messageSystemRl'", RelativeLayout.class);
    messageSystemRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headIamgePoint = Utils.findRequiredViewAsType(source, R.id.head_iamge_point, "field 'headIamgePoint'", RelativeLayout.class);
    target.messagItemTitle = Utils.findRequiredViewAsType(source, R.id.message_item_title, "field 'messagItemTitle'", TextView.class);
    target.messageLastTv = Utils.findRequiredViewAsType(source, R.id.message_last_tv, "field 'messageLastTv'", TextView.class);
    target.systemNotifyTime = Utils.findRequiredViewAsType(source, R.id.system_notify_time, "field 'systemNotifyTime'", TextView.class);
    target.messageRedPoint = Utils.findRequiredViewAsType(source, R.id.message_red_point, "field 'messageRedPoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // The null check makes a second unbind fail instead of clearing fields on a fragment it no
    // longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageServiceTv = null;
    target.conversationContainerFl = null;
    target.messageSystemRl = null;
    target.headIamgePoint = null;
    target.messagItemTitle = null;
    target.messageLastTv = null;
    target.systemNotifyTime = null;
    target.messageRedPoint = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer keep it
    // reachable.
    messageServiceTvView.setOnClickListener(null);
    messageServiceTvView = null;
    messageSystemRlView.setOnClickListener(null);
    messageSystemRlView = null;
  }
}
