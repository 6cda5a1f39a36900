/*
 * Fills notification rows from NotificationBean list items. Title, content and creation time are
 * copied into text views, a separator view shows only on the first row, and the look link appears
 * only for items whose skip flag is 1.
 */
package com.valvaza.tgp.guide.business.notice;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.NotificationBean;

import java.util.List;

public class NotificationAdapter extends MyBaseAdapter<NotificationBean.PageInfoBean.ListBean> {
    private Context context;
    /**
     * The same list passed to the superclass, kept so bindData can read items by position.
     */
    private List<NotificationBean.PageInfoBean.ListBean> mList;

    public NotificationAdapter(List<NotificationBean.PageInfoBean.ListBean> list,  int resId, Context context) {
        super(list, resId, context);
        this.mList = list;
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder viewHolder, final int position) {
        View v = viewHolder.findID(R.id.item_vview);
        TextView tv_title = (TextView) viewHolder.findID(R.id.notification_title);
        TextView tv_content = (TextView) viewHolder.findID(R.id.notification_content);
        TextView tv_time = (TextView) viewHolder.findID(R.id.notification_time);
        TextView tv_look = (TextView) viewHolder.findID(R.id.notification_look);
        // Both branches set the visibility because row views are reused, and a reused row may
        // still carry another position's state.
        if (position==0){
            v.setVisibility(View.VISIBLE);
        }else{
            v.setVisibility(View.GONE);
        }

        if (mList.get(position).getSkip()==1){
            tv_look.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the link's space, so rows with and without the link
            // line up the same way.
            tv_look.setVisibility(View.INVISIBLE);
        }

        tv_title.setText(mList.get(position).getTitle());
        tv_content.setText(mList.get(position).getContext());
        tv_time.setText(mList.get(position).getCreateTime());
    }
}
