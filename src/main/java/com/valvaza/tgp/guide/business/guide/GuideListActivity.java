/*
 * Shows a paged list of guides from the guide API, filtered by destination, sort order and sex,
 * plus date and language when opened with an AppointInfo. onCreate reads the optional AppointInfo,
 * builds the drop-down menus and the pull-to-refresh list, creates the shared response observer
 * and requests page 1. A menu pick or a city result changes the filter fields and calls
 * reLoadData, which resets paging and requests again. Pull and load-more go through
 * PtrRecyclerView, which supplies the page number. Every response reaches the single
 * guideObserver, and the isLoadMore flag set before the request decides how the page is applied.
 */
package com.valvaza.tgp.guide.business.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.AppointInfo;
import com.valvaza.tgp.guide.bean.Guide;
import com.valvaza.tgp.guide.bean.response.GuidePageListResponse;
import com.valvaza.tgp.guide.business.search.SearchActivity;
import com.valvaza.tgp.guide.business.user.collection.CollectionManage;
import com.valvaza.tgp.guide.business.user.collection.CollectionTypeGuide;
import com.valvaza.tgp.guide.business.user.homepage.UserHomepageActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.DropDownMenu;
import com.valvaza.tgp.guide.view.PtrRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 游客搜索结果界面(导览列表界面)
 */
public class GuideListActivity extends BaseActivity {

    private static final String TAG = "GuideListActivity";

    /**
     * Popup views for the menu, added in initView in the same order as headers: city, sort, sex.
     */
    private List<View> popupViewList = new ArrayList<>();

    /**
     * Default tab titles; index 1 and index 2 are put back on the sort and sex tabs when the first
     * option of that menu is picked.
     */
    private String headers[] = {"目的地", "默认排序", "筛选"};
    private String sort[] = {"默认排序", "评价最高", "价格最低", "服务次数最多"};
    /**
     * The index of each option is the sex value sent to the server: 0 for 不限, 1 and 2 for the
     * others.
     */
    private String sexs[] = {"不限", "男", "女"};

    private String cityName;
    private TextView cityView;
    private GuideListAdapter guideAdapter;
    private PullToRefreshRecyclerView guidePtprRv;
    private PtrRecyclerView ptrRecyclerView;
    /**
     * Page size, handed to PtrRecyclerView; a first page shorter than this means there is no
     * further page.
     */
    private int pageDataNum = 10;
    /**
     * Set by the PtrRecyclerView callback before a request and read by guideObserver to choose the
     * load-more or first-page path; reset to false after a load-more response and in reLoadData.
     */
    private boolean isLoadMore;
    /**
     * Only ever 1: onCreate and reLoadData use it, and later page numbers come from the
     * PtrRecyclerView callback instead.
     */
    private int pagNum = 1;
    private String serviceYear = "0";
    private int sex = 0;
    /**
     * -1 when no destination is chosen; sent as distId.
     */
    private int distid = -1;
    public static final String ORDER_BY_POPULARITY_DESC = "1";
    public static final String ORDER_BY_EVA_LEVEL_DESC = "2";
    public static final String ORDER_BY_PRICE_DESC = "3";
    public static final String ORDER_BY_SERVICE_NUM_DESC = "4";
    /**
     * Same value as ORDER_BY_POPULARITY_DESC, so the default and the first sort option send the
     * same orderBy.
     */
    public static final String ORDER_BY_DEFULT = "1";
    private String orderby = ORDER_BY_DEFULT;   //排序类型,1综合排序，2评价等级倒序，3价格倒序，4服务次数倒序,默认排序
    private ListDropDownAdapter sortAdapter;
    private ListDropDownAdapter sexAdapter;
    private BaseObserver guideObserver;
    private CollectionManage collectionManage;
    /**
     * Set only from AppointInfo and null otherwise; JSONObject.put removes a key whose value is
     * null, so dateListStr and languageId are then left out of the request.
     */
    private String dateListStr;
    private AppointInfo appointInfo;
    private String languageId;

    @BindView(R.id.guidelist_dropdownmenu)
    DropDownMenu mDropDownMenu;


    @BindView(R.id.guidelist_search_back_iv)
    ImageView guidelistBackIv;

    @BindView(R.id.guidelist_search_tv)
    TextView guidelistSearchEt;
    @BindView(R.id.search_start_tv)
    TextView guidelistStartTv;

    @BindView(R.id.guidelist_normal_back_iv)
    ImageView guidelistNormalBackIv;

    @BindView(R.id.guidelist_title_normal_fl)
    FrameLayout guidelistTitleNormalFl;
    @BindView(R.id.guidelist_title_search_fl)
    FrameLayout guidelistTitleSearchFl;


    /**
     * Opens the list without an AppointInfo, so the menu tabs and the search title are shown.
     */
    public static void openActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, GuideListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes info as the "appointInfo" extra read in onCreate; the list then starts filtered by
     * its city, sex, time and language, with the menu tabs hidden.
     */
    public static void openActivity(Activity context, AppointInfo info) {
        Intent intent = new Intent();
        intent.setClass(context, GuideListActivity.class);
        intent.putExtra("appointInfo", info);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_list);
        ButterKnife.bind(this);
        // Null when opened through the one-argument openActivity.
        appointInfo = getIntent().getParcelableExtra("appointInfo");

        if (appointInfo != null) {
            distid = appointInfo.getDistid();
            sex = appointInfo.getSex();
            dateListStr = appointInfo.getTime();
            languageId=appointInfo.getLanguigeId();
            mDropDownMenu.getTabMenuView().setVisibility(View.GONE);
            guidelistTitleNormalFl.setVisibility(View.VISIBLE);
            guidelistTitleSearchFl.setVisibility(View.GONE);
        }else {
            mDropDownMenu.getTabMenuView().setVisibility(View.VISIBLE);
            guidelistTitleNormalFl.setVisibility(View.GONE);
            guidelistTitleSearchFl.setVisibility(View.VISIBLE);

        }
        collectionManage = new CollectionManage();
        collectionManage.setState(new CollectionTypeGuide(this));

        // initView creates the adapter and list views that the observer from initData uses, and
        // requestGuideList subscribes that observer, so the request has to come last.
        initView();
        initData();
        requestGuideList(pagNum, sex, distid, orderby);
    }

    private void initView() {

        cityView = new TextView(this);

        final ListView sortLv = new ListView(this);
        sortLv.setDividerHeight(0);
        sortAdapter = new ListDropDownAdapter(this, Arrays.asList(sort));
        sortLv.setAdapter(sortAdapter);
        sortLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.setCheckItem(position);
                // Position 0 puts the header text back on the tab rather than the option text.
                mDropDownMenu.setTabText(position == 0 ? headers[1] : sort[position]);
                // The position maps to orderBy as position + 1, e.g. 评价最高 at position 1 sends "2",
                // the same as ORDER_BY_EVA_LEVEL_DESC.
                orderby = String.valueOf(position + 1);
                reLoadData();
                mDropDownMenu.closeMenu();
            }
        });
        final ListView sexLv = new ListView(this);
        sexLv.setDividerHeight(0);
        sexAdapter = new ListDropDownAdapter(this, Arrays.asList(sexs));
        sexLv.setAdapter(sexAdapter);
        sexLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sexAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[2] : sexs[position]);
                // The list position is the sex code itself, e.g. 女 at position 2 sends sex 2.
                sex = position;
                reLoadData();
                mDropDownMenu.closeMenu();
            }
        });

        popupViewList.add(cityView);
        popupViewList.add(sortLv);
        popupViewList.add(sexLv);

        guidePtprRv = new PullToRefreshRecyclerView(this);
        guideAdapter = new GuideListAdapter(this);
        guideAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                // The position indexes the adapter's own list; the AppointInfo, null when absent,
                // is passed on to the homepage.
                Guide guide = (Guide) guideAdapter.getList().get(position);
                UserHomepageActivity.openActivity(GuideListActivity.this, guide.getUid(), guide.getGuideId(),appointInfo);

            }
        });
        // Once all pages are loaded the bottom row is hidden rather than showing the end message.
        guideAdapter.setShowBottom(false);
        guidePtprRv.getRefreshableView().setAdapter(guideAdapter);

        ptrRecyclerView = new PtrRecyclerView(this, guidePtprRv);
        ptrRecyclerView.setLoadData(new PtrRecyclerView.OnLoadData() {
            @Override
            public void loadData(int pageNum, boolean isLoadMore) {
                // Stored before the request because guideObserver gets no page argument and needs
                // it to apply the response.
                GuideListActivity.this.isLoadMore = isLoadMore;
                requestGuideList(pageNum, sex, distid, orderby);
            }
        });
        ptrRecyclerView.setPageDatasNum(pageDataNum);

        // The headers become the tabs, popupViewList the drop-down contents and the refresh list
        // the main content.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViewList, guidePtprRv, this);

    }

    private void initData() {

        // One observer is shared by every request from this screen.
        guideObserver = new BaseObserver<GuidePageListResponse>() {
            @Override
            public void onErrorResponse(GuidePageListResponse listResponse) {
                // The pull indicator is stopped on failure too, otherwise it would keep spinning.
                guidePtprRv.onRefreshComplete();
                ToastUtils.showMsg(GuideListActivity.this, "网络连接失败");
            }

            @Override
            public void onNextResponse(GuidePageListResponse listResponse) {
                guidePtprRv.onRefreshComplete();
                guidePtprRv.setLoading(false);
                List<Guide> guideList = listResponse.getPageInfo().getList();

                // Later page: an empty page marks the end on both the list and the adapter, and
                // the page is still passed to setList with the flag true.
                if (isLoadMore) {
                    if (guideList == null || guideList.size() == 0) {
                        guidePtprRv.setLoadOver(true);
                        guideAdapter.setLoadOver(true);
                    }
                    guideAdapter.setList(guideList, Boolean.valueOf(true));
                    isLoadMore = false;
                } else {
                    // First page: an empty result hides the list; fewer rows than pageDataNum,
                    // e.g. 7 of 10, means no further page, so loading more is switched off.
                    if (guideList == null || guideList.size() == 0) {
                        guidePtprRv.setVisibility(View.GONE);
                    } else {
                        if (guideList.size() < pageDataNum) {
                            guidePtprRv.setLoadOver(true);
                            guideAdapter.setLoadOver(true);
                        }
                        guidePtprRv.setVisibility(View.VISIBLE);
                        guideAdapter.setList(guideList);

                    }

                }

            }
        };
    }

    @Override
    public void onBackPressed() {
        //退出activity前关闭菜单
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {    //不同的请求码代表发起不同请求
            // cityId defaults to -1 when absent, which clears the destination filter and puts the
            // destination title back on the tab.
            case Constants.ACTIVITY_CODE_CITY:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        cityName = data.getStringExtra("cityName");
                        distid = data.getIntExtra("cityId", -1);
                        Log.i(TAG, "onActivityResult: " + distid);
                        if (distid == -1) {
                            mDropDownMenu.setTabText("目的地");
                        } else {
                            mDropDownMenu.setTabText(cityName);
                        }
                        reLoadData();
                        mDropDownMenu.closeMenu();
                    }
                } else {
                    // A cancelled pick only resets the city view's text; the filters and the list
                    // stay as they are.
                    cityView.setText("城市");
                }
                break;

        }

    }

    /**
     * Restarts the current filters from page 1: clears the flag, tells PtrRecyclerView the page,
     * and clears load-over on the list and adapter so loading more works again after an earlier
     * end.
     */
    private void reLoadData() {
        isLoadMore = false;
        pagNum = 1;
        ptrRecyclerView.setPageNum(pagNum);
        guidePtprRv.setLoadOver(false);
        guideAdapter.setLoadOver(false);
        requestGuideList(pagNum, sex, distid, orderby);

    }


    /**
     * Both back buttons finish the screen; the search text and the search start view open
     * SearchActivity with "search_guide".
     */
    @OnClick({R.id.guidelist_search_back_iv, R.id.guidelist_normal_back_iv,R.id.guidelist_search_tv, R.id.search_start_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guidelist_search_back_iv:
                finish();
                break;
            case R.id.guidelist_search_tv:
            case R.id.search_start_tv:
                SearchActivity.openActivity(this, "search_guide");
                break;
            case R.id.guidelist_normal_back_iv:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * serviceYearType is always sent as 0; a JSONException is only printed and the body holds
     * whatever keys were put. The call runs on the io scheduler and delivers to guideObserver on
     * the main thread.
     */
    private void requestGuideList(int pagnum, int sex, int distld, String order) {
        JSONObject postData = new JSONObject();
        try {

            postData.put("pageNum", pagnum);
            postData.put("serviceYearType", 0);
            postData.put("sex", sex);
            postData.put("distId", distld);
            postData.put("orderBy", order);
            postData.put("dateListStr", dateListStr);
            postData.put("languageId", languageId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), postData.toString());
        NetManager.getGuideApi()
                .getGuideList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(guideObserver);


    }


    /**
     * Bound to the same back button as onViewClicked(View); the binding calls it second, and it
     * does nothing.
     */
    @OnClick(R.id.guidelist_normal_back_iv)
    public void onViewClicked() {
    }
}
