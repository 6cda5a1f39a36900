/*
 * Shows a guide's price calendar as a list of months and lets the guide open a separate
 * price-setting screen. onCreate binds the views, creates the presenter, reads guideId from
 * SPUtils and asks the presenter for data. The presenter then calls updateMonthAdaper or
 * showSetAllPriceDialog. The activity keeps its own copy of the months in mMouthList. It sends
 * that list to CalendarSetPriceActivity and replaces it with the list returned through
 * onActivityResult. Submitting the set-all-price dialog calls the presenter again, and the
 * presenter reloads the calendar when it reports success.
 */
package com.valvaza.tgp.guide.business.calendar;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.EasyDividerItemDecoration;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.CalendarMouth;
import com.valvaza.tgp.guide.utils.SPUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarPreviewActivity extends BaseActivity implements CalendarContract.View {
    private static final String TAG = "CalendarPreviewActivity";
    @BindView(R.id.calendar_back_iv)
    ImageView calendarBackIv;
    @BindView(R.id.calendar_dateline_iv)
    ImageView calendarDatelineIv;
    @BindView(R.id.calendar_dateline_ll)
    LinearLayout calendarDatelineLl;
    @BindView(R.id.calendar_month_rv)
    EasyRecyclerView monthRv;
    @BindView(R.id.calendar_bottom_setprice_tv)
    TextView calendarBottomSetpriceTv;
    private Calendar calendar;
    private String guideId;
    private CalendarContract.Presenter mPresenter;
    private boolean hasSetPrice;
    private CalenderMonthAdapter monthAdapter;
    /**
     * Request code for the price-setting screen; onActivityResult matches on it.
     */
    private final int ACTIVITY_CODE_CALENDARSET = 1;
    /**
     * Holds the months shown on screen so they can be passed to the price-setting screen.
     * updateMonthAdaper and onActivityResult refill it.
     */
    private ArrayList<CalendarMouth> mMouthList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_preview);

        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses monthRv and calendarDatelineLl.
        ButterKnife.bind(this);

        mPresenter = new CalendarPrsenter(this);
        guideId = (String) SPUtils.get("guideId", "");
        // Captured once here, so setTodayIv places the marker for the day the screen was created.
        calendar = Calendar.getInstance();

        // initView creates monthAdapter before the request starts, so updateMonthAdaper has an
        // adapter to fill when the result arrives.
        initView();
        mPresenter.getCalendarData(guideId);
    }


    private void initView() {
        monthAdapter = new CalenderMonthAdapter(this);
        monthRv.setAdapter(monthAdapter);
        monthRv.setLayoutManager(new LinearLayoutManager(this));

        monthRv.addItemDecoration( new EasyDividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                R.drawable.decoration_block_y30));

        setTodayIv();
    }


    @OnClick({R.id.calendar_back_iv, R.id.calendar_bottom_setprice_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.calendar_back_iv:
                this.finish();
                break;
            case R.id.calendar_bottom_setprice_tv:
                Intent intent = new Intent();
                intent.setClass(this, CalendarSetPriceActivity.class);
                intent.putExtra("guideId", guideId);
                // The key "CalendarMonthDate" is the same key onActivityResult reads the edited
                // list back from.
                intent.putParcelableArrayListExtra("CalendarMonthDate", mMouthList);
                startActivityForResult(intent,ACTIVITY_CODE_CALENDARSET);
                break;
            default:
                break;
        }
    }


    @Override
    public void updateMonthAdaper(ArrayList<CalendarMouth> mouthList) {
        monthAdapter.setList(mouthList);

        // Copies the contents instead of keeping the reference, because the presenter reuses and
        // clears its own list on every load.
        mMouthList.clear();
        mMouthList.addAll(mouthList);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSetAllPriceDialog(boolean hadSetPrice) {
        // A new dialog is built on every call and told whether a price was already set.
        SetAllPriceDialog setAllPriceDialog = new SetAllPriceDialog();

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        setAllPriceDialog.setHadSetPrice(hadSetPrice);
        // The price entered in the dialog is submitted for the stored guideId. A successful submit
        // makes the presenter reload the calendar.
        setAllPriceDialog.setSubmitEvent(new SetAllPriceDialog.OnClickEvent() {
            @Override
            public void onSubmit(String price) {
                mPresenter.setAllPrice(CalendarPreviewActivity.this, guideId,  price);
            }
        });
        setAllPriceDialog.show(ft, "setAllPriceDialog");
    }

    @Override
    public void showSetPartPriceDialog() {
    }

    @Override
    public void clearSelectStates() {
    }

    @Override
    public void setTodayIv() {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. On a Wednesday (4) the left margin
        // is 4 × x100 − x45, which shifts the marker under that weekday's column.
        int marginleft = calendar.get(Calendar.DAY_OF_WEEK) * (int) getResources().getDimension(R.dimen.x100)
                - (int) getResources().getDimension(R.dimen.x45);

        // Builds new layout params that are x750 wide and y4 high, so that only the left margin
        // changes between calls.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.x750),
                (int) getResources().getDimension(R.dimen.y4));
        params.setMargins(marginleft, 0, 0, 0);
        calendarDatelineLl.setLayoutParams(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes leave the list unchanged. On RESULT_OK, data is read without a null
        // check.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case ACTIVITY_CODE_CALENDARSET:
                    // The returned list replaces both the activity's copy and the adapter's
                    // contents.
                    ArrayList<CalendarMouth> tempList = data.getParcelableArrayListExtra("CalendarMonthDate");
                    mMouthList.clear();
                    mMouthList.addAll(tempList);
                    monthAdapter.setList(tempList);
                    break;
                default:
                    break;
            }
        }
    }
}
