/*
 * A BaseResponse carrying a list of CalendarDate entries, null rather than empty when the answer
 * has none.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.CalendarDate;

import java.util.List;

public class AppointDatesResponse extends BaseResponse {
    private List<CalendarDate> dateList;

    public List<CalendarDate> getDateList() {
        return dateList;
    }
}
