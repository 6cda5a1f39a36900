/*
 * Adapter over a list of picture path strings built on MyBaseAdapter, which receives the list,
 * item layout and activity. It also keeps those references, a Handler and an integer tag that
 * defaults to 1 and can be changed through setTag.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import android.os.Handler;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;

import java.util.List;

public class GuideInfoPicAdapter extends MyBaseAdapter<String> {

    private List<String> mList;
    private BaseActivity mActivity;
    private Handler listener;
    private int Tag = 1;

    public GuideInfoPicAdapter(List<String> picturesPath, int resPicItem, BaseActivity mActivity, Handler handler) {
        super(picturesPath, resPicItem, mActivity);
        this.mList = picturesPath;
        this.mActivity = mActivity;
        this.listener = handler;
    }


    public void setTag(int tag) {
        Tag = tag;
    }

    @Override
    public void bindData(ViewHolder holder, int position) {
    }
}
