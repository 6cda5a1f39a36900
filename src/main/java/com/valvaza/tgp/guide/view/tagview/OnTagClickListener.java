/*
 * Callback for a tag click, receiving the tag's position and Tag object.
 */
package com.valvaza.tgp.guide.view.tagview;

public interface OnTagClickListener {
    void onTagClick(int position, Tag tag);
}
