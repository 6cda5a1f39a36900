/*
 * Shows one row per month with its month and year text and a nested seven-column grid of days
 * backed by a new CalenderDateAdapter. Given a selection list (set mode), each month receives the
 * state array at its own position and a click handler that toggles only days with service status 1
 * and then calls the OnClickDate listener. Without that list (preview mode), days are
 * display-only.
 */
package com.valvaza.tgp.guide.business.calendar;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.CalendarMouth;

import java.util.List;

/**
 * @class describe 日历月份的适配器
 */

public class CalenderMonthAdapter extends EasyRecyclerViewAdapter {
    private Activity context;
    /**
     * When set, index i must belong to month i of the list given to setList, because bind reads it
     * by row position.
     */
    private List<SparseArray<Boolean>> selectStatesList;

    public CalenderMonthAdapter(Activity context){
        this.context=context;
    }


    public CalenderMonthAdapter(Activity context,List<SparseArray<Boolean>> selectStatesList){
        this.context=context;
        this.selectStatesList=selectStatesList;
    }


    private OnClickDate listener;


    public interface OnClickDate {
        void OnClick(View view,int position);
    }


    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_calendar_month};
    }

    @Override
    public int getRecycleViewItemType(int position) {
        return 0;
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        final CalendarMouth monthDate=(CalendarMouth) getItem(position);
        TextView monthTv=(TextView) viewHolder.findViewById(R.id.item_calendar_month_tv);
        TextView yearTv=(TextView) viewHolder.findViewById(R.id.item_calendar_year_tv);
        monthTv.setText(monthDate.getMouth());
        yearTv.setText(monthDate.getYear());
        CalenderDateAdapter dateAdapter;
        if(selectStatesList==null){//预览模式
             dateAdapter=new CalenderDateAdapter(context);
        }else{//设置模式
            // Captured per month row, so a tap inside this grid changes only this month's array.
            final SparseArray<Boolean> selectStates=selectStatesList.get(position);
            dateAdapter=new CalenderDateAdapter(context,selectStates);
            final CalenderDateAdapter finalDateAdapter = dateAdapter;
            dateAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(View convertView, int position) {
                    // Days in any other status ignore taps and never reach the listener.
                    if(monthDate.getDateList().get(position).getServiceStatus()==1){
                        selectStates.put(position,!selectStates.get(position));
                        // Redraws only this month's grid, so the ring appears or disappears.
                        finalDateAdapter.notifyDataSetChanged();
                        if(listener!=null){
                            // The listener receives the day index, not the month; the activity
                            // rescans every array instead of using it.
                            listener.OnClick(convertView,position);
                        }
                    }

                }
            });
        }
        EasyRecyclerView dateRv = (EasyRecyclerView) viewHolder.findViewById(R.id.item_calendar_date_rv);
        // A new layout manager and adapter are set on every bind, so a reused row never keeps the
        // days of the month it showed before.
        dateRv.setLayoutManager(new GridLayoutManager(context,7));
        dateRv.setAdapter(dateAdapter);
        dateAdapter.setList(monthDate.getDateList());
    }

    public void setOnClickDateListner(OnClickDate listener){
        this.listener=listener;
    }
}
