/*
 * Shows a list of picture addresses as thumbnails, each with a visible delete button that opens a
 * confirm dialog. Confirming does not change the list here. Instead it sends a Message to the
 * Handler given to the four-argument constructor, with arg1 set to 2 and arg2 set to the row
 * position, and the Handler's owner removes the picture and refreshes.
 */
package com.valvaza.tgp.guide.business.travelnotes.release;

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
    private int Tag = 1;
    private List<String> mList;
    private Context context;
    /**
     * Receives the delete requests; only the four-argument constructor sets it.
     */
    private Handler listener;
    private String guideID;


    public NotesEditDayPicAdapter(List<String> mList, int res, Context context) {
        super(mList, res, context);
        this.mList = mList;
        this.context = context;
    }

    public NotesEditDayPicAdapter(List<String> mList, int res, Context context, Handler listener) {
        super(mList, res, context);
        this.mList = mList;
        this.context = context;
        this.listener = listener;
    }

    public void setTag(int tag) {
        this.Tag = tag;
    }

    @Override
    public void bindData(ViewHolder viewHolder, final int position) {
        // With an empty list nothing is bound, so no image is loaded and no click listener is
        // attached.
        if (mList.size() > 0) {
            ImageView imageView = viewHolder.findID(R.id.item_pic_img);
            ImageLoader.display(mList.get(position), imageView);
            ImageView deletePic = viewHolder.findID(R.id.item_pic_delete);
            deletePic.setVisibility(View.VISIBLE);
            deletePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertView("", "确定删除该照片？", "取消",
                            new String[]{"确定"}, null, context, AlertView.Style.Alert,
                            new OnItemClickListener() {
                                @Override
                                public void onItemClick(View o, int p) {
                                    // Index 0 is the only entry of the button array, the confirm
                                    // button; cancelling sends nothing.
                                    if (p == 0) {
                                        Message message = new Message();
                                        message.arg1 = 2;
                                        // The position is the one captured when this row was
                                        // bound, e.g. tapping the third row sends arg2 = 2.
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
