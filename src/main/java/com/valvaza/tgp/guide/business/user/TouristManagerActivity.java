/*
 * Lists the user's saved travellers from the travel-user API. When managerType is 1 it also lets
 * the user pick up to managerSelectNum of them and posts the picks over EventBus. onCreate binds
 * the views, registers for events and calls initDate, which reads the intent extras, sets the
 * title and starts getTravelUser. Its main-thread observer builds the adapter and, in select mode,
 * pre-marks the travellers passed in the TravelSelect extra. Item clicks go to the adapter while
 * the count label is kept in step, and titleCommit gathers the checked rows by index.
 */
package com.valvaza.tgp.guide.business.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.TravelUserBean;
import com.valvaza.tgp.guide.bean.response.TravelUserListResponse;
import com.valvaza.tgp.guide.business.user.tourist.TouristEditActivity;
import com.valvaza.tgp.guide.business.user.tourist.TouristManagerAdapter;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.interfaces.TitleListener;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TouristManagerActivity extends BaseActivity implements TitleListener {

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place on each non-empty
     * load, so adapter positions index straight into it.
     */
    List<TravelUserBean> mTouristList;

    @BindView(R.id.tourist_manager_empty_tv)
    TextView touristManagerEmptyTv;
    @BindView(R.id.tourist_manager_empty_ll)
    LinearLayout touristManagerEmptyLl;
    @BindView(R.id.tourist_manager_select_sum_tv)
    TextView touristManagerSelectSumTv;
    @BindView(R.id.tourist_manager_lv)
    ListView touristManagerLv;
    @BindView(R.id.tourist_manager_title_ll)
    LinearLayout touristManagerTitleLl;
    @BindView(R.id.tourist_manager_add_travel_user)
    TextView touristManagerAddTravelUser;
    @BindView(R.id.include_title_commit_tv)
    TextView includeTitleCommitTv;
    @BindView(R.id.tourist_manager_select_sum_ll)
    LinearLayout touristManagerSelectSumLl;
    @BindView(R.id.tourist_manager_add_travel_user_ll)
    LinearLayout touristManagerAddTravelUserLl;

    TouristManagerAdapter mTouristManagerAdapter;

    /**
     * 1 means selection mode with a save button and count bar, 2 means plain management; initDate
     * replaces the -1 default with the intent extra, which defaults to 0 and matches neither
     * branch.
     */
    private int managerType = -1;

    /**
     * Maximum number of picks, kept as text and compared as a string with the adapter's selected
     * count; an empty value never equals a count, so it sets no cap.
     */
    private String managerSelectNum;

    private Intent mIntent;

    /**
     * Collects the travellers that are checked when titleCommit runs; it is created once in
     * initDate.
     */
    private List<TravelUserBean> mSelectTravelUserList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tourist_manage);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy so the activity stops receiving events once it is
        // destroyed.
        EventBus.getDefault().register(this);
        initDate();
        setClickListener();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void titleBack() {
        finish();
    }

    @Override
    public void titleLike() {

    }

    @Override
    public void titleShare() {

    }

    @Override
    public void titleEdit() {

    }

    /**
     * Does nothing until a non-empty load has created the adapter. Each index i whose selection
     * flag is true adds mTouristList.get(i), so both lists must share order; for example, flags
     * [false,true,true] add rows 1 and 2. The list is posted under code 2022 even when it is
     * empty, but the screen closes only if at least one traveller was picked; otherwise a toast is
     * shown.
     */
    @Override
    public void titleCommit() {
        if (mTouristManagerAdapter != null) {
            for (int i = 0; i < mTouristManagerAdapter.getIsSelected().size(); i++) {
                if (mTouristManagerAdapter.getIsSelected().get(i)) {
                    mSelectTravelUserList.add(mTouristList.get(i));
                }
            }

            EventBus.getDefault().post(new EventBusTypeObject<List<TravelUserBean>>(2022, mSelectTravelUserList));

            if (mSelectTravelUserList.size() > 0) {
                finish();
            } else {
                Toast.makeText(this, "请选择出行人", Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void initDate() {
        mTouristList = new ArrayList<>();
        mSelectTravelUserList = new ArrayList<>();
        mIntent = getIntent();
        // A missing managerType extra yields 0, which leaves both the title and the count bar
        // untouched.
        managerType = mIntent.getIntExtra("managerType", 0);
        // Turns a null or empty extra into the empty string, so later comparisons and
        // String.format never see null.
        managerSelectNum = TextUtils.isEmpty(mIntent.getStringExtra("managerSelectNum")) ? "" : mIntent.getStringExtra("managerSelectNum");
        if (managerType == 1) {
            TitleUtils.initTitle(this, "出行人管理", "保存", this);
            touristManagerSelectSumLl.setVisibility(View.VISIBLE);
        } else if (managerType == 2) {
            TitleUtils.initTitle(this, "出行人管理", this);
            touristManagerSelectSumLl.setVisibility(View.GONE);
        }
        getTravelUser();
    }

    public void setClickListener() {
        touristManagerAddTravelUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(TouristManagerActivity.this, TouristEditActivity.class);
                mIntent.putExtra("editStatue", 1);
                startActivity(mIntent);
            }
        });

        touristManagerLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // While the selected count differs from the cap, any clicked row goes to
                // setPosition; for example, cap "2" with 1 selected lets the click through. At the
                // cap, only a row that isSelectPosition reports as selected reaches setPosition,
                // and any other click shows the maximum-selection toast. After each setPosition
                // the label is rebuilt from getSelectedSize.
                if (!TextUtils.equals(managerSelectNum, String.valueOf(mTouristManagerAdapter.getSelectedSize()))) {
                    mTouristManagerAdapter.setPosition(position);
                    touristManagerSelectSumTv.setText(String.format(getString(R.string.tourist_manager_select_sum), String.valueOf(mTouristManagerAdapter.getSelectedSize()), managerSelectNum));
                } else {
                    if (mTouristManagerAdapter.isSelectPosition(position)) {
                        mTouristManagerAdapter.setPosition(position);
                        touristManagerSelectSumTv.setText(String.format(getString(R.string.tourist_manager_select_sum), String.valueOf(mTouristManagerAdapter.getSelectedSize()), managerSelectNum));
                    } else {
                        Toast.makeText(TouristManagerActivity.this, String.format(getString(R.string.order_max_select), managerSelectNum), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        touristManagerEmptyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(TouristManagerActivity.this, TouristEditActivity.class);
                mIntent.putExtra("editStatue", 1);
                startActivity(mIntent);
            }
        });
    }

    /**
     * Fetches the list on an IO thread and handles the result on the main thread, because onNext
     * changes views. A network error only shows a toast and leaves the current views as they are.
     */
    public void getTravelUser() {
        Observer<TravelUserListResponse> getTravelUserListObserver = new Observer<TravelUserListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getApplicationContext(), "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(TravelUserListResponse travelUserListResponse) {

                if (TextUtils.equals(travelUserListResponse.getReturnCode(), Constants.SUCCESS)) {

                    // An empty result hides the header, list and add bar and shows the empty view,
                    // leaving mTouristList and any earlier adapter unchanged.
                    if (travelUserListResponse.getResult().size() == 0) {
                        touristManagerTitleLl.setVisibility(View.GONE);
                        touristManagerLv.setVisibility(View.GONE);
                        touristManagerAddTravelUserLl.setVisibility(View.GONE);
                        touristManagerEmptyLl.setVisibility(View.VISIBLE);
                    } else {
                        mTouristList.clear();
                        mTouristList.addAll(travelUserListResponse.getResult());
                        // A new adapter is created on each non-empty load and bound to the
                        // ListView, replacing the previous one; it receives managerType for its
                        // row handling.
                        mTouristManagerAdapter = new TouristManagerAdapter(mTouristList, R.layout.item_tourist_manager_layout, managerType, TouristManagerActivity.this);
                        touristManagerLv.setAdapter(mTouristManagerAdapter);

                        touristManagerTitleLl.setVisibility(View.VISIBLE);
                        touristManagerLv.setVisibility(View.VISIBLE);
                        touristManagerAddTravelUserLl.setVisibility(View.VISIBLE);
                        touristManagerEmptyLl.setVisibility(View.GONE);

                        if (managerType == 1) {
                            // In select mode the label first reads 0 of the cap, then takeSelect
                            // marks the earlier picks and rewrites it.
                            touristManagerSelectSumTv.setText(String.format(getString(R.string.tourist_manager_select_sum), "0", managerSelectNum));
                            takeSelect(mIntent);
                        } else if (managerType == 2) {

                        }
                    }

                } else {
                    // A non-success return code shows the server's message, and the views keep
                    // their previous state.
                    Toast.makeText(TouristManagerActivity.this, travelUserListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        };
        NetManager.getTravelUserApi().getTravelUserList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(getTravelUserListObserver);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusTypeObject event) {
        // An edit event reloads the whole list from the server; the refresh-for-null event
        // switches straight to the empty view without a request.
        if (event.getMsg() == Constants.EVENTBUS_TOURIST_EDIT) {
            getTravelUser();
        } else if (event.getMsg() == Constants.EVENTBUS_ORDER_TOURIST_REFRESH_FOR_NULL) {
            touristManagerTitleLl.setVisibility(View.GONE);
            touristManagerLv.setVisibility(View.GONE);
            touristManagerAddTravelUserLl.setVisibility(View.GONE);
            touristManagerEmptyLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks rows chosen before this screen opened. For each loaded traveller it scans TravelSelect
     * for a matching id, passes the row index to setPosition on the first match, and then breaks.
     * For example, loaded ids [a,b,c] with TravelSelect [c,a] give setPosition(0) and
     * setPosition(2). The extra is read again on every comparison rather than cached, and nothing
     * happens when it is absent.
     */
    private void takeSelect(Intent mIntent) {

        if (mIntent.getSerializableExtra("TravelSelect") != null) {
            for (int i = 0; i < mTouristList.size(); i++) {
                for (int j = 0; j < ((List<TravelUserBean>) mIntent.getSerializableExtra("TravelSelect")).size(); j++) {
                    if (TextUtils.equals(((List<TravelUserBean>) mIntent.getSerializableExtra("TravelSelect")).get(j).getId(), mTouristList.get(i).getId())) {
                        mTouristManagerAdapter.setPosition(i);
                        break;
                    }
                }
            }
            // Rewrites the label with the selected count once all pre-selected rows are marked.
            touristManagerSelectSumTv.setText(String.format(getString(R.string.tourist_manager_select_sum), String.valueOf(mTouristManagerAdapter.getSelectedSize()), managerSelectNum));
        }
    }

}
