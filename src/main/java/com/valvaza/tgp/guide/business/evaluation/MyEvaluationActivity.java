/*
 * Shows the evaluations of the guide whose id arrives as the "guideId" intent extra, with the
 * overall score at the top and a paged pull-to-refresh list below. onCreate binds the views, then
 * initView wires the adapter and the paging helper. initData builds the one observer that every
 * request shares, and then the first page is requested. getEvaluation records in isLoadMore
 * whether a request appends. The observer reads that flag to either replace the list or append to
 * it, and marks loading as over when a page comes back short or empty.
 */
package com.valvaza.tgp.guide.business.evaluation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Evaluate;
import com.valvaza.tgp.guide.bean.response.EvaluateResponse;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.NoInfoView;
import com.valvaza.tgp.guide.view.PtrRecyclerView;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyEvaluationActivity extends BaseActivity {
    @BindView(R.id.myeva_iv_back)
    ImageView myevaIvBack;
    @BindView(R.id.user_homepage_evaluate_iv)
    ImageView mEvaluateIv;
    @BindView(R.id.user_homepage_evaluate_totalpoint_tv)
    TextView mEvaluateTotalpointTv;
    @BindView(R.id.user_homepage_evaluate_total_ll)
    LinearLayout mEvaluateTotalpointLl;
    @BindView(R.id.user_homepage_evaluate_ptrv)
    PullToRefreshRecyclerView evaluatePtrv;
    @BindView(R.id.noinfoview)
    NoInfoView noInfoView;

    private EvaluateAdapter evaluateAdapter;
    private PtrRecyclerView ptrRecyclerView;
    /**
     * Shared state: getEvaluation sets it before each request, and the observer reads it and
     * clears it.
     */
    private boolean isLoadMore;

    private String guideId;
    /**
     * Passed to the paging helper and compared with the first page's size. A first page with fewer
     * than 10 items means there are no further pages.
     */
    private int pageDataNum = 10; //评价的page

    private BaseObserver<EvaluateResponse> evaluateObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_evaluation);
        // Views must be bound before initView, which uses evaluatePtrv.
        ButterKnife.bind(this);

        guideId = getIntent().getStringExtra("guideId");
        initView();
        // initData must run before the first getEvaluation, because that call subscribes
        // evaluateObserver.
        initData();
        getEvaluation(1, false);
    }

    private void initData() {
        evaluateObserver = new BaseObserver<EvaluateResponse>() {
            @Override
            public void onErrorResponse(EvaluateResponse error) {
                // An error stops both the refresh and loading indicators and clears the append
                // flag, so the next request starts in replace mode.
                evaluatePtrv.onRefreshComplete();
                isLoadMore = false;
                evaluatePtrv.setLoading(false);
                ToastUtils.showMsg(MyEvaluationActivity.this,"网络连接失败");
            }

            @Override
            public void onNextResponse(EvaluateResponse evaluateResponse) {
                evaluatePtrv.onRefreshComplete();
                evaluatePtrv.setLoading(false);
                mEvaluateTotalpointLl.setVisibility(View.VISIBLE);
                // Concatenating with an empty string shows the score in the double's own text
                // form.
                mEvaluateTotalpointTv.setText(evaluateResponse.getEvaluationCountDto().getScore()+"");
                // Raising to the power 1 leaves the score unchanged and the cast applies after
                // the multiply: 4.6 gives level 46.
                int scoreLevel = (int) (Math.pow(evaluateResponse.getEvaluationCountDto().getScore(), 1)*10);
                mEvaluateIv.setImageLevel(scoreLevel);

                // An empty first page shows the no-info view instead of the list. An empty
                // load-more page only marks the end and still passes the empty list on.
                List<Evaluate> evaluateList = evaluateResponse.getPageInfo().getList();
                //不同的分页方式
                if(isLoadMore){ //加载更多
                    //当有数据为null，那么判定为加载完
                    if(evaluateList == null || evaluateList.size() == 0){
                        evaluatePtrv.setLoadOver(true);
                        evaluateAdapter.setLoadOver(true);
                    }
                    // The two-argument setList is used only on the load-more path; a first page
                    // goes through the one-argument form.
                    evaluateAdapter.setList(evaluateList,true);
                    isLoadMore = false;
                }else {
                    if(evaluateList == null || evaluateList.size() == 0){ //无内容
                        noInfoView.setVisibility(View.VISIBLE);
                        evaluatePtrv.setVisibility(View.GONE);
                    }else {
                        //当数据不够显示一页时，那么下拉默认也加载完成
                        if(evaluateList.size()<pageDataNum){
                            evaluatePtrv.setLoadOver(true);
                            evaluateAdapter.setLoadOver(true);
                        }
                        noInfoView.setVisibility(View.GONE);
                        evaluatePtrv.setVisibility(View.VISIBLE);
                        evaluateAdapter.setList(evaluateList);
                    }
                }
            }
        };

    }

    protected void initView() {
        //设置评价的适配器
        evaluateAdapter = new EvaluateAdapter(this);
        // Guide mode: rows on this screen do not show the evaluated-target card.
        evaluateAdapter.setTourist(false);
        ptrRecyclerView = new PtrRecyclerView(this,evaluatePtrv);
        // The paging helper calls back with the page number and whether to append; both go
        // straight to getEvaluation.
        ptrRecyclerView.setLoadData(new PtrRecyclerView.OnLoadData() {
            @Override
            public void loadData(int pageNum, boolean isLoadMore) {
                getEvaluation(pageNum, isLoadMore);
            }
        });
        ptrRecyclerView.setPageDatasNum(pageDataNum);
        evaluatePtrv.getRefreshableView().setAdapter(evaluateAdapter);
    }
    private void getEvaluation(int pageNum, boolean loadNextPage) {
        //加载更多
        isLoadMore = loadNextPage;

        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("pageNum", pageNum);
            paramJson.put("guideId", guideId);  //看自己的评价
            // This screen always requests evaluationType 0.
            paramJson.put("evaluationType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The parameters are sent as a JSON body rather than as form fields.
        RequestBody paramBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());

        // The request runs on an io thread and results arrive on the main thread, where the
        // observer updates views.
        NetManager.getSpecialApi().getGuideEvaluationList(paramBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(evaluateObserver);

    }

    @OnClick(R.id.myeva_iv_back)
    public void onViewClicked() {
        finish();
    }
}
