/*
 * Connects the views of the user homepage base layout to fields of UserHPBaseFragement, and
 * disconnects them again. The constructor looks up each view by id in the given source view and
 * assigns it, cast to the field's type, to the matching field of the target. unbind clears the
 * stored target and sets the same fields back to null. Each binding instance can be unbound only
 * once, because a second call finds the target already cleared and throws.
 */
package com.valvaza.tgp.guide.business.user.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.valvaza.tgp.guide.R;

public class UserHPBaseFragement_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills; unbind sets it to null to mark the binding as
     * spent.
     */
    private UserHPBaseFragement target;

    @UiThread
    public UserHPBaseFragement_ViewBinding(UserHPBaseFragement target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType fails with an exception naming the quoted field
        // when the id is absent from the source view or has a different type, so a layout change
        // shows up here at bind time.
        target.mCityTv = Utils.findRequiredViewAsType(source, R.id.user_homepage_base_city_tv, "field 'mCityTv'", TextView.class);
        target.mCityLl = Utils.findRequiredViewAsType(source, R.id.user_homepage_base_city_ll, "field 'mCityLl'", LinearLayout.class);
        target.mLanguageTv = Utils.findRequiredViewAsType(source, R.id.user_homepage_base_language_tv, "field 'mLanguageTv'", TextView.class);
        target.mLanguageLl = Utils.findRequiredViewAsType(source, R.id.user_homepage_base_language_ll, "field 'mLanguageLl'", LinearLayout.class);
        target.mLabbelTv = Utils.findRequiredViewAsType(source, R.id.user_homepage_base_labbel_tv, "field 'mLabbelTv'", TextView.class);
        target.mLabelLl = Utils.findRequiredViewAsType(source, R.id.user_homepage_base_label_ll, "field 'mLabelLl'", LinearLayout.class);
        target.mIntroTv = Utils.findRequiredViewAsType(source, R.id.user_homepage_base_intro_tv, "field 'mIntroTv'", TextView.class);
        target.photoalbumTv = Utils.findRequiredViewAsType(source, R.id.user_homepage_base_photoalbum_tv, "field 'photoalbumTv'", TextView.class);
        target.mIntroLl = Utils.findRequiredViewAsType(source, R.id.user_homepage_base_intro_ll, "field 'mIntroLl'", LinearLayout.class);
        target.mPhotoalbumRv = Utils.findRequiredViewAsType(source, R.id.user_homepage_base_photoalbum_rv, "field 'mPhotoalbumRv'", EasyRecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.user_homepage_base_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the fields reachable for nulling after the instance field is
        // cleared.
        UserHPBaseFragement target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field stops the fragment from holding views of a destroyed layout.
        target.mCityTv = null;
        target.mCityLl = null;
        target.mLanguageTv = null;
        target.mLanguageLl = null;
        target.mLabbelTv = null;
        target.mLabelLl = null;
        target.mIntroTv = null;
        target.photoalbumTv = null;
        target.mIntroLl = null;
        target.mPhotoalbumRv = null;
        target.nestedScrollView = null;
    }
}
