/*
 * Binds each PushNotification to a list row, setting its title, content and creation time. The
 * view item_vview is shown only on the first row, and the look label only when the item's skip is
 * 1. The adapter keeps the same list reference the activity changes, so every bind reads current
 * data.
 */
package com.valvaza.tgp.guide.business.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PushNotification;

import java.util.List;

public class NotificationAdapter extends MyBaseAdapter<PushNotification>{
    private List<PushNotification> mList;
    private Context context;

    public NotificationAdapter(List<PushNotification> list, int layoutId, Context context) {
        super(list, layoutId, context);
        mList = list;
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder viewHolder, int position) {
        View v = viewHolder.findID(R.id.item_vview);
        TextView tv_title = (TextView)viewHolder.findID(R.id.notification_title);
        TextView tv_content = (TextView)viewHolder.findID(R.id.notification_content);
        TextView tv_time = (TextView)viewHolder.findID(R.id.notification_time);
        TextView tv_look = (TextView)viewHolder.findID(R.id.notification_look);
        if(position == 0) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
        // INVISIBLE, unlike GONE, keeps the label's space in the layout, so rows keep the same
        // width whether or not the label shows.
        if(mList.get(position).getSkip() ==1 ) {
            tv_look.setVisibility(View.VISIBLE);
        }else {
            tv_look.setVisibility(View.INVISIBLE);
        }
        tv_title.setText(mList.get(position).getTitle());
        tv_content.setText(mList.get(position).getContext());
        tv_time.setText(mList.get(position).getCreateTime());
    }
}
