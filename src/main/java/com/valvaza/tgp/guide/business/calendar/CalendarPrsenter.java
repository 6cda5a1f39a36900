/*
 * Loads a guide's calendar and turns the current and next month into CalendarMouth entries for the
 * view. Each month is padded with leading entries for the weekdays before the 1st. Days outside
 * the window from today through 30 days ahead are marked with status -2. Price updates for every
 * day (GET) or for chosen dates (POST) call getCalendarData again on success, so the view is
 * rebuilt. The calendar field and mMouthList are shared across calls and reset at the start of
 * each use.
 */
package com.valvaza.tgp.guide.business.calendar;

import android.content.Context;

import com.solvimex.baselib.utils.RxUtils;
import com.valvaza.tgp.guide.bean.CalendarDate;
import com.valvaza.tgp.guide.bean.CalendarMouth;
import com.valvaza.tgp.guide.bean.response.CalendarResponse;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class CalendarPrsenter implements CalendarContract.Presenter {

    private CalendarContract.View mView;
    /**
     * Shared by every adjustDateList call. Each call resets it with setTime before reading it, so
     * earlier month shifts do not carry over.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * The same instance goes to updateMonthAdaper on every successful load. The activity copies
     * its contents rather than keeping it.
     */
    private ArrayList<CalendarMouth> mMouthList = new ArrayList<>();

    public CalendarPrsenter(CalendarContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getCalendarData(String guideid) {
        BaseObserver<CalendarResponse> calendarObserver
                = new BaseObserver<CalendarResponse>() {

            @Override
            public void onNextResponse(CalendarResponse calendarResponse) {
                CalendarMouth currentMouth;
                CalendarMouth nextMouth;
                List<CalendarDate> currentList = calendarResponse.getDateList().getCurrentDateList();
                // When the flag is 1, only the set-all-price dialog opens, even if dates were
                // returned. The month list and the screen stay unchanged.
                if (calendarResponse.getDateList().getIsSetPrice() == 1) {
                    mView.showSetAllPriceDialog(false);
                } else if (currentList != null && currentList.size()!= 0) {
                    currentMouth = new CalendarMouth();
                    // Month and year come only from the first entry's date string.
                    currentMouth.setMouth(getMouthString(currentList.get(0).getIsServicedate()));
                    currentMouth.setYear(getYearString(currentList.get(0).getIsServicedate()));
                    currentMouth.setDateList(adjustDateList(currentList, false));

                    List<CalendarDate> nextList = calendarResponse.getDateList().getNextDateList();
                    // The view is updated whenever the current month has dates. The next month
                    // is added only when it has dates too.
                    // The same list is reused, so it is cleared first to stop repeated loads
                    // from appending months.
                    mMouthList.clear();
                    mMouthList.add(currentMouth);
                    if (nextList != null && nextList.size() != 0) {
                        nextMouth = new CalendarMouth();
                        nextMouth.setMouth(getMouthString(nextList.get(0).getIsServicedate()));
                        nextMouth.setYear(getYearString(nextList.get(0).getIsServicedate()));
                        nextMouth.setDateList(adjustDateList(nextList, true));

                        mMouthList.add(nextMouth);
                    }
                    mView.updateMonthAdaper(mMouthList);
                }
            }

            @Override
            public void onErrorResponse(CalendarResponse calendarResponse) {
                // Only return code "6001" is handled here, and it opens the same dialog as an
                // unset price. Any other error code gets no action in this method.
                if ("6001".equals(calendarResponse.getReturnCode())) {
                    mView.showSetAllPriceDialog(false);
                }
            }
        };
        NetManager.getGuideApi()
                .getCalendarDates(guideid)
                .compose(RxUtils.androidSchedulers(mView))
                .subscribe(calendarObserver);
    }

    @Override
    public void setAllPrice(Context context, String guideId, String price) {
        // Only the price is sent. guideId is used just to reload the calendar after success.
        Map<String, Object> map = new HashMap<>();
        map.put("price",price);
        NetUtils.Get(context, Cans.CAL_SETALL, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String errMsg;
                try {
                    if (result != null) {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only "6006" counts as success. Any other code shows the server's
                        // message, and clearSelectStates runs in both cases. Parse failures and
                        // cancellations produce no message on screen; network errors show one.
                        if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)) {
                            mView.showToast("设置成功");
                            getCalendarData(guideId);
                        } else {
                            errMsg = jsonObject.getString("message");
                            mView.showToast(errMsg);
                        }
                        mView.clearSelectStates();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mView.showToast("设置失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    @Override
    public void setPartPrice(Context context, String guideId, String time, String price) {
        // Sends dates and price as a string map by POST to Cans.SETPRICE. guideId again serves
        // only the reload.
        Map<String, String> map = new HashMap<>();
        map.put("dates", time);
        map.put("price", price);

        NetUtils.Post(context, Cans.SETPRICE, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String errMsg;
                try {
                    if (result != null) {
                        JSONObject jsonObject = new JSONObject(result);
                        // Success test, reload and clearSelectStates work the same as in
                        // setAllPrice.
                        if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)) {
                            mView.showToast("设置成功");
                            getCalendarData(guideId);
                        } else {
                            errMsg = jsonObject.getString("message");
                            mView.showToast(errMsg);
                        }
                        mView.clearSelectStates();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors and cancellations here show no message to the user.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private String getMouthString(String date) {
        String mouth = "";
        // Characters 5 and 6 of a yyyy-MM-dd string. For example, "07" becomes "7" and the result
        // is "7月 |". A string shorter than seven characters throws
        // StringIndexOutOfBoundsException.
        mouth = date.substring(5, 7);
        // drop the leading zero of single-digit months
        if (mouth.startsWith("0")) {
            mouth = mouth.substring(1);
        }
        return mouth + "月 |";
    }

    private String getYearString(String date) {
        String year = "";
        year = date.substring(0, 4);
        return year;
    }

    /**
     * Returns a new list of leading entries followed by every entry of dateList. It changes the
     * status of dateList's own objects in place.
     */
    private List<CalendarDate> adjustDateList(List<CalendarDate> dateList, boolean isNextmouth) {
        List<CalendarDate> calendarDateList = new ArrayList<>();
        CalendarDate calendarDate;

        calendar.setTime(new Date());
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        // Today is formatted before any month shift, so the range check always uses the real
        // current day.
        String today = dateFormater.format(calendar.getTime());
        // The month for padding comes from the system clock (this month or the next), not from the
        // dates in dateList.
        if (isNextmouth) calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // A month whose 1st is a Wednesday (4) gets 3 leading entries. One starting on a Sunday
        // (1) gets none.
        int adddaynum = calendar.get(Calendar.DAY_OF_WEEK);
        for (int i = 0; i < adddaynum - 1; i++) {
            calendarDate = new CalendarDate();
            // Leading entries carry this date string, price 0 and status -1.
            calendarDate.setIsServicedate("0000-00-00");
            calendarDate.setPrice(0);
            calendarDate.setServiceStatus(-1);
            calendarDateList.add(calendarDate);
        }

        // Reset to now because the calendar was moved to the 1st. The window ends today plus 30
        // days.
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, 30);
        String after30day = dateFormater.format(calendar.getTime());
        for (int i = 0; i < dateList.size(); i++) {
            String date = dateList.get(i).getIsServicedate();
            // Entries inside the window keep the status the server sent. Those outside it are set
            // to -2.
            if (isBeforeToday(today, date) || isAfter30day(after30day, date)) {
                dateList.get(i).setServiceStatus(-2);
            }
        }

        calendarDateList.addAll(dateList);

        return calendarDateList;
    }

    private boolean isBeforeToday(String todayStr, String dateStr) {
        java.util.Date today = DateUtils.stringToDate(todayStr);
        java.util.Date date = DateUtils.stringToDate(dateStr);

        // Strict comparison, so a date equal to today does not count as before it.
        return today.getTime() > date.getTime();
    }

    private boolean isAfter30day(String after30dayStr, String date) {
        java.util.Date after30day = DateUtils.stringToDate(after30dayStr);
        java.util.Date date2 = DateUtils.stringToDate(date);

        // Strict comparison, so the day exactly 30 days ahead is still inside the window.
        return after30day.getTime() < date2.getTime();
    }
}
