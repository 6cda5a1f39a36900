/*
 * Abstract list adapter that extends MyBaseAdapter with a second list, selectList. The caller
 * passes it in, the adapter stores the reference and subclasses check rows against it.
 */
package com.valvaza.tgp.guide.business.guide.appoint;

import android.content.Context;

import com.solvimex.baselib.base.MyBaseAdapter;

import java.util.List;

/**
 * 单布局列表适配器，另带一个已选条目列表(景点选择用)
 */
public abstract class MyBaseAdapter0<T> extends MyBaseAdapter<T> {
	protected List<T> selectList;

	public MyBaseAdapter0(List<T> list, int layoutId, Context context, List<T> selectList) {
		super(list, layoutId, context);
		this.selectList = selectList;
	}
}
