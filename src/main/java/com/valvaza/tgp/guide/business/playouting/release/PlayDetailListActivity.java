/*
 * Shows the detail entries of one play as a list, lets the user delete an entry or open the detail
 * screen to add or open one, and posts the current list through EventBus when leaving. onCreate
 * binds views, builds the adapter, then the shared observer, then starts the first load. That
 * order matters because the observer writes into the adapter, and the load needs both playId and
 * the observer. Every load, whether first, after a successful delete, or on the list-update event,
 * points both the activity and the adapter at the server's result and redraws the rows.
 */
package com.valvaza.tgp.guide.business.playouting.release;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.ClickUtils;
import com.solvimex.baselib.utils.RxUtils;
import com.solvimex.viewlib.CustomDialog;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.response.PlayDetailListRespense;
import com.valvaza.tgp.guide.bean.response.PlayRelaseDetail;
import com.valvaza.tgp.guide.bean.response.QuickRespense;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class PlayDetailListActivity extends BaseActivity {

    @BindView(R.id.outting_iv_back)
    ImageView outtingIvBack;
    @BindView(R.id.play_detail_list_lv)
    ListView playDetailListLv;
    @BindView(R.id.feedback_submit_tv)
    TextView feedbackSubmitTv;
    private LinearLayout playDetailListAddLl;
    private PlayDetailListAdapter playDetailListAdapter;
    /**
     * Empty until initDate reads the intent extra; the click handlers read it at click time, so
     * they see the id from the intent.
     */
    private String playId = "";
    /**
     * Starts as the same empty list the adapter receives, and after each load both hold the same
     * result list, so the size check on submit matches the rows on screen.
     */
    private ArrayList<PlayRelaseDetail> playReleaseDetailList = new ArrayList<>();

    /**
     * Subscribed on every getDetailList call, so it must exist before the first load.
     */
    private BaseObserver playDetailListObserver;

    /**
     * Starts this screen for a result; initDate reads the play id back from the playId extra, and
     * the request code lets the caller match the returned result.
     */
    public static void openActivity(Activity context, String playId) {
        Intent intent = new Intent();
        intent.setClass(context, PlayDetailListActivity.class);
        intent.putExtra("playId", playId);
        context.startActivityForResult(intent, Constants.ACTIVITY_CODE_PLAYRELESE_DETIALLIST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paly_detail_list);
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive reload events; onDestroy undoes it.
        EventBus.getDefault().register(this);

        // initView must come before initDate, because the observer built there writes into
        // playDetailListAdapter, which initView creates.
        initView();
        initDate();

        // Needs playId and playDetailListObserver from initDate, so it runs last.
        getDetailList();

    }

    /**
     * The observer is built once and reused for every reload: the first load, the reload after a
     * delete, and the update event.
     */
    private void initDate() {
        playId = getIntent().getStringExtra("playId");

        playDetailListObserver = new BaseObserver<PlayDetailListRespense>() {
            @Override
            public void onNextResponse(PlayDetailListRespense listResponse) {
                // Pointing both the activity field and the adapter field at the same new list
                // keeps the submit check and the rows in step; notifyDataSetChanged then redraws
                // from it.
                playReleaseDetailList = listResponse.getResult();
                playDetailListAdapter.playReleaseDetailList = listResponse.getResult();
                playDetailListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(PlayDetailListRespense baseResponse) {
            }
        };

    }

    private void initView() {
        playDetailListAdapter = new PlayDetailListAdapter(playReleaseDetailList);
        playDetailListLv.setAdapter(playDetailListAdapter);

        // footer opens the screen for adding a new play detail
        playDetailListAddLl = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_paly_detail_list_footer, null);
        // The footer is not one of the adapter's items, so getCount and the positions in getView
        // cover only the entries.
        playDetailListLv.addFooterView(playDetailListAddLl);

        playDetailListAddLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickUtils.isDoubleClick reports as a repeat is ignored.
                if (!ClickUtils.isDoubleClick()) {
                    PlayDetailActivity.openActivity(PlayDetailListActivity.this, playId, false);
                }
            }
        });
    }

    @OnClick({R.id.outting_iv_back, R.id.feedback_submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.outting_iv_back:
                // The back arrow posts the current list even when it is empty, then closes, using
                // the same event code as submit and onBackPressed.
                EventBus.getDefault().post(new EventBusTypeObject(Constants.EVENTBUS_PLAY_RELEASE_DETAIL_UPDATE, playReleaseDetailList));
                finish();
                break;
            case R.id.feedback_submit_tv:
                if (!ClickUtils.isDoubleClick()) {
                    // Submit closes only when at least one entry exists; with zero entries the
                    // screen stays open and shows a toast.
                    if (playReleaseDetailList.size() > 0) {
                        EventBus.getDefault().post(new EventBusTypeObject(Constants.EVENTBUS_PLAY_RELEASE_DETAIL_UPDATE, playReleaseDetailList));
                        finish();
                    } else {
                        ToastUtils.showMsg(PlayDetailListActivity.this, "还未填写任何玩法详情");
                    }
                }
                break;
        }
    }

    private void getDetailList() {
        // The play id is sent with a fixed second argument of 1; the response passes through
        // RxUtils.androidSchedulers for this activity and then reaches the shared observer.
        NetManager.getPlayOutingApi().getPlayDetailList(playId, 1)
                .compose(RxUtils.<PlayDetailListRespense>androidSchedulers(this))
                .subscribe(playDetailListObserver);
    }

    /**
     * Sends the entry id as the form field id to the delete endpoint, and on a success code
     * reloads the whole list rather than removing the row locally.
     */
    private void deletePlayDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        NetUtils.Post(this, Cans.PlayDetailDelete, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    // The body is parsed as QuickRespense; a returnCode other than
                    // Constants.SUCCESS ends here with no message and no reload.
                    QuickRespense respense = new Gson().fromJson(result, QuickRespense.class);
                    if (respense.returnCode.equals(Constants.SUCCESS)) {
                        ToastUtils.showMsg(PlayDetailListActivity.this, "删除玩法详情成功");
                        getDetailList();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request shows a toast and does not reload, so the row stays.
                ToastUtils.showMsg(PlayDetailListActivity.this, "删除玩法详情失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * MAIN mode delivers the event on the main thread, whatever thread posted it, so the reload
     * starts there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusTypeObject event) {
        if (event != null) {
            switch (event.getMsg()) {
                // The update event triggers a full reload. Other event codes are ignored.
                case Constants.EVENTBUS_PLAYRELEASE_DETAILLIST_UPDATE:
                    getDetailList();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back acts like the back arrow and posts the list whatever its size.
        EventBus.getDefault().post(new EventBusTypeObject(Constants.EVENTBUS_PLAY_RELEASE_DETAIL_UPDATE, playReleaseDetailList));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so EventBus stops holding and calling this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reads whatever list its public field points to; the observer swaps that field on each load
     * before calling notifyDataSetChanged.
     */
    class PlayDetailListAdapter extends BaseAdapter {
        public ArrayList<PlayRelaseDetail> playReleaseDetailList = new ArrayList<>();

        public PlayDetailListAdapter(ArrayList<PlayRelaseDetail> playReleaseDetailList) {
            this.playReleaseDetailList = playReleaseDetailList;
        }

        @Override
        public int getCount() {
            return playReleaseDetailList.size();
        }

        @Override
        public Object getItem(int position) {
            return playReleaseDetailList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; nothing here looks rows up by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A row is inflated only when ListView offers no recycled view; storing the holder as
            // the tag lets reuse skip the view lookups.
            if (convertView == null) {
                View detailview = View.inflate(PlayDetailListActivity.this, R.layout.activity_paly_detail_list_item, null);
                holder = new ViewHolder(detailview);
                detailview.setTag(holder);
                convertView = detailview;
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final PlayRelaseDetail detail = playReleaseDetailList.get(position);
            // Each optional part is shown or hidden in both branches, because a recycled row keeps
            // the visibility and text of the entry it showed before. Example: a row reused from an
            // entry with a picture, now showing one whose fsign is empty, gets its picture view
            // set to GONE.
            if (detail.getFsign() != null && !detail.getFsign().equals("")) {
                holder.playDetailAddpic.setVisibility(View.VISIBLE);
                // The URL is Cans.PICTURE followed by fsign; thumbnail(0.1f) first shows a copy at
                // one tenth of the size, the error drawable replaces a failed load, and RESULT
                // caches the transformed image on disk.
                Glide.with(PlayDetailListActivity.this).load(Cans.PICTURE + detail.getFsign())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .thumbnail(0.1f).error(R.drawable.default_error_img)
                        .into(holder.playDetailAddpic);
            } else {
                holder.playDetailAddpic.setVisibility(View.GONE);
            }

            if (detail.getAddress() != null && !detail.getAddress().equals("")) {
                holder.rlPlayDetailLocation.setVisibility(View.VISIBLE);
                holder.tvAddress.setText(detail.getAddress());
            } else {
                holder.rlPlayDetailLocation.setVisibility(View.GONE);
            }

            if (detail.getContent() != null && !detail.getContent().equals("")) {
                holder.playDetailDesc.setVisibility(View.VISIBLE);
                holder.playDetailDesc.setText(detail.getContent());
            } else {
                holder.playDetailDesc.setVisibility(View.GONE);
            }
            // Listeners are set again on every call, so a recycled row acts on the entry now at
            // this position, captured as detail.
            holder.playDetailDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CustomDialog.Builder(holder.playDetailDelete.getContext())
                            .setTitle("")
                            .setMessageL("你想好了吗~")
                            .setMessageM("删掉可就白写了~")
                            .setRightButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Deletion happens only after the right-hand button; the
                                    // left-hand one only closes the dialog.
                                    deletePlayDetail(detail.getId());
                                }
                            }).setLeftButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row body opens PlayDetailActivity with the play id and this
                    // entry.
                    PlayDetailActivity.openActivity(v.getContext(), playId, detail);
                }
            });
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.play_detail_addpic_iv)
            ImageView playDetailAddpic;
            @BindView(R.id.play_detail_desc)
            TextView playDetailDesc;
            @BindView(R.id.iv_play_detail)
            ImageView ivPlayDetail;
            @BindView(R.id.tv_play_detail)
            TextView tvPlayDetail;
            @BindView(R.id.tv_address)
            TextView tvAddress;
            @BindView(R.id.address_iv)
            ImageView addressIv;
            @BindView(R.id.rl_play_detail_location)
            RelativeLayout rlPlayDetailLocation;
            @BindView(R.id.play_detail_delete)
            TextView playDetailDelete;

            ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }
}
