/*
 * Defines the contract between the guide's price calendar screen and its presenter. The presenter
 * loads month data for a guide id and submits prices for all days or for chosen days. The view
 * shows months and messages and opens price dialogs.
 */
package com.valvaza.tgp.guide.business.calendar;

import android.content.Context;

import com.solvimex.baselib.base.BaseView;
import com.valvaza.tgp.guide.bean.CalendarMouth;

import java.util.ArrayList;

public interface CalendarContract {

    interface View extends BaseView {

        void updateMonthAdaper(ArrayList<CalendarMouth> mouthList);

        void showToast(String msg);

        void showSetAllPriceDialog(boolean hadSetPrice);

        void showSetPartPriceDialog();

        void clearSelectStates();

        void setTodayIv();

        void finish();
    }

    interface Presenter {

        void getCalendarData(String guideId);

        void setAllPrice(Context context, String guideId, String price);

        /**
         * The time value holds the chosen dates and goes to the server as the dates field.
         */
        void setPartPrice(Context context,String guideId,  String time, String price);

    }


}
