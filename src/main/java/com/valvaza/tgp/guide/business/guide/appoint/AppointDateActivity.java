/*
 * Shows a two-page month calendar, for the current month and the next one, where the user picks
 * appointment dates for a guide. onCreate copies the caller's already chosen dates into datesList
 * and builds the views. getData then fetches the guide's calendar for today's date. setData splits
 * the reply into two lists of grid cells, mList and mList0, padding each with blank and status-9
 * cells. initViewPager then turns them into one or two pages. Taps add or remove dates in
 * datesList. OK, the back arrow and the system back key all return datesList to the caller.
 */
package com.valvaza.tgp.guide.business.guide.appoint;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.CalendarDate;
import com.valvaza.tgp.guide.bean.response.AppointDatesResponse;
import com.valvaza.tgp.guide.business.home.NormalVPAdapter;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.MyGridView;

import org.xutils.common.Callback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择预定日期
 */
public class AppointDateActivity extends BaseActivity {
    private static final String TAG = "CalendarActivity";
    private MyGridView gv;
    private ViewPager vp;
    private SimpleDateFormat dateFormat; // 日期格式化
    private SimpleDateFormat monthFormat; // 月份格式化
    private AppointDateAdapter calendarAdapter;
    private ImageView iv_back;
    private TextView tv_date, tv_ok;
    private Calendar calendar;
    /**
     * Cells of the current-month page, in grid order. Blank padding cells come first, then days
     * before today, then the server's entries for this month.
     */
    private List<CalendarDate> mList = new ArrayList<>();
    /**
     * Page views handed to the ViewPager adapter, one per month shown.
     */
    private List<View> imgList1 = new ArrayList<>();
    /**
     * Cells of the next-month page, filled in setData only after the server list moves past the
     * current month.
     */
    private List<CalendarDate> mList0 = new ArrayList<>();
    private FrameLayout leftMonthFl, rightMonthFl;
    private int gid;
    /**
     * Selected dates as "yyyy-MM-dd" strings. The caller's selection seeds it, taps change it, and
     * closeActivity returns it. Both page adapters get this same list through setCheckList.
     */
    private ArrayList<String> datesList = new ArrayList<>();
    /**
     * Stays null when the overload without a guide id is used, and is then sent as null in the
     * request map.
     */
    private String guideId = null;

    /**
     * Starts the picker for a result under ACTIVITY_CODE_APPOINT_DATE, passing the dates to show
     * as already selected.
     */
    public static void openActivity(Activity context, ArrayList<String> datesList) {
        Intent intent = new Intent();
        intent.setClass(context, AppointDateActivity.class);
        intent.putStringArrayListExtra("appiont_datesList", datesList);
        context.startActivityForResult(intent, Constants.ACTIVITY_CODE_APPOINT_DATE);
    }

    /**
     * Same as the overload above, but also passes the guide id that getData sends to the server.
     */
    public static void openActivity(Activity context, String guideId, ArrayList<String> datesList) {
        Intent intent = new Intent();
        intent.setClass(context, AppointDateActivity.class);
        intent.putStringArrayListExtra("appiont_datesList", datesList);
        intent.putExtra("guideId", guideId);
        context.startActivityForResult(intent, Constants.ACTIVITY_CODE_APPOINT_DATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_date);
        guideId = getIntent().getStringExtra("guideId");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        monthFormat = new SimpleDateFormat("yyyy年MM月");
        calendar = Calendar.getInstance();
        // The dates extra must be present, because ArrayList.addAll throws on a null collection.
        datesList.addAll(getIntent().getStringArrayListExtra("appiont_datesList"));
        initView();
        // initView must run first, since setData, reached from getData's callback, uses vp.
        getData();
    }

    /**
     * Requests the calendar for the guide starting from today's date. On success the JSON reply is
     * parsed and passed to setData. onFinished hides the loading bar after both success and
     * failure.
     */
    private void getData() {
        showLoadingBar();
        Map<String, Object> map = new HashMap<>();
        map.put("guideId", guideId);
        map.put("date", getNowTime());
        NetUtils.Get(this, Cans.CALENDA, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "onSuccess: " + result);
                Gson gson = new Gson();
                AppointDatesResponse appointDatesResponse = gson.fromJson(result, AppointDatesResponse.class);
                setData(appointDatesResponse);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i(TAG, "onError: " + ex);
                ToastUtils.showMsg(AppointDateActivity.this, "加载失败，请重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                hideLoadindBar();
            }
        });
    }

    /**
     * Builds both page lists in one pass. Leading blanks align day 1 under its weekday column.
     * Past days of this month get status 9. Server entries then go to mList until the first entry
     * of another month, and from that entry on they all go to mList0. Finally the rest of next
     * month is padded with status-9 days.
     */
    private void setData(AppointDatesResponse appointDatesResponse) {
        boolean flag = false;
        // Yields the "yyyy-MM-" prefix of today, so appending a two-digit day gives a full
        // "yyyy-MM-dd" date.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-");// 设置日期格式
        Date now = new Date();
        String diyDayStr = simpleDateFormat1.format(now);
        // One blank cell per getWeek value. A month starting on Wednesday gives 3 blanks, and one
        // starting on Sunday gives none.
        int week = getWeek(diyDayStr + "01") % 7;
        for (int i = 0; i < week; i++) {
            CalendarDate bean = new CalendarDate();
            mList.add(bean);
        }
        // Only days before today are made here. If today is the 15th, days 01 to 14 are added as
        // status 9, and the server list is expected to start at today.
        for (int i = 1; i < getDay(); i++) {
            CalendarDate bean = new CalendarDate();
            bean.setServiceStatus(9);
            if(i<10){
                bean.setIsServicedate(diyDayStr  + "0" + i);
            }else{
                bean.setIsServicedate(diyDayStr  + i);
            }
            mList.add(bean);
        }
        // Two-digit current month, compared against characters 5 to 7 of each server date
        // ("yyyy-MM-dd").
        String mMonth;
        if(getMonth()<10){
            mMonth = "0"+getMonth();
        }else{
            mMonth = ""+getMonth();
        }
        // Relies on the server list being in date order. Once flag is set, every later entry goes
        // to the next-month page, whatever its month.
        for (int i = 0; i < appointDatesResponse.getDateList().size(); i++) {
            if (!flag && appointDatesResponse.getDateList().get(i).getIsServicedate().substring(5, 7).equals(mMonth)) {
                mList.add(appointDatesResponse.getDateList().get(i));
            } else {
                flag = true;
                // Runs once, at the first next-month entry. It advances mMonth, so "12" becomes
                // "01" with the year plus one, and adds blanks for that month's first weekday.
                if(mList0.size()==0){
                    int month;
                    if (!mMonth.equals("12")) {
                        month = Integer.parseInt(mMonth) + 1;
                    } else {
                        month = 1;
                    }
                    if(month<10) {
                        mMonth = "0"+month;
                    }else{
                        mMonth = month+"";
                    }
                    String date = (month == 1 ? getYear() + 1 : getYear())+"-"+mMonth+"-01";
                    int weeks = getWeek(date) % 7;
                    for (int i1 = 0; i1 < weeks; i1++) {
                        CalendarDate bean = new CalendarDate();
                        mList0.add(bean);
                    }
                }
                mList0.add(appointDatesResponse.getDateList().get(i));
            }
        }
        // Day of month of the last server entry, or 0 when no entry is in next month. Days after
        // it, up to the end of next month, are filled as status 9.
        int nextDay = mList0.size() == 0 ? 0 : Integer.parseInt(appointDatesResponse.getDateList().get(appointDatesResponse.getDateList().size() - 1).getIsServicedate().substring(8, 10));
        // The next month is worked out again from today, because mMonth may or may not have been
        // advanced in the loop above.
        int nextMonth;
        if(getMonth()==12){
            nextMonth = 1;
        }else{
            nextMonth = getMonth()+1;
        }
        if(nextMonth<10){
            mMonth = "0"+nextMonth;
        }else{
            mMonth = nextMonth+"";
        }
        String nextDate;
        // nextDate is the day after the last next-month entry. With no such entry, nextDay is 0
        // and nextDate is the 1st. For example, nextDay 5 gives "-06".
        if(nextDay+1<10){
            nextDate = (nextMonth == 1 ? getYear() + 1 : getYear()) + "-" + mMonth + "-0" + (nextDay + 1);
        }else{
            nextDate = (nextMonth == 1 ? getYear() + 1 : getYear()) + "-" + mMonth + "-" + (nextDay + 1);
        }
        // With no server entries for next month, the blanks are computed here instead. nextDate is
        // then the 1st.
        if (mList0.size() == 0) {
            for (int i = getWeek(nextDate) % 7; i > 0; i--) {
                mList0.add(new CalendarDate());
            }
        }
        // Pads up to the month's last day by rewriting the day part of nextDate. A single-digit
        // day keeps the "-0" and drops one character, so "-06" becomes "-07". A two-digit day
        // drops both digits, giving "-12".
        if (nextMonth == 1 || nextMonth == 3 || nextMonth == 5 || nextMonth == 7 || nextMonth == 8 || nextMonth == 10 || nextMonth == 12) {
            for (int i = nextDay+1; i < 32; i++) {
                CalendarDate bean = new CalendarDate();
                bean.setServiceStatus(9);
                if(i>=10) {
                    bean.setIsServicedate(nextDate.substring(0, nextDate.length() - 2) + i);
                }else{
                    bean.setIsServicedate(nextDate.substring(0, nextDate.length() - 1) + i);
                }
                mList0.add(bean);
            }
        } else if (nextMonth == 4 || nextMonth == 6 || nextMonth == 9 ||nextMonth==11) {
            for (int i = nextDay+1; i < 31; i++) {
                CalendarDate bean = new CalendarDate();
                bean.setServiceStatus(9);
                if(i<10) {
                    bean.setIsServicedate(nextDate.substring(0, nextDate.length() - 1) + i);
                }else{
                    bean.setIsServicedate(nextDate.substring(0, nextDate.length() - 2)+ i);
                }
                mList0.add(bean);
            }
        } else if (nextMonth == 2) {
            // Gregorian leap-year rule on the current year. February can only be next month when
            // today is in January of that same year.
            if ((getYear() % 4 == 0 && getYear() % 100 != 0) || getYear() % 400 == 0) {
                for (int i = nextDay + 1; i < 30; i++) {
                    CalendarDate bean = new CalendarDate();
                    bean.setServiceStatus(9);
                    if(i<10) {
                        bean.setIsServicedate(nextDate.substring(0, nextDate.length() - 1) + i);
                    }else{
                        bean.setIsServicedate(nextDate.substring(0, nextDate.length() - 2) + i);
                    }
                    mList0.add(bean);
                }
            } else {
                for (int i = nextDay + 1; i < 29; i++) {
                    CalendarDate bean = new CalendarDate();
                    bean.setServiceStatus(9);
                    if(i<10) {
                        bean.setIsServicedate(nextDate.substring(0, nextDate.length() - 1) + i);
                    }else{
                        bean.setIsServicedate(nextDate.substring(0, nextDate.length() - 2) + i);
                    }
                    mList0.add(bean);
                }
            }
        }
        // A single page is built when no next-month cells exist, and two pages otherwise.
        if (mList0.size() == 0) {
            initViewPager(true);
        } else {
            initViewPager(false);
        }
    }


    /**
     * Wires OK and the back arrow to closeActivity. The arrow frames jump to page 0 or page 1, and
     * the page listener keeps the title and arrow visibility in step with the shown month.
     */
    private void initView() {
        tv_ok = (TextView) findViewById(R.id.cal_tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        iv_back = (ImageView) findViewById(R.id.cal_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        tv_date = (TextView) findViewById(R.id.cal_tv_date);
        tv_date.setText(getNowTime0());
        leftMonthFl = (FrameLayout) findViewById(R.id.appoint_date_month_leftarrow_fl);
        // Hidden at first because page 0, the current month, is shown first.
        leftMonthFl.setVisibility(View.INVISIBLE);
        leftMonthFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp.setCurrentItem(0);
            }
        });
        rightMonthFl = (FrameLayout) findViewById(R.id.appoint_date_month_rightarrow_fl);
        rightMonthFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp.setCurrentItem(1);
            }
        });
        vp = (ViewPager) findViewById(R.id.cal_vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_date.setText(getNowTime0());
                    rightMonthFl.setVisibility(View.VISIBLE);
                    leftMonthFl.setVisibility(View.INVISIBLE);
                } else {
                    String date;
                    // Builds the title for next month. Months 1 to 8 give a zero-padded 02 to 09,
                    // month 12 rolls to January of the next year, and 9 to 11 give 10 to 12 as
                    // they are.
                    if(getMonth()<9){
                        date = getYear()+"年0"+(getMonth()+1)+"月";
                    }else if(getMonth() == 12){
                        date = (getYear()+1)+"年01月";
                    }else{
                        date = getYear()+"年"+(getMonth()+1)+"月";
                    }
                    tv_date.setText(date);
                    rightMonthFl.setVisibility(View.INVISIBLE);
                    leftMonthFl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Today as "yyyy-MM-dd", sent as the date parameter of the calendar request.
     */
    public String getNowTime() {
        Date now = new Date();
        return dateFormat.format(now);
    }

    /**
     * Current month in the "yyyy年MM月" title format.
     */
    public String getNowTime0() {
        Date now = new Date();
        return monthFormat.format(now);
    }

    /**
     * Parses a "yyyy-MM-dd" date into the shared calendar field and remaps Calendar.DAY_OF_WEEK,
     * which runs from Sunday=1, to the Monday-first numbering. On a parse failure the trace is
     * printed and the calendar keeps its previous time.
     */
    public int getWeek(String date) {
        try {
            calendar.setTime(dateFormat.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }

        int dayForWeek = 0; // 星期一为1，星期天为7
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                dayForWeek = 7;
                break;
            case 2:
                dayForWeek = 1;
                break;
            case 3:
                dayForWeek = 2;
                break;
            case 4:
                dayForWeek = 3;
                break;
            case 5:
                dayForWeek = 4;
                break;
            case 6:
                dayForWeek = 5;
                break;
            case 7:
                dayForWeek = 6;
                break;
        }
        return dayForWeek;
    }

    /**
     * Returns the current selection with RESULT_OK under the same extra key used to launch this
     * screen.
     */
    private void closeActivity() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("appiont_datesList", datesList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * System back also returns the selection instead of cancelling.
     */
    @Override
    public void onBackPressed() {
        closeActivity();
        finish();
    }

    /**
     * Each of these helpers formats a fresh current Date and parses one field of it as an int.
     */
    private int getDay() {
        Date now = new Date();
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd");
        return Integer.parseInt(simpleDateFormat1.format(now));
    }

    private int getYear() {
        Date now = new Date();
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy");
        return Integer.parseInt(simpleDateFormat1.format(now));
    }

    private int getMonth() {
        Date now = new Date();
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM");
        return Integer.parseInt(simpleDateFormat1.format(now));
    }

    /**
     * Clears earlier pages so that a repeated call does not stack them. Page 0 shows mList and
     * page 1 shows mList0.
     */
    private void initViewPager(boolean flag) {
        imgList1.clear();
        int num;
        if (flag) {
            num = 1;
        } else {
            num = 2;
        }
        for (int i = 0; i < num; i++) {
            View pageView = View.inflate(this, R.layout.gv_item, null);
            if (i == 0) {
                vpAdapter(pageView, mList);
            } else {
                vpAdapter(pageView, mList0);
            }
            imgList1.add(pageView);
        }
        NormalVPAdapter adapters2 = new NormalVPAdapter(imgList1);
        vp.setAdapter(adapters2);
    }


    /**
     * Gives each page its own adapter and tap handler. The fields calendarAdapter and gv end up
     * pointing at the last page built.
     */
    private void vpAdapter(View v, final List<CalendarDate> mLists) {
        calendarAdapter = new AppointDateAdapter(mLists, R.layout.item_appoint_date, this);
        gv = (MyGridView) v.findViewById(R.id.cal_gv);
        gv.setAdapter(calendarAdapter);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @TargetApi(21)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                TextView tv_date = (TextView) view.findViewById(R.id.item_appoint_date_tv);
                // Blank padding cells have no date and ignore taps.
                if (mLists.get(position).getIsServicedate() != null) {
                    if (datesList.contains(mLists.get(position).getIsServicedate())) {
                        // Status 9 marks filler days outside the bookable range and status 2 marks
                        // booked days, so neither can be toggled in either branch.
                        if(mLists.get(position).getServiceStatus() == 9){
                            ToastUtils.showMsg(AppointDateActivity.this,"只能选择30天以内的日期");
                        }else if (mLists.get(position).getServiceStatus() == 2) {
                            ToastUtils.showMsg(AppointDateActivity.this,"当前日期已被预订，请选择其他时间预约行家");
                        } else {
                            // Deselects the date by removing it and clearing the tapped cell's
                            // ring directly, without rebinding the adapter.
                            datesList.remove(mLists.get(position).getIsServicedate());
                            tv_date.setTextColor(getResources().getColor(R.color.label_drawable));
                            tv_date.setBackground(null);
                        }
                    } else {
                        if(mLists.get(position).getServiceStatus() == 9){
                            ToastUtils.showMsg(AppointDateActivity.this,"只能选择30天以内的日期");
                        }else if (mLists.get(position).getServiceStatus() == 2) {
                            ToastUtils.showMsg(AppointDateActivity.this,"当前日期已被预订，请选择其他时间预约行家");
                        } else {
                            datesList.add(mLists.get(position).getIsServicedate());
                            tv_date.setBackground(getResources().getDrawable(R.drawable.shap_ring_theme));
                            tv_date.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                }

            }

        });
        // Passes the shared datesList, so later taps also show when the grid rebinds.
        calendarAdapter.setCheckList(datesList);
        calendarAdapter.notifyDataSetChanged();
    }

}
