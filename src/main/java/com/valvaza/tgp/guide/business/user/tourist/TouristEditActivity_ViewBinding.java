/*
 * Connects TouristEditActivity's five annotated view fields to views found under a root view, and
 * clears them on unbind. The one-argument constructor searches the activity window's decor view;
 * the two-argument one looks up each id and casts it to the field's type. A lookup fails when a
 * view is missing or has the wrong type. unbind nulls the fields once and throws on a second call.
 */
package com.valvaza.tgp.guide.business.user.tourist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class TouristEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs, so it also marks whether the bindings are still active.
   */
  private TouristEditActivity target;

  @UiThread
  public TouristEditActivity_ViewBinding(TouristEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TouristEditActivity_ViewBinding(TouristEditActivity target, View source) {
    this.target = target;

    // Each description string names its field, so a failed lookup can be reported against that
    // field.
    target.userTouristEditUsernameEt = Utils.findRequiredViewAsType(source, R.id.user_tourist_edit_username_et, "field 'userTouristEditUsernameEt'", EditText.class);
    target.userTouristEditCertificatetypeTv = Utils.findRequiredViewAsType(source, R.id.user_tourist_edit_certificatetype_tv, "field 'userTouristEditCertificatetypeTv'", TextView.class);
    target.userTouristEditCertificatetypeLl = Utils.findRequiredViewAsType(source, R.id.user_tourist_edit_certificatetype_ll, "field 'userTouristEditCertificatetypeLl'", LinearLayout.class);
    target.userTouristEditDocumentnumEt = Utils.findRequiredViewAsType(source, R.id.user_tourist_edit_documentnum_et, "field 'userTouristEditDocumentnumEt'", EditText.class);
    target.userTouristEditUserphoneEt = Utils.findRequiredViewAsType(source, R.id.user_tourist_edit_userphone_et, "field 'userTouristEditUserphoneEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouristEditActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTouristEditUsernameEt = null;
    target.userTouristEditCertificatetypeTv = null;
    target.userTouristEditCertificatetypeLl = null;
    target.userTouristEditDocumentnumEt = null;
    target.userTouristEditUserphoneEt = null;
  }
}
