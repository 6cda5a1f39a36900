/*
 * Shows a paged list of evaluations on a user homepage and, for guide accounts, a total score with
 * a star image. initData reads the uid, guide id and account state from the arguments and builds
 * the one observer that every request shares; initView wires a pull-to-refresh wrapper whose load
 * callback, like loadData and updateUid, goes through getEvaluation. getEvaluation stores the
 * load-more flag in isLoadMore and sends a guide or a tourist request. The observer reads that
 * flag to decide whether the response adds a page or replaces the list. The observer must exist
 * before getEvaluation subscribes it.
 */
package com.valvaza.tgp.guide.business.user.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solvimex.baselib.base.BaseFragment;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.EasyDividerItemDecoration;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Evaluate;
import com.valvaza.tgp.guide.bean.response.EvaluateResponse;
import com.valvaza.tgp.guide.business.evaluation.EvaluateAdapter;
import com.valvaza.tgp.guide.business.playouting.PlayViewDetailActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.TextUtil;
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

public class UserHPEvaluateFragment extends BaseFragment {

    private final String TAG = "UserFragment ";
    @BindView(R.id.user_homepage_evaluate_iv)
    ImageView mEvaluateIv;//总分星级
    @BindView(R.id.user_homepage_evaluate_totalpoint_tv)
    TextView mEvaluateTotalpointTv;//总分
    @BindView(R.id.user_homepage_evaluate_total_ll)
    LinearLayout mEvaluateTotalpointLl;//总分父容器
    @BindView(R.id.user_homepage_evaluate_topscore_ll)
    LinearLayout mEvaluateTopScoreLl;//总分父容器



    @BindView(R.id.user_homepage_evaluate_ptrv)
    PullToRefreshRecyclerView evaluatePtrv;

    @BindView(R.id.noinfoview)
    NoInfoView noInfoView;


    private EvaluateAdapter evaluateAdapter;
    /**
     * Single observer shared by every evaluation request, created in initData.
     */
    private BaseObserver evaluateObserver;

    private String uid;
    private String guideId;
    private int accountState;

    /**
     * Set by each getEvaluation call and read by the observer, so it always reflects the latest
     * request; it goes back to false after a page is added or an error arrives.
     */
    private boolean isLoadMore;
    private PtrRecyclerView ptrRecyclerView;
    /**
     * Page size: a first page with fewer items than this ends further loading, and the wrapper is
     * told the same size.
     */
    private int pageDataNum = 10;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_userhomepage_evaluate;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        initData();
    }

    /**
     * Bundle.getString gives null and getInt gives 0 for missing keys, so a missing "accountstate"
     * is treated like any non-guide state.
     */
    private void initData(){
        Bundle bundle = getArguments();
        uid = bundle.getString("createUid");
        guideId = bundle.getString("guideId");
        accountState = bundle.getInt("accountstate" );

        evaluateObserver = new BaseObserver<EvaluateResponse>(){

            @Override
            public void onErrorResponse(EvaluateResponse evaluateResponse) {
                evaluatePtrv.onRefreshComplete();
                isLoadMore = false;
                evaluatePtrv.setLoading(false);
                ToastUtils.showMsg(getActivity(), "网络连接失败");
            }

            @Override
            public void onNextResponse(EvaluateResponse response) {
                evaluatePtrv.onRefreshComplete();
                evaluatePtrv.setLoading(false);
                mEvaluateTotalpointLl.setVisibility(View.VISIBLE);
                // Only guide accounts show the top score block and have the star image level set
                // from the score.
                if(accountState == Constants.ACCOUNT_STATE_GUIDE) {
                    mEvaluateTopScoreLl.setVisibility(View.VISIBLE);
                    mEvaluateTotalpointTv.setText(response.getEvaluationCountDto().getScore()+"");
                    // The int cast applies after the multiply, so a score of 4.5 becomes image
                    // level 45.
                    mEvaluateIv.setImageLevel((int) (Math.pow(response.getEvaluationCountDto().getScore(), 1)*10));
                }
                // The list lives in the response's page info.
                List<Evaluate> list = response.getPageInfo().getList();
                // For a later page, an empty result marks both the view and the adapter as fully
                // loaded, and the page goes through the two-argument setList.
                if (isLoadMore) {
                    if (list == null || list.size() == 0) {
                        evaluatePtrv.setLoadOver(true);
                        evaluateAdapter.setLoadOver(true);
                    }
                    evaluateAdapter.setList(list,true);
                    isLoadMore = false;
                } else {
                    // For a first page, the list scrolls back to the top, and an empty result
                    // swaps the list for the no-info view. For example, 7 items (fewer than 10)
                    // also end loading, while exactly 10 leave more pages possible.
                    evaluatePtrv.getRefreshableView().scrollToPosition(0);
                    if (list == null || list.size() == 0) {
                        noInfoView.setVisibility(View.VISIBLE);
                        evaluatePtrv.setVisibility(View.GONE);
                    } else {
                        if( list.size() <  pageDataNum){
                            evaluatePtrv.setLoadOver(true);
                            evaluateAdapter.setLoadOver(true);

                        }
                        noInfoView.setVisibility(View.GONE);
                        evaluatePtrv.setVisibility(View.VISIBLE);
                        evaluateAdapter.setList(list);
                    }
                }
            }
        };
    }

    @Override
    protected void initView() {
        // The wrapper drives paging and calls back with the next page number and whether the call
        // is a load-more.
        ptrRecyclerView = new PtrRecyclerView(getActivity(),evaluatePtrv);
        // Turns off nested scrolling on the inner recycler view.
        ptrRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        ptrRecyclerView.setLoadData(new PtrRecyclerView.OnLoadData() {
            @Override
            public void loadData(int nextPageNum, boolean isLoadmore) {
                getEvaluation(nextPageNum,isLoadmore);
            }
        });
        ptrRecyclerView.setPageDatasNum(pageDataNum);
        ptrRecyclerView.setDecoration(new EasyDividerItemDecoration(getActivity(), 1, R.drawable.decoration_line_y1, (int)getResources().getDimension(R.dimen.y1)));

        evaluateAdapter = new EvaluateAdapter(getActivity());
        // Guide accounts mark the adapter as non-tourist. Other accounts get click handlers that
        // open the clicked guide's homepage or the clicked outing's detail page.
        if( accountState == Constants.ACCOUNT_STATE_GUIDE) {
            evaluateAdapter.setTourist(false);
        }else{
            evaluateAdapter.setOnClickTargetListner(new EvaluateAdapter.OnClickTarget() {
                @Override
                public void OnClickToGuide(String guideId) {
                    UserHomepageActivity.openActivity(getActivity(),"",guideId);
                }

                @Override
                public void OnClickToPlay(String playOutingId) {
                    PlayViewDetailActivity.openActivity(getActivity(),"",playOutingId );
                }
            });
            evaluatePtrv.getRefreshableView().setAdapter(evaluateAdapter);
        }

        // The adapter is attached on both account paths.
        evaluatePtrv.getRefreshableView().setAdapter(evaluateAdapter);
    }

    @Override
    protected void loadData() {
         // First load: page 1 as a fresh list.
         getEvaluation(1,false);
    }

    private void getEvaluation(final int nextPageNum, final boolean isLoadmore){
        isLoadMore = isLoadmore;
        // Guide accounts post a JSON body with the page number, guide id and evaluation type 0;
        // other accounts pass the page number and uid directly.
        if( accountState == Constants.ACCOUNT_STATE_GUIDE) {
            JSONObject postData = new JSONObject();
            try {
                postData.put("pageNum", nextPageNum);
                postData.put("guideId", guideId);
                postData.put("evaluationType", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), postData.toString());

            NetManager.getSpecialApi().getGuideEvaluationList(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(evaluateObserver);
        }else{
            // Without a uid, no tourist request is sent and the view is left as it is.
            if(!TextUtil.isEmpty(uid)){
                NetManager.getSpecialApi().getTouristEvaluationList(nextPageNum,uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(evaluateObserver);
            }
        }
    }

    /**
     * Replaces the uid and reloads from page 1 as a fresh list, so earlier items are replaced
     * rather than extended.
     */
    public void updateUid(String uid){
        this.uid = uid;
        getEvaluation(1,false);
    }

}
