/*
 * Lets the user pick up to nine scenic spots of one city from a list loaded page by page, plus one
 * free-text spot, and returns them to the caller. Row taps post messages to a handler, which keeps
 * two selections in step: mList2 holds the selected response rows that the adapter draws, and
 * selectScenicList holds the Scenic beans that are returned. Scrolling to the bottom and stopping
 * loads the next page. After each load, onFinished matches the caller's earlier picks against the
 * loaded rows by title so they show as selected. OK returns RESULT_OK with "scenic" and
 * "diyScenic", and back returns RESULT_CANCELED.
 */
package com.valvaza.tgp.guide.business.guide.appoint;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Scenic;
import com.valvaza.tgp.guide.bean.response.ScenicListResponse;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择景点
 */
public class ScenicActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ScenicActivity";
    private ImageView iv_back, iv_search;
    // 输入的景点名称
    private EditText et_scenic;
    // 用来显示所有景点的ListView
    private ListView lv;
    private Button btn_ok;
    private int cityId;
    private ScenicListAdapter scenicListAdapter;
    private ArrayList<Scenic> scenicList = new ArrayList<>();
    /**
     * Starts as the caller's previous picks and is what closeActivity returns.
     */
    private List<Scenic> selectScenicList = new ArrayList<>();
    // 所有的景区
    private List<com.valvaza.tgp.guide.bean.response.Scenic> mList = new ArrayList<>();
    // 选择的景区
    private List<com.valvaza.tgp.guide.bean.response.Scenic> mList2 = new ArrayList<>();

    /**
     * Trimmed text of the custom-spot field, captured when OK is pressed and returned as
     * "diyScenic".
     */
    private String et = "";
    /**
     * Set true when a page arrived with rows; passed to the adapter's addSize.
     */
    private boolean flag = false;
    /**
     * The first non-empty page skips addSize; every later non-empty page calls it.
     */
    private boolean once = true;

    /**
     * what 1 selects and what 2 deselects the row at arg1, and obj is that row's status ImageView;
     * both branches redraw the list afterwards.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 选择的
            if (msg.what == 1) {
                // The check runs before adding, so at most 9 spots can be selected; a tenth tap
                // only shows the toast.
                if (selectScenicList.size() < 9) {
                    mList2.add(mList.get(msg.arg1));
                    selectScenicList.add(new Scenic(mList.get(msg.arg1).getSsid(), mList.get(msg.arg1).getTitle()));
                    // Marks the row in the adapter's per-position flags so that it is drawn as
                    // selected.
                    scenicListAdapter.selectStatus.set(msg.arg1, true);
                    ((ImageView) msg.obj).setImageResource(R.drawable.jingdianxuanzhong);
                } else {
                    ToastUtils.showMsg(ScenicActivity.this, "最多只能选择9个景点");
                }
                // 取消选择的
            } else if (msg.what == 2) {
                // Looks up the entry whose sid equals the row's ssid, or whose name equals the
                // row's trimmed title. If several match, the last one is removed.
                mList2.remove(mList.get(msg.arg1));
                int num = -1;
                for (int i = 0; i < selectScenicList.size(); i++) {
                    if (selectScenicList.get(i).getSid().equals(mList.get(msg.arg1).getSsid())
                            || selectScenicList.get(i).getName().equals(mList.get(msg.arg1).getTitle().toString().trim())) {
                        num = i;
                    }
                }
                if (num >= 0) {
                    selectScenicList.remove(num);
                }
                scenicListAdapter.selectStatus.set(msg.arg1, false);
                ((ImageView) msg.obj)
                        .setImageResource(R.drawable.jingdianmoren);
            }
            scenicListAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic);
        Intent intent = getIntent();
        // If the extra is missing, cityId falls back to 210.
        cityId = intent.getIntExtra("cityId", 210);
        selectScenicList.clear();
        ArrayList<Scenic> tempList = intent.getParcelableArrayListExtra("secnicList");
        // AppointGuideActivity always supplies this list, so earlier picks carry over into this
        // screen.
        selectScenicList.addAll(tempList);
        // The request is asynchronous, which is why its callbacks check that the adapter exists
        // before using it.
        getScenic();
        // The adapter receives mList and mList2 themselves, so rows added to them later appear
        // after notifyDataSetChanged.
        scenicListAdapter = new ScenicListAdapter(mList, R.layout.item_scenic, this, mList2);

        initView();
        scenicListAdapter.notifyDataSetChanged();
    }

    private void initView() {

        iv_back = (ImageView) findViewById(R.id.scenic_iv_back);
        iv_back.setOnClickListener(this);
        lv = (ListView) findViewById(R.id.scenic_lv);
        lv.setAdapter(scenicListAdapter);
        // ListView中某个item的点击事件,实现增加和删除功能
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                // 为里面的控件添加效果
                ImageView iv_status = (ImageView) view
                        .findViewById(R.id.scenic_status_iv);
                // 选择的景点没有在
                if (mList2.contains(mList.get(pos)) == false) {

                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = pos;
                    msg.obj = iv_status;
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.arg1 = pos;
                    msg.obj = iv_status;
                    handler.sendMessage(msg);
                }
            }
        });
        // 自定义的景点
        et_scenic = (EditText) findViewById(R.id.scenic_et_input);
        et_scenic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        btn_ok = (Button) findViewById(R.id.scenic_btn_ok);
        btn_ok.setOnClickListener(this);

        //底部加载更多

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // add is true only while the last row is visible, so the next page loads when
                // scrolling stops at the bottom.
                if (add && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    pageNo++;
                    getScenic();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, with the first visible row at 10, 8 rows visible and 18 in total,
                // the end has been reached.
                if (visibleItemCount + firstVisibleItem == totalItemCount) {
                    add = true;
                } else {
                    add = false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scenic_iv_back:
                closeActivity0();
                break;
            case R.id.scenic_btn_ok:
                et = et_scenic.getText().toString().trim();
                // Both the selected rows and the trimmed custom text are returned when this
                // passes.
                if (mList2.size() > 0 || et != null) {
                    closeActivity();
                } else {
                    ToastUtils.showMsg(this, "请选择景点");
                }
                break;
        }
    }

    /**
     * pageNo is the last page requested; the callbacks lower it again after an empty or failed
     * page, so the next bottom scroll asks for the same page again.
     */
    private boolean add = false;
    private int pageNo = 1;

    private void getScenic() {
        showLoadingBar();
        flag = false;
        Map<String, Object> params = new HashMap<>();
        // Requests page pageNo of spots for the city, sent as diskId, with an empty title filter.
        params.put("pageNum", pageNo);
        params.put("title", "");
        params.put("diskId", cityId);
        NetUtils.Get(this, Cans.GetPrice, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                if (result != null) {
                    ScenicListResponse scenic = gson.fromJson(result, ScenicListResponse.class);
                    if (scenic.getReturnCode().equals(Constants.SUCCESS)) {
                        // An empty page past the first rolls pageNo back, as described for pageNo.
                        if (scenic.getPageInfo().getList().size() > 0) {
                            flag = true;
                            if (once) {
                                once = false;
                            } else {
                                if (scenicListAdapter != null) {
                                    scenicListAdapter.addSize(flag);
                                }
                            }
                        } else if (pageNo > 1) {
                            pageNo--;
                        }
                        // Rows are appended to mList, so positions from earlier pages stay valid
                        // for the handler's arg1.
                        mList.addAll(scenic.getPageInfo().getList());
                        if (scenicListAdapter != null) {
                            scenicListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i(TAG, "onError: " + ex);
                // A failed page is rolled back too, so scrolling to the bottom again retries it.
                if (pageNo > 1) {
                    pageNo--;
                }
                ToastUtils.showMsg(ScenicActivity.this, "加载失败，请重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success or error. For each earlier pick, the first loaded row whose
                // trimmed title equals its name is added to mList2 unless a row with the same
                // title is already there, so picks on pages not yet loaded appear once their page
                // arrives.
                hideLoadindBar();
                boolean alreadyAdded = false;
                for (int i = 0; i < selectScenicList.size(); i++) {
                    for (int j = 0; j < mList.size(); j++) {
                        if (selectScenicList.get(i).getName().equals(mList.get(j).getTitle().toString().trim())) {
                            //加到底部
                            for (int i1 = 0; i1 < mList2.size(); i1++) {
                                if (mList2.get(i1).getTitle().equals(mList.get(j).getTitle())) {
                                    alreadyAdded = true;
                                }
                            }
                            if (alreadyAdded == false) {
                                mList2.add(mList.get(j));
                                scenicListAdapter.notifyDataSetChanged();
                            } else {
                                alreadyAdded = false;
                                scenicListAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            }
        });
    }

    private void closeActivity() {
        scenicList.clear();
        // Copies the picks into an ArrayList, the type putParcelableArrayListExtra takes.
        scenicList.addAll(selectScenicList);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("scenic", scenicList);
        intent.putExtra("diyScenic", et);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void closeActivity0() {
        Intent intent = new Intent();
        // AppointGuideActivity ignores results that are not RESULT_OK, so leaving this way keeps
        // its previous selection.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key behaves the same as the back icon.
        closeActivity0();
    }


}
