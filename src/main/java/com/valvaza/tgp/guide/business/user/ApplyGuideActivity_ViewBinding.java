/*
 * Binds ApplyGuideActivity's form views from a root view into the activity's fields and routes
 * clicks on eight of them to onViewClicked: the two sex icons and the city, language, label,
 * template, sample and submit texts. The name, id card and introduction inputs, the two sex
 * labels, the notice text and the introduction title are bound without listeners. The eight
 * clickable views are also kept in this object so unbind can remove their listeners after emptying
 * the activity's fields.
 */
package com.valvaza.tgp.guide.business.user;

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

/**
 * Binds the views and click handlers of ApplyGuideActivity by id (butterknife 8.8.1 style), and clears them in unbind.
 */
public class ApplyGuideActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and uses that null as the already-unbound marker.
   */
  private ApplyGuideActivity target;

  /**
   * These are the views whose listeners unbind must detach; each is also the view stored in the
   * matching activity field.
   */
  private View applyforGuideSexManIvView;
  private View applyforGuideSexWomanIvView;
  private View applyforGuideCityTvView;
  private View applyforGuideLangugeTvView;
  private View applyforGuideLabelTvView;
  private View applyforGuideTemplateTvView;
  private View applyforGuideSampleTvView;
  private View applyforGuideSubmitTvView;

  @UiThread
  public ApplyGuideActivity_ViewBinding(ApplyGuideActivity target) {
    // Binds against the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyGuideActivity_ViewBinding(final ApplyGuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // an EditText.
    target.applyforGuideNameTv = Utils.findRequiredViewAsType(source, R.id.applyfor_guide_name_tv, "field 'applyforGuideNameTv'", EditText.class);
    target.applyforGuideIdcardTv = Utils.findRequiredViewAsType(source, R.id.applyfor_guide_idcard_tv, "field 'applyforGuideIdcardTv'", EditText.class);
    // Clickable views are found first, with a description naming both the field and onViewClicked
    // for the exception message, and then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.applyfor_guide_sex_man_iv, "field 'applyforGuideSexManIv' and method 'onViewClicked'");
    target.applyforGuideSexManIv = Utils.castView(view, R.id.applyfor_guide_sex_man_iv, "field 'applyforGuideSexManIv'", ImageView.class);
    applyforGuideSexManIvView = view;
    // Each clickable view gets its own debouncing listener. A click that arrives before the
    // previous click's re-enable post has run is dropped, so a double tap on submit reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sex labels are bound for display only; only the two sex icons receive clicks.
    target.applyforGuideSexManTv = Utils.findRequiredViewAsType(source, R.id.applyfor_guide_sex_man_tv, "field 'applyforGuideSexManTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.applyfor_guide_sex_woman_iv, "field 'applyforGuideSexWomanIv' and method 'onViewClicked'");
    target.applyforGuideSexWomanIv = Utils.castView(view, R.id.applyfor_guide_sex_woman_iv, "field 'applyforGuideSexWomanIv'", ImageView.class);
    applyforGuideSexWomanIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.applyforGuideSexWomanTv = Utils.findRequiredViewAsType(source, R.id.applyfor_guide_sex_woman_tv, "field 'applyforGuideSexWomanTv'", TextView.class);
    // City, language, label and template are TextViews with click handlers, so onViewClicked must
    // tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.applyfor_guide_city_tv, "field 'applyforGuideCityTv' and method 'onViewClicked'");
    target.applyforGuideCityTv = Utils.castView(view, R.id.applyfor_guide_city_tv, "field 'applyforGuideCityTv'", TextView.class);
    applyforGuideCityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.applyfor_guide_languge_tv, "field 'applyforGuideLangugeTv' and method 'onViewClicked'");
    target.applyforGuideLangugeTv = Utils.castView(view, R.id.applyfor_guide_languge_tv, "field 'applyforGuideLangugeTv'", TextView.class);
    applyforGuideLangugeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.applyfor_guide_label_tv, "field 'applyforGuideLabelTv' and method 'onViewClicked'");
    target.applyforGuideLabelTv = Utils.castView(view, R.id.applyfor_guide_label_tv, "field 'applyforGuideLabelTv'", TextView.class);
    applyforGuideLabelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.applyfor_guide_template_tv, "field 'applyforGuideTemplateTv' and method 'onViewClicked'");
    target.applyforGuideTemplateTv = Utils.castView(view, R.id.applyfor_guide_template_tv, "field 'applyforGuideTemplateTv'", TextView.class);
    applyforGuideTemplateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The introduction input is bound between the template and sample views; this order has no
    // effect on behaviour, because each lookup is independent.
    target.applyforGuideIntroduceEt = Utils.findRequiredViewAsType(source, R.id.applyfor_guide_introduce_et, "field 'applyforGuideIntroduceEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.applyfor_guide_sample_tv, "field 'applyforGuideSampleTv' and method 'onViewClicked'");
    target.applyforGuideSampleTv = Utils.castView(view, R.id.applyfor_guide_sample_tv, "field 'applyforGuideSampleTv'", TextView.class);
    applyforGuideSampleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit goes through the same onViewClicked as the other seven clickable views; nothing in
    // this class distinguishes it.
    view = Utils.findRequiredView(source, R.id.applyfor_guide_submit_tv, "field 'applyforGuideSubmitTv' and method 'onViewClicked'");
    target.applyforGuideSubmitTv = Utils.castView(view, R.id.applyfor_guide_submit_tv, "field 'applyforGuideSubmitTv'", TextView.class);
    applyforGuideSubmitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The notice and introduction title texts have no listeners and are cleared in unbind with the
    // rest.
    target.applyforGuideNoticeTv = Utils.findRequiredViewAsType(source, R.id.applyfor_guide_notice_tv, "field 'applyforGuideNoticeTv'", TextView.class);
    target.applyforGuideIntroduceTitleTv = Utils.findRequiredViewAsType(source, R.id.applyfor_guide_introduce_title_tv, "field 'applyforGuideIntroduceTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyGuideActivity target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen activity fields are emptied, so the activity stops referring to its views.
    target.applyforGuideNameTv = null;
    target.applyforGuideIdcardTv = null;
    target.applyforGuideSexManIv = null;
    target.applyforGuideSexManTv = null;
    target.applyforGuideSexWomanIv = null;
    target.applyforGuideSexWomanTv = null;
    target.applyforGuideCityTv = null;
    target.applyforGuideLangugeTv = null;
    target.applyforGuideLabelTv = null;
    target.applyforGuideTemplateTv = null;
    target.applyforGuideIntroduceEt = null;
    target.applyforGuideSampleTv = null;
    target.applyforGuideSubmitTv = null;
    target.applyforGuideNoticeTv = null;
    target.applyforGuideIntroduceTitleTv = null;

    // Each listener is removed before the view reference is dropped; the anonymous listeners
    // capture target, so this cuts the views' link back to the activity.
    applyforGuideSexManIvView.setOnClickListener(null);
    applyforGuideSexManIvView = null;
    applyforGuideSexWomanIvView.setOnClickListener(null);
    applyforGuideSexWomanIvView = null;
    applyforGuideCityTvView.setOnClickListener(null);
    applyforGuideCityTvView = null;
    applyforGuideLangugeTvView.setOnClickListener(null);
    applyforGuideLangugeTvView = null;
    applyforGuideLabelTvView.setOnClickListener(null);
    applyforGuideLabelTvView = null;
    applyforGuideTemplateTvView.setOnClickListener(null);
    applyforGuideTemplateTvView = null;
    applyforGuideSampleTvView.setOnClickListener(null);
    applyforGuideSampleTvView = null;
    applyforGuideSubmitTvView.setOnClickListener(null);
    applyforGuideSubmitTvView = null;
  }
}
