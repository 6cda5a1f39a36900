/*
 * Entry screen for publishing a play listing. It shows top-level labels from the server in a
 * two-column grid. Tapping one asks the server to create a listing under that label, then opens
 * PlayReleaseMainInfoActivity with the label and the new listing id and closes this screen.
 * initData builds the grid, adapter, click handler and create observer, and then getLabelDate
 * loads the labels. selectLabel is set by the click before createPlay reads it, and the create
 * observer reads it again when the response arrives.
 */
package com.valvaza.tgp.guide.business.playouting.release;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.ClickUtils;
import com.solvimex.baselib.utils.RxUtils;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.GridSpacingItemDecoration;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayLabelTop;
import com.valvaza.tgp.guide.bean.response.CreatePlayOutingRespense;
import com.valvaza.tgp.guide.bean.response.PlayOutingLabelTopResponse;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 玩味发布页（入口）
 */

public class PlayReleaseLabelActivity extends BaseActivity {

    @BindView(R.id.feedback_back_iv)
    ImageView feedbackBackIv;
    @BindView(R.id.play_types_rl)
    EasyRecyclerView playTypesRv;

    private PlayReleaseLabelAdapter playReleaseLabelAdapter;
    private BaseObserver labelObserable;
    /**
     * Label last tapped; createPlay sends its id, and the create observer passes the label on to
     * the next screen.
     */
    private PlayLabelTop selectLabel;
    private BaseObserver createPlayObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_types);
        ButterKnife.bind(this);
        initData();
        initView();
        getLabelDate();
    }

    private void initView() {
    }

    private void initData() {
        // The two columns here must match the span count of 2 given to the spacing decoration
        // below.
        playTypesRv.setLayoutManager(new GridLayoutManager(this, 2));

        playReleaseLabelAdapter = new PlayReleaseLabelAdapter();
        playReleaseLabelAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                // Taps that come too close together are ignored, so one label does not create two
                // listings.
                if (ClickUtils.isDoubleClick()) {
                    //防止连续点击
                    return;
                }
                selectLabel = (PlayLabelTop) playReleaseLabelAdapter.getItem(position);
                createPlay();
            }
        });
        playTypesRv.setAdapter(playReleaseLabelAdapter);
        //添加分割线
        int space = (int) getResources().getDimension(R.dimen.x20);
        playTypesRv.addItemDecoration(new GridSpacingItemDecoration(2, space, false));


        // Built here, before any tap can happen, because createPlay subscribes this same observer
        // for every request.
        createPlayObserver = new BaseObserver<CreatePlayOutingRespense>() {
            @Override
            public void onNextResponse(CreatePlayOutingRespense createRespense) {
                // Opens the next step only when a label was chosen; finish removes this screen, so
                // back does not return to it.
                if (selectLabel != null) {
                    PlayReleaseMainInfoActivity.openActivity(PlayReleaseLabelActivity.this, selectLabel, createRespense.getPlayOutingId());
                    finish();
                }
            }

            @Override
            public void onErrorResponse(CreatePlayOutingRespense createRespense) {
                // Server-side failures show the message from the response.
                ToastUtils.showMsg(PlayReleaseLabelActivity.this, createRespense.getMessage());
            }
        };
    }

    private void getLabelDate() {
        labelObserable = new BaseObserver<PlayOutingLabelTopResponse>() {
            @Override
            public void onNextResponse(PlayOutingLabelTopResponse labelTopResponse) {
                // The adapter's list is replaced by the response's result.
                playReleaseLabelAdapter.setList(labelTopResponse.getResult());
            }

            // A failed load leaves the grid empty and shows no message.
            @Override
            public void onErrorResponse(PlayOutingLabelTopResponse labelTopResponse) {

            }
        };
        // Requests the top-level labels with the argument "1", and the response fills the grid
        // through labelObserable.
        NetManager.getPlayOutingApi().getLabelTop("1")
                .compose(RxUtils.androidSchedulers(this))
                .subscribe(labelObserable);
    }

    @OnClick(R.id.feedback_back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_back_iv:
                finish();
                break;
        }
    }


    /**
     * Sends the chosen label's id under firstTagId as an application/json body.
     */
    private void createPlay() {
        JSONObject postData = new JSONObject();
        try {
            postData.put("firstTagId",selectLabel.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), postData.toString());
        // The reply goes to createPlayObserver, which initData built, so onCreate must have run
        // before any tap.
        NetManager.getPlayOutingApi().createPlayOuting(body).compose(RxUtils.androidSchedulers(this))
                .subscribe(createPlayObserver);
    }
}
