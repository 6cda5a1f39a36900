/*
 * Shows a seven-column month calendar and, below it, the journey plans for one day, both loaded
 * through NetManager's order API. updateMonthData rebuilds calendarDateList for today's month
 * shifted by offsetMonth and requests that month's event dates, which journeyObserver then marks
 * on the cells with status 7. Tapping a day with status 5 or 7 makes it selectDateStr, marks it 6
 * and fetches that day's plans, which userInfoObserver hands to journeyPlanAdapter. Every rebuild
 * resets and reuses the shared calendar field, so its value only holds within one call. Calling
 * setNeedUpdate makes the next resume or show refetch today's plans.
 */
package com.valvaza.tgp.guide.business.calendar;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseV4Fragment;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.HorizontaltemDecoration;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.CalendarDate;
import com.valvaza.tgp.guide.bean.JourneyPlan;
import com.valvaza.tgp.guide.bean.response.JourneyResponse;
import com.valvaza.tgp.guide.bean.response.JourneyUserInfoResponse;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.DateUtils;
import com.valvaza.tgp.guide.view.NoInfoView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JourneyFragment extends BaseV4Fragment {


    @BindView(R.id.home_journey_today_rv)
    EasyRecyclerView journeyTodayRv;
    @BindView(R.id.home_journey_date_rv)
    EasyRecyclerView journeyDateRv;
    @BindView(R.id.home_journey_today_tv)
    TextView journeyTodayTv;
    @BindView(R.id.home_journey_arrowleft_fl)
    FrameLayout homeJourneyArrowleftFl;
    @BindView(R.id.home_journey_arrowright_fl)
    FrameLayout homeJourneyArrowrightFl;
    @BindView(R.id.noinfoview)
    NoInfoView noinfoview;
    @BindView(R.id.home_journey_title_tv)
    TextView homeJourneyTitleTv;

    /**
     * Working calendar shared by updateMonthData and adjustDateList; each rebuild resets it to
     * now, so its value only holds within one call chain.
     */
    private Calendar calendar;

    private JourneyPlanAdapter journeyPlanAdapter;
    private CalenderDateAdapter dateAdapter;
    /**
     * Today as yyyy-MM-dd, set once at creation; the refreshes in onResume and onHiddenChanged use
     * it, not the selected day.
     */
    private String currentDayStr;

    /**
     * Every date string compared with equals in this class, including dates from the server, must
     * use this yyyy-MM-dd form.
     */
    private SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat monthFormater = new SimpleDateFormat("yyyy年 M月");

    /**
     * Cells of the shown month in grid order: leading blank cells first, then one cell per day.
     * Click positions index straight into it.
     */
    private List<CalendarDate> calendarDateList = new ArrayList<>();
    private List<String> eventDateList = new ArrayList<>();
    private List<JourneyPlan> journeyPlanList = new ArrayList<>();
    /**
     * The last tapped date, or today. It survives month changes, so it is marked 6 again whenever
     * its month is rebuilt.
     */
    private String selectDateStr;

    private BaseObserver journeyObserver;
    private BaseObserver userInfoObserver;
    private boolean needUpdate = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home_journey;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // initData must run first, because updateMonthData needs calendar, currentDayStr,
        // dateAdapter and journeyObserver.
        initData();
        updateMonthData();
        getJourneyUserInfo(currentDayStr);

    }

    private void initData() {
        //获取当前时间
        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        currentDayStr = dateFormater.format(calendar.getTime());
        selectDateStr = currentDayStr;

        dateAdapter = new CalenderDateAdapter(getActivity());
        dateAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                // Only status 5 (today or later) and 7 (has events) respond to a tap. Blank cells
                // (-1), past days (-2) and the selected day (6) are ignored. A past day with
                // events carries 7, so it can still be tapped. Positions match calendarDateList
                // because both lists hold the same cells.
                int status = ((CalendarDate) dateAdapter.getList().get(position)).getServiceStatus();
                if (status == 7 || status == 5) {
                    selectDateStr = calendarDateList.get(position).getIsServicedate();
                    getJourneyUserInfo(selectDateStr);

                    // selectDateStr is updated before this call, so the 7 pass skips the new day
                    // and its 6 mark is kept.
                    updateEventDateList(selectDateStr);
                }
            }
        });

        journeyPlanAdapter = new JourneyPlanAdapter(getActivity());
        journeyObserver = new BaseObserver<JourneyResponse>() {
            @Override
            public void onNextResponse(JourneyResponse journeyResponse) {
                // 设置月表日历
                eventDateList.clear();
                // A null or empty list leaves eventDateList empty, so no cell gets a 7 mark.
                if (journeyResponse.getDateList() != null && journeyResponse.getDateList().size() != 0) {
                    eventDateList.addAll(journeyResponse.getDateList());
                }
                // The response arrives on the main thread after updateMonthData has returned, so
                // the rebuilt cells are already in place when the marks are applied.
                updateEventDateList();
                dateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(JourneyResponse journeyResponse) {

            }
        };
        userInfoObserver = new BaseObserver<JourneyUserInfoResponse>() {
            @Override
            public void onNextResponse(JourneyUserInfoResponse userInfoResponse) {
                // 设置用户行程
                journeyPlanList.clear();
                // The header text switches between a plans label and a no-plans label, depending
                // on whether any product came back.
                if (userInfoResponse.getProductList() != null && userInfoResponse.getProductList().size() != 0) {
                    journeyTodayTv.setText("今日行程");
                    journeyPlanList.addAll(userInfoResponse.getProductList());
                } else {
                    journeyTodayTv.setText("暂无行程");
                }
                // The same list object is passed in on every response.
                journeyPlanAdapter.setList(journeyPlanList);
            }

            @Override
            public void onErrorResponse(JourneyUserInfoResponse userInfoResponse) {

            }
        };
    }

    private void updateMonthData() {
        // Starts from the current date each time and then applies offsetMonth, so the month is
        // always relative to today; for example, offsetMonth 2 in March shows May.
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, offsetMonth);
        homeJourneyTitleTv.setText(monthFormater.format(calendar.getTime()));
        // 切换到当月第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String selectMonthDayStr = dateFormater.format(calendar.getTime());
        // The month request is keyed by the first day of the shown month.
        getJourneyData(selectMonthDayStr);

        // 设置月表日历
        calendarDateList.clear();
        // Blank cells go in first so that day 1 lands in its weekday column.
        calendarDateList.addAll(adjustDateList());
        SimpleDateFormat singleDateFormater = new SimpleDateFormat("d");
        // Rolling day 1 back by one wraps to the last day of the same month; for example, February
        // 2024 gives 29. That number bounds the loop.
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        int lastDate = Integer.parseInt(singleDateFormater.format(calendar.getTime()));
        for (int i = 0; i < lastDate; i++) {
            calendar.set(Calendar.DAY_OF_MONTH, i + 1);
            String tempDateStr = dateFormater.format(calendar.getTime());

            CalendarDate calendarDate = new CalendarDate();
            calendarDate.setIsServicedate(tempDateStr);
            calendarDate.setPrice(0);
            // Days strictly before today get -2, and today or later get 5. The selected day then
            // overrides this with 6, and event days become 7 later unless they are selected.
            if (isBeforeToday(currentDayStr, tempDateStr)) {
                calendarDate.setServiceStatus(-2);
            } else {
                calendarDate.setServiceStatus(5);
            }
            if (selectDateStr != null && selectDateStr.length() > 0 && tempDateStr.equals(selectDateStr)) {
                calendarDate.setServiceStatus(6);
            }
            calendarDateList.add(calendarDate);
        }
        // eventDateList may still hold the previous month's dates here; as full dates they match
        // no cell in this month.
        updateEventDateList();
        dateAdapter.setList(calendarDateList);

    }

    /**
     * Moves the 6 mark to dateStr. It first resets the old selection to 5, then reapplies event
     * marks, and marks dateStr last so a 7 cannot overwrite it.
     */
    private void updateEventDateList(String dateStr) {
        for (CalendarDate date : calendarDateList) {
            if (date.getServiceStatus() == 6) {
                date.setServiceStatus(5);
            }
        }
        updateEventDateList();
        for (CalendarDate date : calendarDateList) {
            if (date.getIsServicedate().equals(dateStr)) {
                date.setServiceStatus(6);
            }
        }
        dateAdapter.setList(calendarDateList);
    }

    /**
     * Marks each cell whose date is in eventDateList with 7, except the selected date, which keeps
     * its 6.
     */
    private void updateEventDateList() {
        for (String date : eventDateList) {
            for (CalendarDate calendarDate : calendarDateList) {
                if (calendarDate.getIsServicedate().equals(date) && !calendarDate.getIsServicedate().equals(selectDateStr)) {
                    calendarDate.setServiceStatus(7);
                }
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {

        // Seven columns, one per weekday, which lines up with the blank cells from adjustDateList.
        journeyDateRv.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        journeyDateRv.setAdapter(dateAdapter);
        journeyDateRv.setNestedScrollingEnabled(false);

        journeyTodayRv.setAdapter(journeyPlanAdapter);
        journeyTodayRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        journeyTodayRv.addItemDecoration(new HorizontaltemDecoration(((int) getResources().getDimension(R.dimen.x20))));
        journeyTodayRv.setNestedScrollingEnabled(false);
    }

    private List<CalendarDate> adjustDateList() {
        List<CalendarDate> calendarDateList = new ArrayList<>();

        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, and calendar must already be on day 1. A
        // month starting on Wednesday (4) gets 3 blank cells; one starting on Sunday gets none.
        int adddaynum = calendar.get(Calendar.DAY_OF_WEEK);
        for (int i = 0; i < adddaynum - 1; i++) {
            CalendarDate calendarDate = new CalendarDate();
            // Status -1 makes the click handler ignore these cells.
            calendarDate.setIsServicedate("0000-00-00");
            calendarDate.setPrice(0);
            calendarDate.setServiceStatus(-1);
            calendarDateList.add(calendarDate);
        }

        return calendarDateList;
    }


    @OnClick({R.id.home_journey_arrowleft_fl, R.id.home_journey_arrowright_fl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_journey_arrowleft_fl: {
                // offsetMonth never drops below 0, so the calendar cannot go before the current
                // month; the right arrow has no limit.
                if (offsetMonth != 0) {
                    offsetMonth--;
                }
                updateMonthData();
                break;
            }
            case R.id.home_journey_arrowright_fl: {
                offsetMonth++;
                updateMonthData();
                break;
            }
        }
    }

    private void getJourneyData(String date) {
        // Requests event dates for the month that starts at date; journeyObserver receives the
        // result on the main thread.
        NetManager.getOrderApi().getJourneyInfo(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(journeyObserver);
    }

    private void getJourneyUserInfo(String date) {
        // Requests plans for one day. Every response goes to the same userInfoObserver, so if
        // requests overlap, the last one to arrive fills the list.
        NetManager.getOrderApi().getJourneyUserInfo(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfoObserver);
    }

    /**
     * Number of months ahead of the current month that the calendar shows; 0 means the current
     * month.
     */
    private int offsetMonth;

    /**
     * Returns true only when dateStr is strictly earlier than todayStr after parsing, so today
     * itself gives false.
     */
    private boolean isBeforeToday(String todayStr, String dateStr) {
        Date today = DateUtils.stringToDate(todayStr);
        Date date = DateUtils.stringToDate(dateStr);
        if (today.getTime() > date.getTime()) {
            return true;
        }
        return false;
    }

    /**
     * Whichever of onResume or onHiddenChanged runs first clears the flag and refetches today's
     * plans once.
     */
    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show switches do not go through onResume, so the flag is checked here as well.
        if (!hidden && needUpdate) {
            needUpdate = false;
            getJourneyUserInfo(currentDayStr);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (needUpdate) {
            needUpdate = false;
            getJourneyUserInfo(currentDayStr);
        }
    }

}
