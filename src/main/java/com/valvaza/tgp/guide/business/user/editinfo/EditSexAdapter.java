/*
 * List adapter for picking a sex. The base adapter calls bindData for each row; it sets the row's
 * text from getItem and picks the icon by comparing the row position with checkItem. setCheckItem
 * changes that index and forces every row to be redrawn.
 */
package com.valvaza.tgp.guide.business.user.editinfo;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.R;

import java.util.List;

/**
 * 性别选择列表：每行一个性别，选中的一行打勾
 */
public class EditSexAdapter extends MyBaseAdapter<String> {

    /**
     * -1 matches no position, so no row is checked until setCheckItem is called.
     */
    private int checkItem = -1;

    public EditSexAdapter(Context context, List<String> list) {
        super(list, R.layout.item_edit_sex, context);
    }

    public void setCheckItem(int checkItem) {
        this.checkItem = checkItem;
        // Rebinds all rows, so the previously checked row turns gray and the new one turns yellow.
        notifyDataSetChanged();
    }

    @Override
    public void bindData(ViewHolder holder, int position) {
        TextView nameTv = holder.findID(R.id.item_edit_sex_name_tv);
        ImageView statusIv = holder.findID(R.id.item_edit_sex_status_iv);
        nameTv.setText(getItem(position));
        // For example, with two items and checkItem 1, row 0 is gray and row 1 is yellow. An index
        // outside the list leaves every row gray.
        statusIv.setImageResource(position == checkItem ? R.drawable.icon_check_yellow_select : R.drawable.icon_check_gray);
    }
}
