/*
 * Binds the seven view fields of NotesSearchActivity from its layout, keyed by resource id, and
 * clears them again. inject looks up each id in the source and casts it to the field's declared
 * type, so a missing view or a wrong type fails here rather than later in the activity; reset sets
 * the same fields back to null.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valvaza.tgp.guide.R;

public class NotesSearchActivity$$ViewInjector<T extends com.valvaza.tgp.guide.ui.activity.NotesSearchActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView and castView pair looks the id up in source and assigns the field; the
   * quoted field name is only used in the error ButterKnife raises when a view is absent or has
   * the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notesearch_tv_search, "field 'tv_search'");
    target.tv_search = finder.castView(view, R.id.notesearch_tv_search, "field 'tv_search'");
    view = finder.findRequiredView(source, R.id.notesearch_et_text, "field 'et_text'");
    target.et_text = finder.castView(view, R.id.notesearch_et_text, "field 'et_text'");
    view = finder.findRequiredView(source, R.id.notesearch_history_lv, "field 'lv_history'");
    target.lv_history = finder.castView(view, R.id.notesearch_history_lv, "field 'lv_history'");
    view = finder.findRequiredView(source, R.id.notesearch_label_gv, "field 'gv_label'");
    target.gv_label = finder.castView(view, R.id.notesearch_label_gv, "field 'gv_label'");
    view = finder.findRequiredView(source, R.id.notesearch_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.notesearch_iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.notes_search_tv_history, "field 'tv_history'");
    target.tv_history = finder.castView(view, R.id.notes_search_tv_history, "field 'tv_history'");
    view = finder.findRequiredView(source, R.id.notes_search_tv_clear, "field 'tv_clear'");
    target.tv_clear = finder.castView(view, R.id.notes_search_tv_clear, "field 'tv_clear'");
  }

  /**
   * Undoes inject field by field, so the target stops holding views after it is torn down.
   */
  @Override public void reset(T target) {
    target.tv_search = null;
    target.et_text = null;
    target.lv_history = null;
    target.gv_label = null;
    target.iv_back = null;
    target.tv_history = null;
    target.tv_clear = null;
  }
}
