/*
 * Response carrying a single DateListBean, which groups two lists of CalendarDate entries and an
 * int isSetPrice value.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.CalendarDate;

import java.util.List;

public class CalendarResponse extends BaseResponse {

    /**
     * Not initialised, so it reads null until setDateList is called.
     */
    private DateListBean dateList;

    public DateListBean getDateList() {
        return dateList;
    }

    public void setDateList(DateListBean dateList) {
        this.dateList = dateList;
    }

    /**
     * Nested holder for currentDateList and nextDateList; neither list is initialised, so a caller
     * reading both must check each for null.
     */
    public static class DateListBean {
        /**
         * Kept as an int rather than a boolean; the shown code gives it no range, and it reads 0
         * while unset.
         */
        private int isSetPrice;
        private List<CalendarDate> currentDateList;
        private List<CalendarDate> nextDateList;

        public int getIsSetPrice() {
            return isSetPrice;
        }

        public void setIsSetPrice(int isSetPrice) {
            this.isSetPrice = isSetPrice;
        }

        public List<CalendarDate> getCurrentDateList() {
            return currentDateList;
        }

        public void setCurrentDateList(List<CalendarDate> currentDateList) {
            this.currentDateList = currentDateList;
        }

        public List<CalendarDate> getNextDateList() {
            return nextDateList;
        }

        public void setNextDateList(List<CalendarDate> nextDateList) {
            this.nextDateList = nextDateList;
        }

    }
}
