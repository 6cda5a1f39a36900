/*
 * Shows search results for the type named by the searchType extra, seeded either with keywords or
 * with a PlayLabelTop label taken from the intent. onCreate picks a SearchType for that value and
 * hands it to the shared SearchManage. initView then passes the list and empty view to
 * SearchManage, sets up the observer and starts the first search. Later searches go through
 * SearchManage too: a submitted query through the Enter key or the search button, and further
 * pages through PtrRecyclerView's loadData callback. The guide and note types post
 * EVENTBUS_SEARCH_RESULT when a response arrives, and the subscriber here uses that event to end
 * the refresh animation. Emptying the text field, tapping the clear icon or tapping back closes
 * the page.
 */
package com.valvaza.tgp.guide.business.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayLabelTop;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.TextUtil;
import com.valvaza.tgp.guide.view.NoInfoView;
import com.valvaza.tgp.guide.view.PtrRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果页面，搜索范围：1、行家；2、游记、足记、逸游
 */
public class SearchResultActivity extends BaseActivity {

    private String TAG = "SearchGuideResultActivity";

    @BindView(R.id.search_back_iv)
    ImageView searchBackIv;
    @BindView(R.id.search_content_et)
    EditText searchContentEt;
    @BindView(R.id.search_content_clear_iv)
    ImageView searchContentClearIv;
    @BindView(R.id.search_start_iv)
    TextView searchStartIv;
    @BindView(R.id.search_result_ptrv)
    PullToRefreshRecyclerView searchResultPtrv;
    @BindView(R.id.noinfoview)
    NoInfoView noinfoview;
    /**
     * Created in initView after the key listener is attached. The Enter and search-button handlers
     * reset its page number to 1 before starting a new query.
     */
    private PtrRecyclerView ptrRecyclerView;

    private String searchType;      //search_notes:游记、足记；search_playouting:逸游；search_guide:行家
    /**
     * This field is only ever set to 1. Page numbers after the first come from PtrRecyclerView
     * through loadData.
     */
    private int pageNum = 1;
    /**
     * Holds the query that every load-more request repeats. It is null when the page was opened
     * through the label overload, because getStringExtra returns null for an absent extra.
     */
    private String keywords = "";
    /**
     * Sent as the secondTagIds argument. A typed search sets it to "", so the query goes by
     * keywords, and the guide type then sends nickname instead of tags.
     */
    private String tagId = "";
    /**
     * Only used to prefill the text field when no keywords were passed.
     */
    private String tagStr = "";
    /**
     * Passed to PtrRecyclerView. The result types decide "last page" against their own page size,
     * the same 10.
     */
    private int pageDataNum = 10;
    private PlayLabelTop label;

    /**
     * Opens a keyword search, for example searchType "search_guide" with keywords "Tom".
     */
    public static void openActivity(Activity context, String searchType, String keywords) {
        Intent intent = new Intent();
        intent.setClass(context, SearchResultActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("keywords", keywords);
        context.startActivity(intent);
    }

    /**
     * Opens a label search. The label's name fills the text field and its id drives the query.
     */
    public static void openActivity(Activity context, String searchType, PlayLabelTop label) {
        Intent intent = new Intent();
        intent.setClass(context, SearchResultActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("label", label);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);

        searchType = getIntent().getStringExtra("searchType");
        keywords = getIntent().getStringExtra("keywords");
        label = getIntent().getParcelableExtra("label");
        if(label != null){
            tagStr = label.getName();
            tagId = label.getId();
        }

        // Values other than the three known ones fall back to note search. The extra must not be
        // null, because a switch on a null String throws NullPointerException.
        switch (searchType) {
            case "search_notes":
                SearchManage.getInstance().setState(new SearchTypeNote());
                break;
            case "search_playouting":
                SearchManage.getInstance().setState(new SearchTypePlay());
                break;
            case "search_guide":
                // Only the guide type changes the hint here. The other types keep the layout's
                // hint.
                searchContentEt.setHint("请输入行家昵称");
                SearchManage.getInstance().setState(new SearchTypeGuide());
                break;
            default:
                SearchManage.getInstance().setState(new SearchTypeNote());
                break;
        }
        // Must follow setState, because initView already sends the first search.
        initView();

        // Registering after the first search is issued still catches its result event: the types
        // observe responses on the main thread, which is busy with onCreate until registration is
        // done.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Keywords take priority over the label's name when both are present.
        if (keywords != null && keywords.length() > 0) {
            searchContentClearIv.setVisibility(View.VISIBLE);
            searchContentEt.setText(keywords);
            searchContentClearIv.setVisibility(View.VISIBLE);
        } else if (!TextUtil.isEmpty(tagStr)){
            searchContentEt.setText(tagStr);
            searchContentClearIv.setVisibility(View.VISIBLE);
        }

        // 键盘监听
        searchContentEt.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press starts one search rather than
                // two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    pageNum = 1;
                    ptrRecyclerView.setPageNum(pageNum);
                    // Re-enables load-more, which an earlier short or empty page may have switched
                    // off.
                    searchResultPtrv.setLoadOver(false);
                    keywords = searchContentEt.getText().toString().trim();
                    tagId = "";
                    SearchManage.getInstance().getSearchResult(pageNum, keywords, "", tagId, NetUtils.getImei(), false);
                    //隐藏小键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchContentEt.getWindowToken(), 0);
                }
                // Returning false lets the EditText process the key as well.
                return false;
            }
        });

        // Attached after the initial setText, so prefilling the field does not fire this watcher.
        searchContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    searchContentClearIv.setVisibility(View.VISIBLE);
                } else {
                    // Deleting the whole query closes the page instead of showing empty results.
                    finish();
                }
            }
        });

        ptrRecyclerView = new PtrRecyclerView(this, searchResultPtrv);
        searchResultPtrv.getRefreshableView().setNestedScrollingEnabled(false);
        ptrRecyclerView.setLoadData(new PtrRecyclerView.OnLoadData() {
            @Override
            public void loadData(int pageNum, boolean isLoadmore) {
                // Reads the keywords and tagId fields at load time, so load-more continues the
                // most recently submitted query.
                SearchManage.getInstance().getSearchResult(pageNum, keywords, "", tagId, NetUtils.getImei(), isLoadmore);
            }
        });
        ptrRecyclerView.setPageDatasNum(pageDataNum);

        // The order matters: the list view first, then the observer, then the search. The guide
        // and note types subscribe with the observer built in initResultObserver, and their
        // callbacks use the views set in setSearchResultView.
        SearchManage.getInstance().setSearchResultView(this, searchResultPtrv, noinfoview);
        SearchManage.getInstance().initObserver(this);
        SearchManage.getInstance().getSearchResult(pageNum, keywords, "", tagId, NetUtils.getImei(), false);
    }

    @OnClick({R.id.search_back_iv, R.id.search_start_iv, R.id.search_content_clear_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back_iv:
                finish();
                break;
            case R.id.search_content_clear_iv:
                // Closes the page without starting a new search.
                keywords = "";
                finish();
                break;
            // Uses the same reset as the Enter key, but leaves the soft keyboard showing.
            case R.id.search_start_iv:
                pageNum = 1;
                ptrRecyclerView.setPageNum(pageNum);
                searchResultPtrv.setLoadOver(false);
                keywords = searchContentEt.getText().toString().trim();
                tagId = "";
                SearchManage.getInstance().getSearchResult(pageNum, keywords, "", tagId, NetUtils.getImei(), false);
                break;
        }
    }

    /**
     * 接受消息
     *
     * @param eventBusTypeObject
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusTypeObject eventBusTypeObject) {
        // The guide and note types post EVENTBUS_SEARCH_RESULT on both success and failure, so the
        // refresh indicator stops in either case.
        switch (eventBusTypeObject.getMsg()) {
            case Constants.EVENTBUS_SEARCH_RESULT:
                searchResultPtrv.onRefreshComplete();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from later searches reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
