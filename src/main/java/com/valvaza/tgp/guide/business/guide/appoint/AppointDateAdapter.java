/*
 * Binds one calendar cell per CalendarDate. It shows the day of month taken from characters 8 to
 * 10 of the date, styles the cell by service status, and draws a ring when the date is in the
 * check list. Padding cells with no date show empty text.
 */
package com.valvaza.tgp.guide.business.guide.appoint;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.TextView;

import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.CalendarDate;

import java.util.List;

public class AppointDateAdapter extends MyBaseAdapter<CalendarDate> {
    private List<CalendarDate> mList;
    private Context context;
    private List<String> checkList;

    public AppointDateAdapter(List<CalendarDate> list, int resId, Context context) {
        super(list, resId, context);
        this.mList = list;
        this.context = context;
    }

    /**
     * Must be called before any cell is bound, since bindData loops over checkList.
     */
    public void setCheckList(List<String> list) {
        this.checkList = list;
    }


    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindData(ViewHolder viewHolder, int position) {
        TextView dateTv = (TextView) viewHolder.findID(R.id.item_appoint_date_tv);
        TextView priceTv = (TextView) viewHolder.findID(R.id.item_appoint_price_tv);
        // Cleared first because grid views are recycled and may still carry another cell's ring.
        dateTv.setBackground(null);
        CalendarDate bean = mList.get(position);
        if(bean.getIsServicedate()!=null){
            dateTv.setText(bean.getIsServicedate().substring(8,10));
            priceTv.setText("");
        }else{
            dateTv.setText("");
            dateTv.setClickable(false);
            priceTv.setText("");
        }
        // Status 1 shows a price and so needs a date. Statuses 2 and 4 are greyed and made
        // non-clickable. Status 9 gets only a different text color.
        switch (bean.getServiceStatus()) {
            case 1:
                dateTv.setTextColor(context.getResources().getColor(R.color.black));
                dateTv.setText(bean.getIsServicedate().substring(8,10));
                priceTv.setText("¥" + bean.getPrice());
                break;
            case 2:
            case 4:
                dateTv.setBackground(null);
                dateTv.setClickable(false);
                dateTv.setTextColor(context.getResources().getColor(R.color.text_tips));
                priceTv.setText("");
                break;
            case 9:
                dateTv.setTextColor(context.getResources().getColor(R.color.declare_text));
                priceTv.setText("");
                break;
        }
        // Rings the cell when its date matches any selected date. A null date never matches.
        for (int i = 0; i < checkList.size(); i++) {
            if (checkList.get(i).equals(mList.get(position).getIsServicedate())) {
                dateTv.setBackground(context.getResources().getDrawable(R.drawable.shap_ring_theme));
            }
        }
    }

}
