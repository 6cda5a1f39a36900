/*
 * Lets a guide pick service dates across a list of months and set a price either for all dates or
 * only for the picked ones. The month list arrives in the launching Intent. For each month a
 * SparseArray of booleans, keyed like that month's date list, records which dates are picked. The
 * same list object is handed to CalenderMonthAdapter, which flips entries on tap, while this
 * activity reads them to enable the bottom button and to build the comma-separated date string
 * sent to the presenter. Once updateMonthAdaper has run, leaving the screen hands the updated
 * months back as the result.
 */
package com.valvaza.tgp.guide.business.calendar;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseArray;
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
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.VerticalltemDecoration;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.CalendarMouth;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarSetPriceActivity extends BaseActivity implements CalendarContract.View {

    @BindView(R.id.calendar_setprice_back_iv)
    ImageView backIv;
    @BindView(R.id.calendar_setprice_setallprice_tv)
    TextView setallpriceTv;
    @BindView(R.id.calendar_setprice_dateline_iv)
    ImageView datelineIv;
    @BindView(R.id.calendar_setprice_dateline_ll)
    LinearLayout datelineLl;
    @BindView(R.id.calendar_setprice_month_rv)
    EasyRecyclerView monthRv;
    @BindView(R.id.calendar_setprice_bottom_setprice_tv)
    TextView bottomSetpriceTv;
    private String guideId;//导游id
    private String TAG = "CalendarSetPriceActivity";
    /**
     * Replaced in onCreate by the list from the Intent; updateMonthAdaper later refills this same
     * object instead of reassigning it, so the result Intent carries the latest months.
     */
    private ArrayList<CalendarMouth> mMouthList = new ArrayList<>();//每个月份的日期数组
    private CalenderMonthAdapter monthAdapter;
    /**
     * One entry per month, in the same order as mMouthList, where key j is the index of a date in
     * that month's getDateList(); the month adapter receives this exact list and toggles its
     * values.
     */
    private List<SparseArray<Boolean>> selectStatesList = new ArrayList<>();//保存每个item的选中状态
    private Calendar calendar;
    private CalendarContract.Presenter mPresenter;
    /**
     * Becomes true after updateMonthAdaper and decides whether leaving the screen returns data.
     */
    private boolean hasSetPrice=false;//是否已经设置过价格
    private String price;//全局价格

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_setprice);
        ButterKnife.bind(this);
        mPresenter = new CalendarPrsenter(this);
        Intent intent=getIntent();
        // Both extras are needed: guideId goes with every price request, and initView walks
        // mMouthList at once, so a missing CalendarMonthDate list leaves it null and fails there.
        guideId=intent.getStringExtra("guideId");
        mMouthList=intent.getParcelableArrayListExtra("CalendarMonthDate");
        calendar=Calendar.getInstance();//日历
        initView();

    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Builds one all-false array per month before the adapter exists, with keys 0..n-1
        // matching date positions, because the adapter, getSelectTime and clearSelectStates all
        // index by those positions.
        for (int i = 0; i < mMouthList.size(); i++) {
            SparseArray<Boolean> states = new SparseArray<>();
            for (int j = 0; j < mMouthList.get(i).getDateList().size(); j++) {
                states.put(j, false);//初始化
            }
            selectStatesList.add(states);
        }
        monthAdapter=new CalenderMonthAdapter(this,selectStatesList);
        monthRv.setAdapter(monthAdapter);
        monthRv.setLayoutManager(new LinearLayoutManager(this));
        monthRv.addItemDecoration(new VerticalltemDecoration(getResources().getDimensionPixelSize(R.dimen.y30)));
        monthRv.addItemDecoration(new EasyDividerItemDecoration(this, 1, R.drawable.decoration_block_y30));
        monthAdapter.setList(mMouthList);
        // Runs after the month adapter has already flipped the tapped date, so the scan sees the
        // new state and the button follows it.
        monthAdapter.setOnClickDateListner(new CalenderMonthAdapter.OnClickDate() {
            @Override
            public void OnClick(View view, int position) {
                //控制底下设置价格按钮的背景
                if(hasSelectDate(selectStatesList)) {
                    bottomSetpriceTv.setText("设置选中日期价格");
                    bottomSetpriceTv.setBackgroundResource(R.drawable.selector_radius_theme);
                    bottomSetpriceTv.setEnabled(true);
                }else {
                    bottomSetpriceTv.setText("选择您要修改的日期");
                    bottomSetpriceTv.setBackgroundResource(R.drawable.shap_radius_gray);
                    bottomSetpriceTv.setEnabled(false);
                }
            }
        });
        //初始化设置价格按钮的样式
        bottomSetpriceTv.setBackgroundResource(R.drawable.shap_radius_gray);
        bottomSetpriceTv.setEnabled(false);
        setTodayIv();
    }

    @OnClick({R.id.calendar_setprice_back_iv, R.id.calendar_setprice_setallprice_tv, R.id.calendar_setprice_bottom_setprice_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.calendar_setprice_back_iv:
                // Only after a price update is the month list returned; otherwise the activity
                // closes without result data.
                if(hasSetPrice){
                    takeDataFinish();
                }else {
                    finish();
                }
                break;
            case R.id.calendar_setprice_setallprice_tv:
                showSetAllPriceDialog(true);
                break;
            case R.id.calendar_setprice_bottom_setprice_tv:
                showSetPartPriceDialog();
                break;
        }
    }

    @Override
    public void setTodayIv() {
        //设置当前日的表示提线位置
        int marginleft = calendar.get(Calendar.DAY_OF_WEEK) * (int) getResources().getDimension(R.dimen.x100) - (int) getResources().getDimension(R.dimen.x45);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.x750), (int) getResources().getDimension(R.dimen.y4));
        params.setMargins(marginleft, 0, 0, 0);
        datelineLl.setLayoutParams(params);
    }


    /**
     * 获取选中日期
     */
    private String getSelectTime() {
        // Joins getIsServicedate() of each picked date with commas, in month order and then date
        // order; picks A then B give "A,B", and no picks give an empty string.
        String selectiTimes = "";
        for (int i = 0; i < selectStatesList.size(); i++) {
            SparseArray<Boolean> arraySelect = selectStatesList.get(i);
            for (int j = 0; j < arraySelect.size(); j++) {
                // Every key from 0 to size()-1 holds a value set in initView, so index j is also
                // the key j.
                if (arraySelect.get(j)) {
                    if (selectiTimes.equals("")) {
                        selectiTimes = mMouthList.get(i).getDateList().get(j).getIsServicedate();
                    } else {
                        selectiTimes = selectiTimes + "," + mMouthList.get(i).getDateList().get(j).getIsServicedate();
                    }
                }
            }
        }
        return selectiTimes;
    }

    /**
     * Resets every pick, redraws the grids and puts the bottom button back into its disabled
     * style.
     */
    @Override
    public void clearSelectStates() {
        //清除选中状态
        for (int i = 0; i < selectStatesList.size(); i++) {
            SparseArray<Boolean> arraySelect = selectStatesList.get(i);
            for (int j = 0; j < arraySelect.size(); j++) {
                // setValueAt works on the storage index, which equals the key here because keys
                // run contiguously from 0.
                arraySelect.setValueAt(j,false);
            }
        }
        monthAdapter.notifyDataSetChanged();
        bottomSetpriceTv.setText("选择您要修改的日期");
        bottomSetpriceTv.setBackgroundResource(R.drawable.shap_radius_gray);
        bottomSetpriceTv.setEnabled(false);
    }

    /**
     * 是否有选择日期
     */
    private boolean hasSelectDate(List<SparseArray<Boolean>> selectStatesList) {
        // Returns true if any month has a picked date; the break leaves only the inner loop, so
        // later months are still scanned but the result stays true.
        boolean hasSelect = false;
        for (int i = 0; i < selectStatesList.size(); i++) {
            for (int j = 0; j < selectStatesList.get(i).size(); j++) {
                if (selectStatesList.get(i).get(j)) {
                    hasSelect = true;
                    break;
                }
            }
        }
        return hasSelect;
    }

    @Override
    public void showSetAllPriceDialog(boolean hasSetPrice) {
        SetAllPriceDialog setAllPriceDialog = new SetAllPriceDialog();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        setAllPriceDialog.setSubmitEvent(new SetAllPriceDialog.OnClickEvent() {
            @Override
            public void onSubmit(String price) {
                //设置全部日期价格
                mPresenter.setAllPrice(CalendarSetPriceActivity.this,guideId,price);
            }
        });
        setAllPriceDialog.show(ft, "setAllPriceDialog");
    }

    @Override
    public void showSetPartPriceDialog() {
        SetPartPriceDialog setPartPriceDialog = new SetPartPriceDialog();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        setPartPriceDialog.setSubmitEvent(new SetPartPriceDialog.OnClickEvent() {
            @Override
            public void onSubmit(String price) {
                // The picks are read when the price is submitted, so the string matches what is
                // selected at that moment.
                String time=getSelectTime();
                //设置部分日期价格
                mPresenter.setPartPrice(CalendarSetPriceActivity.this, guideId, time, price);
            }
        });
        setPartPriceDialog.show(ft, "setPartPriceDialog");
    }

    /**
     * Shows the months received after a price change and marks that data must be handed back on
     * exit.
     */
    @Override
    public void updateMonthAdaper(ArrayList<CalendarMouth> mMouthList) {
        monthAdapter.setList(mMouthList);
        hasSetPrice=true;
        // The list is cleared and refilled rather than reassigned; selectStatesList is left
        // unchanged, so its keys keep pointing at positions in the new date lists.
        this.mMouthList.clear();
        this.mMouthList.addAll(mMouthList);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getBaseContext(),msg,Toast.LENGTH_SHORT).show();
    }


    /**
     * System back follows the same rule as the back icon.
     */
    @Override
    public void onBackPressed() {
        if (hasSetPrice){
            takeDataFinish();
        }else{
            finish();
        }
    }


    /**
     * 返回前一个页面
     */
    private void takeDataFinish() {
        // Returns the months under the same key they arrived with, so the caller reads them back
        // the same way.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("CalendarMonthDate", mMouthList);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

}
