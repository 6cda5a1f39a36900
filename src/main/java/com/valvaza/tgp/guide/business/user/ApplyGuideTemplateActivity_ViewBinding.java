/*
 * Butter Knife view binding that looks up the header and four text fields by id inside a source
 * view and stores them in the activity's fields. unbind then clears those fields. The one-argument
 * constructor searches the window's decor view, so it must run after the activity's content view
 * is set.
 */
package com.valvaza.tgp.guide.business.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.NormalHeader;

public class ApplyGuideTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as already cleared.
   */
  private ApplyGuideTemplateActivity target;

  @UiThread
  public ApplyGuideTemplateActivity_ViewBinding(ApplyGuideTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyGuideTemplateActivity_ViewBinding(ApplyGuideTemplateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // type, so a layout change fails here.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.applyfor_guide_template_title, "field 'mTitle'", NormalHeader.class);
    target.mIntroduceTv = Utils.findRequiredViewAsType(source, R.id.applyfor_guide_template_introduce_tv, "field 'mIntroduceTv'", EditText.class);
    target.mTabTv = Utils.findRequiredViewAsType(source, R.id.applyfor_guide_template_tab_tv, "field 'mTabTv'", EditText.class);
    target.mExperienceTv = Utils.findRequiredViewAsType(source, R.id.applyfor_guide_template_experience_tv, "field 'mExperienceTv'", EditText.class);
    target.mSloganTv = Utils.findRequiredViewAsType(source, R.id.applyfor_guide_template_slogan_tv, "field 'mSloganTv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyGuideTemplateActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIntroduceTv = null;
    target.mTabTv = null;
    target.mExperienceTv = null;
    target.mSloganTv = null;
  }
}
