/* Stand-in for bigkoo's AlertView (not served here): told which item was picked (-1: cancel). */
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object alertView, int position);
}
