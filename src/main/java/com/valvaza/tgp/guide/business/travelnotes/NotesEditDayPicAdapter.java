/*
 * Shows each picture path of a travel-note day as a thumbnail with a delete icon, and asks for
 * confirmation before deleting. Confirmed deletes are not applied here. They are sent as a Message
 * to the Handler given at construction, with arg1 set to 2 and arg2 set to the item's position, so
 * the Handler's owner removes the entry and refreshes the list.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.solvimex.viewlib.iosaleart.AlertView;
import com.solvimex.viewlib.iosaleart.OnItemClickListener;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.utils.ImageLoader;

import java.util.List;

public class NotesEditDayPicAdapter extends MyBaseAdapter<String> {
    private List<String> mList;
    private Context context;
    /**
     * Receives the delete messages; only the four-argument constructor sets it.
     */
    private Handler listener;
    private String guideID;
    private int Tag = 1;

    public void setTag(int Tag) {
        this.Tag = Tag;
    }

    public NotesEditDayPicAdapter(List<String> list, int resId, Context context) {
        super(list, resId, context);
        this.mList = list;
        this.context = context;
    }

    public NotesEditDayPicAdapter(List<String> list, int resId, Context context, Handler listener) {
        super(list, resId, context);
        this.mList = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void bindData(ViewHolder viewHolder, final int position) {
        // Nothing is bound while the list is empty.
        if (mList.size() > 0) {
            ImageView iv_img = (ImageView) viewHolder.findID(R.id.item_pic_img);

            ImageLoader.display(mList.get(position), iv_img);

            ImageView iv_delete = (ImageView) viewHolder.findID(R.id.item_pic_delete);
            // The delete icon is made visible on every bound item.
            iv_delete.setVisibility(View.VISIBLE);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertView("", "确定删除该照片？", "取消", new String[]{"确定"}, null, context, AlertView.Style.Alert, new com.solvimex.viewlib.iosaleart.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position1) {
                            // Index 0 of the dialog's button array is the confirm button, so only
                            // that choice sends a message; cancelling does nothing.
                            if (position1 == 0) {
                                Message message = new Message();
                                message.arg1 = 2;
                                // position is captured from bindData, so the message carries the
                                // index the item had when it was bound.
                                message.arg2 = position;
                                listener.sendMessage(message);
                            }
                        }
                    }).show();
                }
            });
        }
    }
}
