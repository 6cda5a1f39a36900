/*
 * Search screen: the caller passes a search kind string, and onCreate turns it into a strategy
 * object installed in the shared SearchManage singleton before any view work, because the hint,
 * the hot-label query and the history query all read that strategy. onCreate then hands the two
 * lists to SearchManage and asks for hot labels once. onResume reloads history and empties the
 * input each time the screen comes back to the front. Submitting, by the keyboard search action or
 * by the search button, trims the text and opens the results screen with the same kind string, or
 * shows a toast when nothing is left.
 */
package com.valvaza.tgp.guide.business.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.GridSpacingItemDecoration;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.HorizontaltemDecoration;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.utils.ToastUtils;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.search_back_iv)
    ImageView searchBackIv;
    @BindView(R.id.search_content_et)
    EditText searchContentEt;
    @BindView(R.id.search_start_iv)
    TextView searchStartIv;
    @BindView(R.id.search_hotlabel_ll)
    LinearLayout searchHotlabelLl;
    @BindView(R.id.search_history_clear_tv)
    TextView searchHistoryClearTv;
    @BindView(R.id.search_history_ll)
    LinearLayout searchHistoryLl;
    @BindView(R.id.search_content_clear_iv)
    ImageView searchContentClearIv;
    @BindView(R.id.search_hotlabel_rv)
    EasyRecyclerView searchHotlabelRv;
    @BindView(R.id.search_history_rv)
    EasyRecyclerView searchHistoryRv;
    private Context mContext;
    private String TAG = "SearchActivity";
    private String searchType;//搜索结果类型

    /**
     * Starts this screen with the kind string under the "searchType" extra. onCreate maps
     * "search_notes", "search_playouting" and "search_guide" to strategies, and any other value
     * falls back to the notes strategy.
     */
    public static void openActivity(Activity context, String searchType) {
        Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        intent.putExtra("searchType", searchType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        mContext = this;

        searchType = getIntent().getStringExtra("searchType");//获取搜索类型
        // setState has to run before initView, since getSearchHint is read right away in initView
        // and the label and history requests call the installed strategy for their parameters.
        switch (searchType) {
            case "search_notes":
                SearchManage.getInstance().setState(new SearchTypeNote());
                break;
            case "search_playouting":
                SearchManage.getInstance().setState(new SearchTypePlay());
                break;
            case "search_guide":
                SearchManage.getInstance().setState(new SearchTypeGuide());
                break;
            default:
                SearchManage.getInstance().setState(new SearchTypeNote());
                break;
        }

        initView();
        getHotLabelData();
    }

    /**
     * 初始化热门标签列表和搜索历史列表,设置监听
     */
    private void initView() {
        // Hot labels sit in a four-column grid; for example, nine labels fill rows of 4, 4 and 1.
        // The spacing decoration takes the same column count so the gaps line up with the grid.
        searchHotlabelRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        int space = (int) getResources().getDimension(R.dimen.y20);
        searchHotlabelRv.addItemDecoration(new GridSpacingItemDecoration(4, space, false));
        searchHistoryRv.setLayoutManager(new LinearLayoutManager(mContext));
        searchHistoryRv.addItemDecoration(new HorizontaltemDecoration((int) getResources().getDimension(R.dimen.y1)));
        //初始化搜索管理类的View操作和adapter
        SearchManage.getInstance().setSearchView(this, searchHotlabelRv, searchHistoryRv, searchHistoryLl);
        // Adapters are built only after setSearchView, because both set methods attach to the list
        // views stored by that call.
        SearchManage.getInstance().setHotLabelAdapter();
        SearchManage.getInstance().setHistoryAdapter();
        searchContentEt.setHint(SearchManage.getInstance().getSearchHint());
        searchContentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Returning true only for the search action consumes it; other editor actions
                // return false, so their default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent();
                    flag = true;
                }
                return flag;
            }
        });
        searchContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field holds at least one character, spaces
                // included. Clearing the field, whether from the clear button or from onResume,
                // passes through here and hides it.
                if (s.toString().length() > 0) {
                    searchContentClearIv.setVisibility(View.VISIBLE);
                } else {
                    searchContentClearIv.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Dispatches on view id for the four clickable views bound on this screen; the search button
     * takes the same path as the keyboard search action.
     */
    @OnClick({R.id.search_back_iv, R.id.search_start_iv, R.id.search_history_clear_tv, R.id.search_content_clear_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back_iv:
                finish();
                break;
            case R.id.search_start_iv://搜索
                searchContent();
                break;
            case R.id.search_history_clear_tv://清除历史
                clearHistoryData();
                break;
            case R.id.search_content_clear_iv://清除搜索内容
                searchContentEt.setText("");
                break;
        }
    }

    /**
     * 获取热门标签
     */
    private void getHotLabelData() {

        SearchManage.getInstance().getHotLabelData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is fetched again on every resume, so the list follows the server state each time
        // the screen returns, and the field is emptied at the same time.
        SearchManage.getInstance().getHistoryData();
        searchContentEt.setText("");
    }

    /**
     * 清除历史记录
     */
    private void clearHistoryData() {
        SearchManage.getInstance().clearHistoryData();

    }

    /**
     * 根据输入的内容搜索
     */
    private void searchContent() {
        // Trimming makes input of only spaces count as empty: "   " becomes length 0 and shows the
        // toast instead of opening results.
        String keywords = searchContentEt.getText().toString().trim();
        if (keywords.length() > 0) {
            SearchResultActivity.openActivity(this, searchType, keywords);
        } else {
            ToastUtils.showMsg(mContext, "搜索内容为空，请输入");
        }

    }
}
