/*
 * Looks up each view CityActivity uses in the given root view by id and stores it in the
 * activity's fields. Every lookup is required, so a layout without one of these ids fails while
 * binding. The back, clear and search views get click listeners that forward to onViewClicked.
 * unbind reverses all of this and may run only once.
 */
package com.valvaza.tgp.guide.business.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.CircleTextView;
import com.valvaza.tgp.guide.view.MySlideView;

public class CityActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which uses it to null the activity's fields and then clears it.
     */
    private CityActivity target;

    /**
     * Kept so that unbind can remove the click listener it set on this view.
     */
    private View view2131689783;
    private View view2131689785;
    private View view2131689786;

    @UiThread
    public CityActivity_ViewBinding(CityActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityActivity_ViewBinding(final CityActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.search_back_iv, "field 'searchBackIv' and method 'onViewClicked'");
        target.searchBackIv = Utils.castView(view, R.id.search_back_iv, "field 'searchBackIv'", ImageView.class);
        view2131689783 = view;
        // DebouncingOnClickListener drops a click that arrives right after another, then forwards
        // the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_content_clear_iv, "field 'searchContentClearIv' and method 'onViewClicked'");
        target.searchContentClearIv = Utils.castView(view, R.id.search_content_clear_iv, "field 'searchContentClearIv'", ImageView.class);
        view2131689785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_start_tv, "field 'searchStartTv' and method 'onViewClicked'");
        target.searchStartTv = Utils.castView(view, R.id.search_start_tv, "field 'searchStartTv'", TextView.class);
        view2131689786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.citySearchEt = Utils.findRequiredViewAsType(source, R.id.city_search_et, "field 'citySearchEt'", AppCompatEditText.class);
        target.cityContentRv = Utils.findRequiredViewAsType(source, R.id.city_content_rv, "field 'cityContentRv'", RecyclerView.class);
        target.cityStickyHeaderTv = Utils.findRequiredViewAsType(source, R.id.cityt_sticky_header_tv, "field 'cityStickyHeaderTv'", TextView.class);
        target.citySlideSv = Utils.findRequiredViewAsType(source, R.id.city_slide_sv, "field 'citySlideSv'", MySlideView.class);
        target.cityCircleViewTv = Utils.findRequiredViewAsType(source, R.id.city_circle_view_tv, "field 'cityCircleViewTv'", CircleTextView.class);
        target.cityHotRv = Utils.findRequiredViewAsType(source, R.id.city_hot_rv, "field 'cityHotRv'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchBackIv = null;
        target.searchContentClearIv = null;
        target.searchStartTv = null;
        target.citySearchEt = null;
        target.cityContentRv = null;
        target.cityStickyHeaderTv = null;
        target.citySlideSv = null;
        target.cityCircleViewTv = null;
        target.cityHotRv = null;

        // Removing the listeners stops these views from calling back into a target that has been
        // released.
        view2131689783.setOnClickListener(null);
        view2131689783 = null;
        view2131689785.setOnClickListener(null);
        view2131689785 = null;
        view2131689786.setOnClickListener(null);
        view2131689786 = null;
    }
}
