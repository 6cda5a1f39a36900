/*
 * Draws one day cell of a month grid from a CalendarDate. The cell shows the day number taken from
 * the date's service-date string, plus a price, a booked label or a mark, chosen by its service
 * status. In the selectable state (status 1) the cell reads this month's selection array, passed
 * in by CalenderMonthAdapter, to draw a ring around picked days. With the one-argument constructor
 * there is no array, so no day is drawn as picked.
 */
package com.valvaza.tgp.guide.business.calendar;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.CalendarDate;

/**
 * @class describe 日历日期的适配器
 */

public class CalenderDateAdapter extends EasyRecyclerViewAdapter {
    private Activity context;
    /**
     * Keys are positions in this month's date list, and the values are shared with the activity.
     */
    private SparseArray<Boolean> selectStates;

    public CalenderDateAdapter(Activity context) {
        this.context = context;
    }

    public CalenderDateAdapter(Activity context,SparseArray<Boolean> statusList){
        this.context=context;
        selectStates=statusList;
    }

    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_calendar_date};
    }

    @Override
    public int getRecycleViewItemType(int position) {
        return 0;
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        CalendarDate calendarDate = (CalendarDate) getItem(position);
        boolean isSelect=false;
        if(selectStates!=null) {
            // position is the date's index in the month's list, which is the same key the activity
            // filled for it.
            isSelect = selectStates.get(position);
        }
        TextView dateTv = (TextView) viewHolder.findViewById(R.id.item_calendar_date_tv);
        TextView priceTv = (TextView) viewHolder.findViewById(R.id.item_calendar_price_tv);
        ImageView markIv = (ImageView) viewHolder.findViewById(R.id.item_calendar_mark_iv);
        LinearLayout dateLl=(LinearLayout) viewHolder.findViewById(R.id.item_calendar_date_ll);
        // Every cell is forced to x100 by y100, whatever size the item layout gives it.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams((int)YWChannel.getResources().getDimension(R.dimen.x100),(int)YWChannel.getResources().getDimension(R.dimen.y100));
        dateLl.setLayoutParams(params);
        // substring(8,10) takes the characters at indexes 8 and 9, so each service-date string
        // must be at least 10 characters long or this throws.
        dateTv.setText(calendarDate.getIsServicedate().substring(8,10));
        String price=String.valueOf(calendarDate.getPrice());
        // Colour, price background, mark and price visibility are reset before the switch because
        // holders are reused; without this a cell could keep the mark or the hidden price of a day
        // it showed before.
        dateTv.setTextColor(context.getResources().getColor(R.color.text_tips));
        priceTv.setBackground(context.getResources().getDrawable(R.drawable.bg_null));
        markIv.setVisibility(View.GONE);
        priceTv.setVisibility(View.VISIBLE);
        // Only status 1 shows a price and reacts to selection; 2 shows the booked label on a grey
        // ring; 6 and 8 always get the theme ring; 7 and 8 hide the price and show the mark;
        // values not listed fall to default and change nothing more.
        switch (calendarDate.getServiceStatus()) {
            case -2://空的
                dateTv.setBackground(null);
                dateTv.setTextColor(context.getResources().getColor(R.color.text_tips));
                priceTv.setText("");
                break;
            case -1://已过期
                dateTv.setBackground(null);
                // Past days also blank the day number, which leaves the cell empty.
                dateTv.setText("");
                priceTv.setText("");
                break;
            case 0://不服务
                dateTv.setBackground(null);
                dateTv.setTextColor(context.getResources().getColor(R.color.text_tips));
                priceTv.setText("");
                break;
            case 1://可服务
                if(isSelect){
                    dateTv.setBackground(context.getResources().getDrawable(R.drawable.shap_ring_theme));
                    dateTv.setTextColor(context.getResources().getColor(R.color.white));
                }else {
                    dateTv.setBackground(null);
                    dateTv.setTextColor(context.getResources().getColor(R.color.text_black));
                }
                // The price is shown after the yuan sign, using the string form of getPrice().
                priceTv.setText("¥"+price);
                break;
            case 2://已订
                dateTv.setBackground(context.getResources().getDrawable(R.drawable.shap_ring_gray));
                dateTv.setTextColor(context.getResources().getColor(R.color.white));
                priceTv.setText("已定");
                break;
            case 4://非导游服务日期
                dateTv.setBackground(null);
                dateTv.setTextColor(context.getResources().getColor(R.color.text_tips));
                priceTv.setText("");
                break;
            case 5://不可选择未设置价格
                dateTv.setBackground(null);
                dateTv.setTextColor(context.getResources().getColor(R.color.text_black));
                priceTv.setText("");
                break;
            case 6://今天未设置价格
                dateTv.setBackground(context.getResources().getDrawable(R.drawable.shap_ring_theme));
                dateTv.setTextColor(context.getResources().getColor(R.color.white));
                priceTv.setText("");
                break;
            case 7://不可服务横线
                dateTv.setBackground(null);
                dateTv.setTextColor(context.getResources().getColor(R.color.pink));
                priceTv.setVisibility(View.GONE);
                markIv.setVisibility(View.VISIBLE);
                break;
            case 8://今天不可服务-红圈横线
                dateTv.setBackground(context.getResources().getDrawable(R.drawable.shap_ring_theme));
                dateTv.setTextColor(context.getResources().getColor(R.color.pink));
                priceTv.setVisibility(View.GONE);
                markIv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
