/*
 * Lists evaluations of the logged-in guide, filtered by a radio group into all, positive, moderate
 * and negative. onCreate builds the views and adapter, then requests type 0, and each radio change
 * requests the matching type. Every non-null response clears mList. On success, setEvaData
 * refreshes the tab counts, star level and score, and judgeEva refills mList or shows a toast that
 * there are none. The adapter is then notified.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.adapter.MyEvaluationAdapter;
import com.valvaza.tgp.guide.bean.Evaluate;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.custom.MyListView;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.SGCookie;
import com.valvaza.tgp.guide.utils.ToastUtils;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 向导的评价页面
 */
public class MyEvaluationActivity extends BaseActivity {
    private ImageView iv_back;

    private MyListView lv;
    private MyEvaluationAdapter myEvaluationAdapter;
    /**
     * Shared with the adapter and rebuilt from scratch on every response.
     */
    private List<Evaluate.PageInfoBean.ListBean> mList = new ArrayList<>();
    /**
     * Codes sent as evaluationType: all is 0, positive 3, moderate 2, negative 1. judgeEva
     * compares against these same values.
     */
    private final int TYPE_TOTAL = 0;
    private final int TYPE_GOOD = 3;
    private final int TYPE_MID = 2;
    private final int TYPE_BAD = 1;


    private TextView tv_eva_total;//评价总数
    private TextView tv_score;//平均评分
    private ImageView iv_star;//显示star
    private RadioButton rb_total;
    private RadioButton rb_good;
    private RadioButton rb_mid;
    private RadioButton rb_bad;
    private RadioGroup rg;

    private String TAG = "MyEvaluationActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_evaluation);

        initView();

        // initView runs first because the response callback notifies the adapter that initView
        // creates.
        getEvaluation(TYPE_TOTAL);
    }

    /**
     * 获取评价
     */
    private void getEvaluation(final int type) {
        Map<String, Object> map = new HashMap<>();
        // Every request asks for the logged-in guide's evaluations, always page 1.
        map.put("guideId", new SGCookie(this).getCookie("guideId"));
        // The type goes to the server unchanged, so the server does the filtering. judgeEva uses
        // the same type only to choose which count to check.
        map.put("evaluationType", type);
        map.put("pageNum", 1);
        NetUtils.Post1(Cans.GetEvaList, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    // The list is cleared before parsing. A reply with a failing return code
                    // therefore leaves the list empty once the adapter is notified.
                    mList.clear();
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    Evaluate evaluate = gson.fromJson(result, Evaluate.class);
                    if (evaluate.getReturnCode().equals(Constants.SUCCESS)) {
                        setEvaData(evaluate);

                        judgeEva(evaluate, type);
                    }
                    // The adapter is notified for every non-null reply so that the clear is
                    // reflected on screen.
                    myEvaluationAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showMsg(MyEvaluationActivity.this, NetUtils.getMessage(result));
                }
                Log.e(TAG, "onSuccess: " + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error mList is not cleared, so the previous rows stay visible.
                Log.e(TAG, "onError: evaluate " + ex);
                ToastUtils.showMsg(MyEvaluationActivity.this, "网络出现了点小错误~");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 设置数据
     */
    private void setEvaData(Evaluate evaluate) {
        // All four tab labels are refreshed from each response, whichever tab was requested.
        // Example: a positive count of 12 gives "好评(12)".
        rb_total.setText("全部(" + evaluate.getEvaluationCountDto().getTotalCount() + ")");
        rb_good.setText("好评(" + evaluate.getEvaluationCountDto().getPositiveCount() + ")");
        rb_mid.setText("中评(" + evaluate.getEvaluationCountDto().getModerateCount() + ")");
        rb_bad.setText("差评(" + evaluate.getEvaluationCountDto().getNegativeCount() + ")");
        // The cast applies after the score is multiplied by ten. A score of 4.5 gives level 45.
        iv_star.setImageLevel((int) (Math.pow(evaluate.getEvaluationCountDto().getScore(), 1) * 10));
        // The score is shown in its own string form; for example, 4.5 shows as "4.5".
        tv_score.setText(evaluate.getEvaluationCountDto().getScore() + "");
    }

    /**
     * 判断评价数量，决定显示
     *
     * @param evaluate 评价数据
     * @param type     评价类型
     */
    private void judgeEva(Evaluate evaluate, int type) {
        // Picks the count that matches the requested type. Any type other than 0, 3 or 2 uses the
        // negative count. When the count is positive, every row of the page is shown.
        if (type == TYPE_TOTAL) {
            if (evaluate.getEvaluationCountDto().getTotalCount() > 0) {
                mList.addAll(evaluate.getPageInfo().getList());
            } else {
                ToastUtils.showMsg(MyEvaluationActivity.this, "暂无评价");
            }
        } else if (type == TYPE_GOOD) {
            if (evaluate.getEvaluationCountDto().getPositiveCount() > 0) {
                mList.addAll(evaluate.getPageInfo().getList());
            } else {
                ToastUtils.showMsg(MyEvaluationActivity.this, "暂无评价");
            }
        } else if (type == TYPE_MID) {
            if (evaluate.getEvaluationCountDto().getModerateCount() > 0) {
                mList.addAll(evaluate.getPageInfo().getList());
            } else {
                ToastUtils.showMsg(MyEvaluationActivity.this, "暂无评价");
            }
        } else {
            if (evaluate.getEvaluationCountDto().getNegativeCount() > 0) {
                mList.addAll(evaluate.getPageInfo().getList());
            } else {
                ToastUtils.showMsg(MyEvaluationActivity.this, "暂无评价");
            }
        }
    }

    /**
     * Must run before any getEvaluation call, because it creates the adapter that the response
     * callback notifies.
     */
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.myeva_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv = (MyListView) findViewById(R.id.my_evaluate_mylv);
        myEvaluationAdapter = new MyEvaluationAdapter(mList, R.layout.item_guide_evaluation, this);
        lv.setAdapter(myEvaluationAdapter);

        tv_score = (TextView) findViewById(R.id.eva_tv_score);
        iv_star = (ImageView) findViewById(R.id.eva_iv_star);
        rb_total = (RadioButton) findViewById(R.id.eva_rb_all);
        rb_good = (RadioButton) findViewById(R.id.eva_rb_good);
        rb_mid = (RadioButton) findViewById(R.id.eva_rb_mid);
        rb_bad = (RadioButton) findViewById(R.id.eva_rb_bad);
        rg = (RadioGroup) findViewById(R.id.my_eva_rg);
        // Each change of the checked button starts a new request. An id outside the four cases
        // does nothing.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    case R.id.eva_rb_all:
                        getEvaluation(TYPE_TOTAL);
                        break;
                    case R.id.eva_rb_good:
                        getEvaluation(TYPE_GOOD);
                        break;
                    case R.id.eva_rb_mid:
                        getEvaluation(TYPE_MID);
                        break;
                    case R.id.eva_rb_bad:
                        getEvaluation(TYPE_BAD);
                        break;

                    default:
                        break;
                }
            }
        });

    }
}
