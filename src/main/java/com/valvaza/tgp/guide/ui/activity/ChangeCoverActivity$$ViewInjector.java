/*
 * Binds ChangeCoverActivity's three view fields from a source by id and clears them again. inject
 * looks up each view with findRequiredView, casts it to the field's type and assigns it. The
 * quoted field name goes into the error reported when a required view is missing. reset sets all
 * three fields back to null.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valvaza.tgp.guide.R;

/**
 * Java code that injects views for {@link ChangeCoverActivity}.
 */
public class ChangeCoverActivity$$ViewInjector<T extends ChangeCoverActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.change_cover_tv_submit, "field 'tv_search'");
        target.tv_search = finder.castView(view, R.id.change_cover_tv_submit, "field 'tv_search'");

        view = finder.findRequiredView(source, R.id.change_cover_gv_img, "field 'gv_cover'");
        target.gv_cover = finder.castView(view, R.id.change_cover_gv_img, "field 'gv_cover'");

        view = finder.findRequiredView(source, R.id.change_cover_iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.change_cover_iv_back, "field 'iv_back'");
    }

    @Override public void reset(T target) {
        target.tv_search = null;
        target.gv_cover = null;
        target.iv_back = null;
    }
}
