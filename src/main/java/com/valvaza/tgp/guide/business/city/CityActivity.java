/*
 * Shows a searchable district list in pinyin order, a side letter index and a grid of hot
 * districts, and hands the chosen district back to the activity that started it. The full list is
 * parsed once from City.CITY_INFO into mCityList. cityList is the working list the CityAdapter
 * rows are read from: initData fills it, and searchCity clears and refills it from mCityList on
 * every edit or search. Hot districts come from a network call into hotCityList. Any click on a
 * row or hot cell ends in closeActivity, which returns the name and id as result extras.
 */
package com.valvaza.tgp.guide.business.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.GridSpacingItemDecoration;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.City;
import com.valvaza.tgp.guide.bean.CityList;
import com.valvaza.tgp.guide.bean.HotDistrict;
import com.valvaza.tgp.guide.bean.response.HotCityResponse;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.CircleTextView;
import com.valvaza.tgp.guide.view.MySlideView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MySlideView calls showTextView when the letter index is touched, and CityAdapter calls itemClick
 * with a row position in cityList.
 */
public class CityActivity extends BaseActivity implements MySlideView.onTouchListener, CityAdapter.onItemClickListener {

    @BindView(R.id.search_back_iv)
    ImageView searchBackIv;
    @BindView(R.id.search_content_clear_iv)
    ImageView searchContentClearIv;
    @BindView(R.id.search_start_tv)
    TextView searchStartTv;
    @BindView(R.id.city_search_et)
    AppCompatEditText citySearchEt;//搜索框
    @BindView(R.id.city_content_rv)
    RecyclerView cityContentRv;
    @BindView(R.id.cityt_sticky_header_tv)
    TextView cityStickyHeaderTv;//区头
    @BindView(R.id.city_slide_sv)
    MySlideView citySlideSv;
    @BindView(R.id.city_circle_view_tv)
    CircleTextView cityCircleViewTv;
    @BindView(R.id.city_hot_rv)
    EasyRecyclerView cityHotRv;//热门城市
    private String TAG = "CityActivity";

    /**
     * Copy of the distinct first letters, in sorted order; it is only filled in initData.
     */
    private List<String> pinyinList = new ArrayList<>();
    /**
     * Rows on screen; itemClick and showTextView index into this list directly, so it must stay in
     * step with what the adapter shows.
     */
    private List<City> cityList = new ArrayList<>();
    /**
     * A LinkedHashSet drops repeated letters but keeps the order in which they were added, which
     * is the sorted pinyin order.
     */
    private Set<String> firstPinYin = new LinkedHashSet<>();

    private LinearLayoutManager layoutManager;

    private HotCityAdapter hotCityAdapter;
    private CityAdapter cityAdapter;

    /**
     * Parsed district data that every search scans; it is never changed after initData.
     */
    private CityList mCityList;

    public static void openActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, CityActivity.class);
        // The caller gets the result under Constants.ACTIVITY_CODE_CITY; the back button finishes
        // without setResult, so the caller then sees RESULT_CANCELED.
        context.startActivityForResult(intent, Constants.ACTIVITY_CODE_CITY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        // Views must be bound before initView uses them. initData runs first so the adapter starts
        // with a filled list. getHotCity comes last because its callback writes to hotCityAdapter,
        // which initView creates.
        ButterKnife.bind(this);
        initData();
        initView();
        getHotCity();

    }

    private void initData() {
        // Clearing first makes a repeated call rebuild the lists instead of appending duplicates.
        cityList.clear();
        firstPinYin.clear();
        pinyinList.clear();
        Gson gson = new GsonBuilder().serializeNulls().create();
        mCityList = gson.fromJson(City.CITY_INFO, CityList.class);
        for (int i = 0; i < mCityList.getDistrictList().size(); i++) {
            City city = new City();
            city.setCityName(mCityList.getDistrictList().get(i).getCname());
            city.setCityPinyin(mCityList.getDistrictList().get(i).getEname());
            city.setCityId(mCityList.getDistrictList().get(i).getDistId());
            cityList.add(city);
        }
        PinyinComparator pinyinComparator = new PinyinComparator();
        // Sorting uses PinyinComparator, so the order is by raw string comparison of the pinyin,
        // not by locale collation.
        Collections.sort(cityList, pinyinComparator);
        //获取每个城市的第一个拼音字符，放入Set集合，达到区分的目的。
        for (City city : cityList) {
            // Each pinyin must be non-empty; substring(0, 1) throws on an empty string.
            firstPinYin.add(city.getCityPinyin().substring(0, 1));
        }
        //遍历Set集合，赋值给pinyinList，方便使用。
        for (String string : firstPinYin) {
            pinyinList.add(string);
        }
    }

    private void initView() {
        /**输入法搜索按钮监听*/
        citySearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handle = false;
                // Returns true only for the Send action or an Enter key event, so other IME
                // actions keep their default behavior.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchCity(citySearchEt.getText().toString());
                    handle = true;
                }
                return handle;
            }
        });
        citySearchEt.addTextChangedListener(mTextWatcher);
        citySlideSv.setVisibility(View.VISIBLE);
        citySlideSv.setListener(this);

        //热门城市展示
        cityHotRv.setLayoutManager(new GridLayoutManager(this, 4));
        // Four columns with a spacing taken from the y20 dimension; false leaves the outer edges
        // without that spacing.
        int space = (int) getResources().getDimension(R.dimen.y20);
        cityHotRv.addItemDecoration(new GridSpacingItemDecoration(4, space, false));
        hotCityAdapter = new HotCityAdapter();
        hotCityAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                // The position indexes hotCityList, the same list handed to the adapter by
                // setList.
                closeActivity(hotCityList.get(position).getCname(), hotCityList.get(position).getDistId());
            }
        });
        cityHotRv.setAdapter(hotCityAdapter);

        layoutManager = new LinearLayoutManager(this);
        cityContentRv.setLayoutManager(layoutManager);
        // The adapter is built over cityList itself, so searchCity changes that list in place and
        // calls notifyDataSetChanged.
        cityAdapter = new CityAdapter(getApplicationContext(), cityList);
        cityAdapter.setListener(this);
        cityContentRv.setAdapter(cityAdapter);


        cityContentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断子View是不是headView
                View stickyInfoView = recyclerView.findChildViewUnder(cityStickyHeaderTv.getMeasuredWidth() / 2, 5);
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    //改变Header的数据
                    cityStickyHeaderTv.setText(String.valueOf(stickyInfoView.getContentDescription()));
                }

                // Probes the row just below the header's bottom edge. Its integer tag decides how
                // the header moves, and rows with no tag leave it alone.
                View transInfoView = recyclerView.findChildViewUnder(cityStickyHeaderTv.getMeasuredWidth() / 2, cityStickyHeaderTv.getMeasuredHeight() + 1);
                if (transInfoView != null && transInfoView.getTag() != null) {
                    int transViewStatus = (int) transInfoView.getTag();
                    // How far that row's top sits below the header's bottom. For example, a top of
                    // 30 with a header 40 high gives -10, so tag 2 lifts the header 10 px. Once
                    // the top reaches 0 or less, the header snaps back to 0, and tag 3 always
                    // resets it.
                    int dealtY = transInfoView.getTop() - cityStickyHeaderTv.getMeasuredHeight();
                    if (transViewStatus == 2) {
                        //Header移动
                        if (transInfoView.getTop() > 0) {
                            cityStickyHeaderTv.setTranslationY(dealtY);
                        } else {
                            cityStickyHeaderTv.setTranslationY(0);
                        }
                    } else if (transViewStatus == 3) {
                        cityStickyHeaderTv.setTranslationY(0);
                    }
                }
            }
        });
    }

    private List<HotDistrict> hotCityList = new ArrayList<>();

    private void getHotCity() {
        // Runs asynchronously; on success the data is appended to hotCityList, not swapped in, so
        // a second call would add the entries again.
        NetUtils.Get(this, Cans.HotCity, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Gson gs = new GsonBuilder().serializeNulls().create();
                    HotCityResponse hotCityResponse = gs.fromJson(result, HotCityResponse.class);
                    // ReturnCode must equal Constants.SUCCESS; otherwise the raw JSON is parsed
                    // again to show its "message" field as a toast.
                    if (hotCityResponse.getReturnCode().equals(Constants.SUCCESS)) {
                        hotCityList.addAll(hotCityResponse.getHotDistrictList());
                        hotCityAdapter.setList(hotCityList);
                    } else {
                        try {
                            JSONObject js = new JSONObject(result);
                            ToastUtils.showMsg(CityActivity.this, js.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any request failure shows the same fixed toast whatever the cause.
                ToastUtils.showMsg(CityActivity.this, "网络连接失败");
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 创建TextWatcher
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        //编辑框内容改变后搜索联想词内容
        @Override
        public void afterTextChanged(Editable s) {
            // The text is trimmed. An empty box matches the letters-only pattern, and indexOf("")
            // is 0, so every district is listed again in pinyin order.
            searchCity(s.toString().trim());
        }
    };

    /**
     * Rebuilds cityList from mCityList on every call. The adapter is told the list changed right
     * after clearing, so an empty result leaves an empty list on screen without a second refresh.
     */
    private void searchCity(String searchEt) {
        cityList.clear();
        cityAdapter.notifyDataSetChanged();

        // matches() needs the whole string to be ASCII letters, so "Jing" goes to the pinyin
        // branch while any Chinese character, digit or space goes to the name branch.
        Pattern p = Pattern.compile("^[a-zA-Z]*");
        Matcher m = p.matcher(searchEt);
        if (m.matches()) {//按拼音搜索
            String lowerSearch = searchEt.toLowerCase();
            for (int i = 0; i < mCityList.getDistrictList().size(); i++) {
                // Case-insensitive substring match on the pinyin. For example, "Jing" becomes
                // "jing" and matches a pinyin of "beijing" or "nanjing".
                if (mCityList.getDistrictList().get(i).getEname().toLowerCase().indexOf(lowerSearch) != -1) {
                    City c = new City();
                    c.setCityName(mCityList.getDistrictList().get(i).getCname());
                    c.setCityPinyin(mCityList.getDistrictList().get(i).getEname());
                    c.setCityId(mCityList.getDistrictList().get(i).getDistId());
                    cityList.add(c);
                }
            }
        } else {//按名字搜索汉字
            for (int i = 0; i < mCityList.getDistrictList().size(); i++) {
                // Case-sensitive substring match on the Chinese name, using the text as typed.
                if (mCityList.getDistrictList().get(i).getCname().indexOf(searchEt) != -1) {
                    City c = new City();
                    c.setCityName(mCityList.getDistrictList().get(i).getCname());
                    c.setCityPinyin(mCityList.getDistrictList().get(i).getEname());
                    c.setCityId(mCityList.getDistrictList().get(i).getDistId());
                    cityList.add(c);
                }
            }
        }

        // Results are sorted the same way as the initial list, so the letter index and the sticky
        // header stay in step.
        Collections.sort(cityList, new PinyinComparator());
        if (cityList.size() != 0) {
            // With a single match the header may still show a letter left over from the last
            // scroll, so it is set from that match.
            if (cityList.size() == 1)//如果处理后的长度为1将区头换成对应的拼音
                cityStickyHeaderTv.setText(cityList.get(0).getFirstPinYin());
            cityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Orders cities by String.compareTo on the pinyin, which compares UTF-16 code units, so
     * uppercase letters sort before lowercase ones.
     */
    public class PinyinComparator implements Comparator<City> {

        @Override
        public int compare(City cityFirst, City citySecond) {
            return (cityFirst.getCityPinyin().compareTo(citySecond.getCityPinyin()));
        }

    }

    private void closeActivity(String cityName, int cityId) {
        Intent intent = new Intent();
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", cityName);
        // The caller reads the extras "cityId" (int) and "cityName" together with RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void itemClick(int position) {
        // The position comes from CityAdapter and is looked up in cityList, which reflects the
        // latest search.
        closeActivity(cityList.get(position).getCityName(), cityList.get(position).getCityId());
    }


    @Override
    public void showTextView(String text, boolean ifHidden) {
        // ifHidden only toggles the floating letter bubble; the list still scrolls on every call.
        if (ifHidden) {
            cityCircleViewTv.setVisibility(View.GONE);
        } else {
            cityCircleViewTv.setVisibility(View.VISIBLE);
            cityCircleViewTv.setText(text);
        }
        // If no row starts with the letter, the search falls back to position 0, the top of the
        // list.
        int selectPosition = 0;
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getFirstPinYin().equals(text)) {
                selectPosition = (i);
                break;
            }
        }
        //实现选中被的效果
        scroll2Position(selectPosition);
    }

    //RecycleView滚动和固定显示偏移的处理----------------
    private void scroll2Position(int index) {
        // 获取目标子View
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        // Positions are adapter indexes of the rows on screen. The target is compared with them to
        // choose between jumping with scrollToPosition and an exact scrollBy.
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (index <= firstPosition) {
            // 当要置顶的项在当前显示的第一个项的前面时
            cityContentRv.scrollToPosition(index);

        } else if (index <= lastPosition) {
            //当要置顶的项已经在屏幕上显示时
            int top = cityContentRv.getChildAt(index - firstPosition).getTop();
            // Children hold only the visible rows, so child index equals position minus
            // firstPosition. For example, first 3 and index 5 give child 2, and scrolling by its
            // top puts that row at the top.
            cityContentRv.scrollBy(0, top);
        } else {
            // 当要置顶的项在当前显示的最后一项的后面时
            cityContentRv.scrollToPosition(index);
        }

    }


    @OnClick({R.id.search_back_iv, R.id.search_content_clear_iv, R.id.search_start_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back_iv:
                finish();
                break;
            case R.id.search_content_clear_iv:
                // Emptying the box fires the TextWatcher, which searches with an empty string and
                // lists every district again.
                citySearchEt.setText("");
                break;
            case R.id.search_start_tv://开始搜索
                // Unlike the TextWatcher, this passes the text untrimmed, so a leading or trailing
                // space sends the search to the name branch.
                searchCity(citySearchEt.getText().toString());
                break;
            default:
                break;
        }
    }
}
