/*
 * Binds each picture address to a grid cell and marks the cell at the selected index with a yellow
 * check and every other cell with a gray one.
 */
package com.valvaza.tgp.guide.business.travelnotes.release;

import android.content.Context;
import android.widget.ImageView;

import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.utils.ImageLoader;

import java.util.List;

public class NotesSelectCoverAdapter extends MyBaseAdapter<String> {
    // 判断是否被选中
    private int clickStatus = 0;
    // 更新并保持被选中的状态
    public void setSeclection(int position) {
        // Only stores the index, so callers must call notifyDataSetChanged for the icons to
        // redraw. The index starts at 0, so the first cell is checked until it is changed.
        clickStatus = position;
    }
    private Context context;
    private List<String> mList;

    public NotesSelectCoverAdapter(List<String> list, int res, Context context) {
        super(list, res, context);
        this.mList = list;
        this.context = context;

    }

    @Override
    public void bindData(ViewHolder viewHolder, int position) {
        ImageView iv_select = viewHolder.findID(R.id.item_cover_iv_img);
        ImageView iv_cover = viewHolder.findID(R.id.item_cover_iv);
        ImageLoader.displayWithError(mList.get(position), iv_cover,R.drawable.morentu_xhdpi2);
        if (this.clickStatus == position) {
            iv_select.setImageResource(R.drawable.icon_check_yellow_select);
        } else {
            iv_select.setImageResource(R.drawable.icon_check_gray);
        }
    }

}
