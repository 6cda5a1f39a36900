/*
 * Lets the user pick second-level play and outing labels from the full label tree fetched from the
 * server, then returns the picks to the caller. A caller starts it for a result and passes the
 * current picks either as label objects or as label names. onCreate reads those extras, builds the
 * list and requests all labels. When the response arrives, the tree goes to the adapter, and names
 * are resolved to label objects if only names were passed. The selection lives in a list owned by
 * the adapter, which Save reads back and returns under the label-object extra key.
 */
package com.valvaza.tgp.guide.business.user.editinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.RxUtils;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.EasyDividerItemDecoration;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayLabelSecond;
import com.valvaza.tgp.guide.bean.PlayLabelTop;
import com.valvaza.tgp.guide.bean.response.PlayOutingLabelTopResponse;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.TextUtil;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;

public class PlayOutingLabelActivity extends BaseActivity {
    private static final String TAG = "PlayOutingLabelActivity";

    @BindView(R.id.playouting_labels_rv)
    EasyRecyclerView labelsRv;

    @BindView(R.id.headview_back_iv)
    ImageView headviewBackIv;
    @BindView(R.id.headview_title_tv)
    TextView headviewTitleTv;
    @BindView(R.id.headview_title_right_tv)
    TextView headviewTitleRightTv;

    //已经选中的标签
    private ArrayList<String> labelStrList = new ArrayList();
    /**
     * Top-level tree from the server, cleared and refilled on each successful response.
     */
    private ArrayList<PlayLabelTop> labelList = new ArrayList<>(); //全部标签
    /**
     * Starts as the label objects passed in, or null when the caller passed names only;
     * changeSelectLabelList then replaces a null value with a new list.
     */
    private ArrayList<PlayLabelSecond> selectLabelList = new ArrayList<>();
    private PlayOutingLabelAdapter labelAdapter;


    /**
     * onCreate overwrites this with the "title" extra, which is null for the variants that do not
     * pass one, so initView falls back to its default heading.
     */
    private String title = "";

    /**
     * Passes current picks as names under a separate key; they become label objects only after the
     * label tree loads and names are matched. The result comes back to the caller with request
     * code ACTIVITY_CODE_SKILLFIELD.
     */
    public static void openActivity(Activity context,
                                    ArrayList<String> labelStrList, boolean isString) {
        Intent intent = new Intent();
        intent.setClass(context, PlayOutingLabelActivity.class);
        intent.putStringArrayListExtra("selectPlayoutingLabelsStr", labelStrList);
        context.startActivityForResult(intent, Constants.ACTIVITY_CODE_SKILLFIELD);
    }

    /**
     * Passes current picks as label objects, which the adapter can show as selected before the
     * tree is matched; uses the default heading.
     */
    public static void openActivity(Activity context, ArrayList<PlayLabelSecond> tabStrList) {
        Intent intent = new Intent();
        intent.setClass(context, PlayOutingLabelActivity.class);
        intent.putParcelableArrayListExtra("selectPlayoutingLabels", tabStrList);
        context.startActivityForResult(intent, Constants.ACTIVITY_CODE_SKILLFIELD);
    }

    /**
     * Same as the two-argument variant, plus a custom heading.
     */
    public static void openActivity(Activity context, ArrayList<PlayLabelSecond> tabStrList, String title) {
        Intent intent = new Intent();
        intent.setClass(context, PlayOutingLabelActivity.class);
        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra("selectPlayoutingLabels", tabStrList);
        context.startActivityForResult(intent, Constants.ACTIVITY_CODE_SKILLFIELD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playouting_labels);

        ButterKnife.bind(this);

        //初始化已选中的标签
        selectLabelList = getIntent().getParcelableArrayListExtra("selectPlayoutingLabels");
        // With the openActivity variants shown, only one of these two extras is set, so the other
        // read returns null.
        labelStrList = getIntent().getStringArrayListExtra("selectPlayoutingLabelsStr");

        title = getIntent().getStringExtra("title");
        // Extras are read before initView so the adapter gets any passed-in picks, and the request
        // starts after initView because its callback uses labelAdapter.
        initView();
        getLabelDate();
    }

    private void initView() {
        if (TextUtil.isEmpty(title)) {
            headviewTitleTv.setText("擅长领域");
        } else {
            headviewTitleTv.setText(title);
        }
        headviewTitleRightTv.setText("保存");

        labelAdapter = new PlayOutingLabelAdapter(this);
        // The adapter ignores a null list and keeps its own empty one.
        labelAdapter.setSelectLablesList(selectLabelList);
        labelsRv.setAdapter(labelAdapter);
        labelsRv.setLayoutManager(new LinearLayoutManager(this));
        labelsRv.addItemDecoration(new EasyDividerItemDecoration(this, 1, R.drawable.decoration_block_y20));

    }

    private void getLabelDate() {

        // On success the tree replaces labelList and goes to the adapter, then the preselection is
        // resolved, which needs the tree for name matching; on error the server message is shown
        // and no labels are listed.
        BaseObserver<PlayOutingLabelTopResponse> labelObserable = new BaseObserver<PlayOutingLabelTopResponse>() {

            @Override
            public void onNextResponse(PlayOutingLabelTopResponse t) {
                hideLoadindBar();
                labelList.clear();
                labelList.addAll(t.getResult());
                labelAdapter.setList(labelList);
                changeSelectLabelList();

            }

            @Override
            public void onErrorResponse(PlayOutingLabelTopResponse t) {
                hideLoadindBar();
                ToastUtils.showLongMsg(PlayOutingLabelActivity.this, t.getMessage());
            }
        };
        NetManager.getPlayOutingApi().getAllLabel().compose(RxUtils.<PlayOutingLabelTopResponse>androidSchedulers(this)).subscribe(labelObserable);

    }

    @OnClick({R.id.headview_back_iv, R.id.headview_title_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headview_back_iv:
                finish();
                break;
            case R.id.headview_title_right_tv:
                //保存

                Intent intent = new Intent();
                // This is the list the adapter's rows toggle, so it reflects every click; an empty
                // pick blocks saving and keeps the screen open.
                selectLabelList = labelAdapter.getSelectLablesList();
                if (selectLabelList.size() == 0) {
                    ToastUtils.showLongMsg(PlayOutingLabelActivity.this, "请至少选择一种标签");
                    return;
                }
                // Returned under the label-object key even when the caller passed names.
                intent.putParcelableArrayListExtra("selectPlayoutingLabels", selectLabelList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 选中的跟服务器对比
     */
    private void changeSelectLabelList() {

        if (labelList == null && labelList.size() == 0) {
            //没有标签数据
            return;
        }
        // A null list means no label objects were passed in. The loops turn each passed name into
        // every child label with exactly that name, so a name found under two top labels adds
        // both, and an unknown name adds nothing; for example, names [A, X] against a tree holding
        // one A yield [A].
        if (selectLabelList == null){
            //没有传递过来已经选中的
            selectLabelList = new ArrayList<>();

            if (labelStrList == null || labelStrList.size() == 0) {
                //没有传递过来已经选中的
                return;
            }


            for (String labelStr : labelStrList) {

                for (PlayLabelTop labelTop : labelList) {
                    for (PlayLabelSecond labelSecond : labelTop.getChildrenResult()) {
                        if (labelSecond.getName().equals(labelStr)) {
                            selectLabelList.add(labelSecond);
                        }
                    }

                }

            }
        }
        // Runs also when the list came from the intent, then redraws so each child grid colours
        // the picks.
        labelAdapter.setSelectLablesList(selectLabelList);
        labelAdapter.notifyDataSetChanged();
    }
}
