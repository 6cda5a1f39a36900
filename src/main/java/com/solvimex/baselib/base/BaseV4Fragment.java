/*
 * Base for support-library v4 Fragment screens: onCreateView inflates the layout from
 * setLayoutId() and binds ButterKnife fields. It then calls createView, initView and loadData in
 * that order and returns the view.
 */
package com.solvimex.baselib.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * v4 Fragment基类：加载setLayoutId()布局并绑定控件，再依次调用createView、initView、loadData
 */
public abstract class BaseV4Fragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here (false), since the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Runs before the view is returned, so getView() is still null in createView, initView and
        // loadData.
        createView(savedInstanceState);
        initView();
        loadData();
        return view;
    }

    /**
     * 布局id
     */
    protected abstract int setLayoutId();

    /**
     * 控件绑定后调用
     */
    protected abstract void createView(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void loadData();
}
