/*
 * Shows a list of cancellation reasons as rows with a checkbox, keeping at most one row checked.
 * The selected index lives in selectPosition, and a caller sets it through setSelectPosition,
 * which triggers a redraw. bindData then checks only the row whose position matches, and
 * getSelectText reads the reason text at a given index.
 */
package com.valvaza.tgp.guide.business.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.R;

import java.util.List;

public class OrderCancelAdapter extends MyBaseAdapter {


    private Context mContext;

    private List<String> mOrderCancelList;

    /**
     * Overwritten on each bindData call, so it refers to the checkbox of the most recently bound
     * row.
     */
    private CheckBox checkBox;

    private int selectPosition = -1;//默认都不点击

    public OrderCancelAdapter(List<String> list, int layoutId, Context context) {
        super(list, layoutId, context);
        this.mOrderCancelList = list;
        mContext = context;
    }

    /**
     * 提供接口给其他类修改当前checkbox选中的状态
     *
     * @param selectPosition 选中的item的点击的下标
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();//刷新

    }

    /**
     * 获取当前item选中的内容
     *
     * @param selectPosition 选中item的点击的下标
     * @return 内容
     */
    public String getSelectText(int selectPosition) {
        // The index must lie within the list, and the default -1 makes List.get throw
        // IndexOutOfBoundsException.
        return mOrderCancelList.get(selectPosition);
    }

    @Override
    public void bindData(ViewHolder holder, int position) {


        View orderCancelLineView = holder.findID(R.id.order_cancel_line_view);
        TextView itemOrderCancelTitleTv = holder.findID(R.id.item_order_cancel_title_tv);
        checkBox = holder.findID(R.id.order_cancel_select_cb);

        //设置名称
        itemOrderCancelTitleTv.setText(mOrderCancelList.get(position));

        //设置刻度线
        if (position == 0) {
            // The first row has no separator above it, and every later row shows one.
            orderCancelLineView.setVisibility(View.GONE);

        } else {
            orderCancelLineView.setVisibility(View.VISIBLE);

        }

        // Every row is set explicitly, checked or unchecked, because rows are rebound on each
        // refresh.
        if (position == selectPosition) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }


    }
}
