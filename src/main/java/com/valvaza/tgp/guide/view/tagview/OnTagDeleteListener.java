/*
 * Callback after a tag is deleted, receiving its position and Tag.
 */
package com.valvaza.tgp.guide.view.tagview;

public interface OnTagDeleteListener {
    void onTagDeleted(int position, Tag tag);
}
