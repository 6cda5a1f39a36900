/*
 * A plain holder for one dialog entry: an icon as a Drawable or resource id, the title text and
 * its click listener, all set directly through public fields.
 */
package com.valvaza.tgp.guide.view.passwordedittext.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DialogItem {
    /**
     * icon
     */
    public Drawable drawable;
    /**
     * icon resource id
     */
    public int resourceId;
    /**
     * title
     */
    public CharSequence text;
    /**
     * OnClick listener
     */
    public View.OnClickListener listener;

}
