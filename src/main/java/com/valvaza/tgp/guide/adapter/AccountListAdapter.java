/*
 * Adapter over AccountList beans that stores the list and context, but its bindData is empty, so
 * no row receives any data from the list.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;

import com.valvaza.tgp.guide.bean.AccountList;

import java.util.List;

public class AccountListAdapter extends MyBaseAdapter<AccountList> {

    private List<AccountList> mList;
    private Context context;

    public AccountListAdapter(List<AccountList> list, int layoutId, Context context) {
        super(list, layoutId, context);
        this.mList = list;
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder holder, int position) {


    }
}
