/*
 * Shows the play details saved for one outing in a list, lets the user open, add or delete them,
 * and hands the list back to the caller over EventBus. onCreate binds views, registers on the bus,
 * builds the adapter over the shared details list, and then loads page 1 from the server. A
 * successful load swaps the new list into both the activity and the adapter. A delete asks for
 * confirmation, posts the request and reloads on success, and a bus event with code 11112 also
 * reloads. Leaving through the back icon, the back key or a non-empty submit posts code 1104 with
 * the details before finishing.
 */
package com.valvaza.tgp.guide.business.user.releaseplay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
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
import com.solvimex.viewlib.CustomDialog;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayDetailListRespense;
import com.valvaza.tgp.guide.bean.QuickRespense;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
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

    /**
     * Footer row inflated in initView rather than bound by ButterKnife. Tapping it opens the
     * editor and closes this screen.
     */
    LinearLayout playDetailListAddLl;
    @BindView(R.id.outting_iv_back)
    ImageView outtingIvBack;
    @BindView(R.id.feedback_submit_tv)
    TextView feedbackSubmitTv;
    @BindView(R.id.play_detail_list_lv)
    ListView playDetailListLv;

    /**
     * Empty until initDate reads the launching intent's "playId" extra. It is sent with every list
     * request and forwarded to the detail editor.
     */
    String playId = "";
    /**
     * initView gives this same list to the adapter, and a load replaces both references with the
     * server's list, so both always point to one list. This is also the list posted back to the
     * caller on exit.
     */
    ArrayList<PlayDetailListRespense.PlayDetail> details = new ArrayList<>();
    PlayDetailListAdapter playDetailListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paly_detail_list);
        // Views must be bound before initView touches the ListView. The bus registration is undone
        // in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        // Must follow initView, because the load callback writes into playDetailListAdapter, which
        // initView creates.
        initDate();
    }

    private void initDate() {
        // Reread on every call, so a reload triggered by the bus uses the same intent extra again.
        playId = getIntent().getStringExtra("playId");
        getDetailList();
    }

    /**
     * Fetches only the first page of details for playId. A null body, or a response without
     * result, leaves the current list unchanged with no message. A parse failure or a network
     * error shows the failure toast.
     */
    private void getDetailList() {
        Map<String, Object> map = new HashMap<>();
        map.put("playOutingId", playId);
        map.put("pageNo", 1);
        NetUtils.Get(PlayDetailListActivity.this, Cans.PlayDetailList, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (s != null) {
                    try {
                        PlayDetailListRespense detailListResponse = new Gson().fromJson(s, PlayDetailListRespense.class);
                        if (detailListResponse != null && detailListResponse.result != null) {
                            details = detailListResponse.result;
                            // The references are replaced rather than the list contents, so the
                            // adapter and the exit events both see the new list.
                            playDetailListAdapter.details = detailListResponse.result;
                            playDetailListAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showMsg(PlayDetailListActivity.this, "获取列表失败请重新加载列表");
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.showMsg(PlayDetailListActivity.this, "获取列表失败请重新加载列表");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @OnClick({R.id.feedback_submit_tv, R.id.outting_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_submit_tv:
                // Submitting with nothing listed only shows a toast and keeps the screen open. The
                // back icon and the back key post the list even when it is empty.
                if (details.size() > 0) {
                    EventBus.getDefault().post(new EventBusTypeObject<>(1104, details));
                    finish();
                } else {
                    ToastUtils.showMsg(PlayDetailListActivity.this, "还未填写任何玩法详情");
                }
                break;
            case R.id.outting_iv_back:
                EventBus.getDefault().post(new EventBusTypeObject<>(1104, details));
                finish();
                break;
            default:
                break;
        }
    }

    private void initView() {
        playDetailListAdapter = new PlayDetailListAdapter(details);


        playDetailListLv.setAdapter(playDetailListAdapter);

        // Inflated without a parent and added as a ListView footer, so it sits after the last row
        // and is not counted by the adapter's getCount.
        playDetailListAddLl = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_paly_detail_list_footer, null);
        playDetailListLv.addFooterView(playDetailListAddLl);
        playDetailListAddLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PlayDetailListActivity.this, PlayDetailActivity.class)
                        .putExtra("playId", playId));
                // Finishes without posting the list. The editor gets only playId, whereas a row
                // tap also passes the detail.
                finish();
            }
        });

    }

    /**
     * Plain list adapter over the details list. Rows reuse their views through a ViewHolder stored
     * in each view's tag.
     */
    class PlayDetailListAdapter extends BaseAdapter {
        public ArrayList<PlayDetailListRespense.PlayDetail> details = new ArrayList<>();

        public PlayDetailListAdapter(ArrayList<PlayDetailListRespense.PlayDetail> details) {
            this.details = details;
        }

        @Override
        public int getCount() {
            return details.size();
        }

        @Override
        public Object getItem(int i) {
            return details.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // A fresh row is inflated and its holder is bound once. A recycled row brings its
            // holder back from the tag.
            if (view == null) {
                view = View.inflate(PlayDetailListActivity.this, R.layout.activity_paly_detail_list_item, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            final PlayDetailListRespense.PlayDetail detail = details.get(i);
            // Each optional part is shown only when its field is non-empty and is explicitly
            // hidden otherwise. Without the hide, a recycled row could keep another detail's
            // image, address or text.
            if (detail.fsign != null && !detail.fsign.equals("")) {
                viewHolder.playDetailAddpic.setVisibility(View.VISIBLE);
                // The image URL is Cans.PICTURE followed by fsign. Glide first shows a thumbnail
                // at 10% of full size and falls back to a default drawable if loading fails.
                Glide.with(PlayDetailListActivity.this)
                        .load(Cans.PICTURE + detail.fsign)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .thumbnail(0.1f)
                        .error(R.drawable.morentu_xhdpi2)
                        .into(viewHolder.playDetailAddpic);
            } else {
                viewHolder.playDetailAddpic.setVisibility(View.GONE);
            }
            if (detail.address != null && !detail.address.equals("")) {
                viewHolder.rlPlayDetailLocation.setVisibility(View.VISIBLE);
                viewHolder.tvAddress.setText(detail.address);
            } else {
                viewHolder.rlPlayDetailLocation.setVisibility(View.GONE);
            }
            if (detail.content != null && !detail.content.equals("")) {
                viewHolder.playDetailDesc.setVisibility(View.VISIBLE);
                viewHolder.playDetailDesc.setText(detail.content);
            } else {
                viewHolder.playDetailDesc.setVisibility(View.GONE);
            }

            // Final copy so the click listener can use the holder's delete view as the dialog's
            // context.
            final ViewHolder holder = viewHolder;
            viewHolder.playDetailDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(holder.playDetailDelete.getContext());
                    builder.setTitle("").setMessageL("你想好了吗~").setMessageM("删掉可就白写了~")
                            .setLeftButton("确定",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                            // detail is the item this row showed when the listener
                                            // was set. A recycled row gets a fresh listener on its
                                            // next getView call.
                                            deletePlayDetail(detail.id);
                                        }
                                    })
                            .setRightButton("取消",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {

                                            dialog.dismiss();
                                        }
                                    })
                            .create()
                            .show();
                }
            });
            // Tapping a row opens the editor with the whole detail plus playId. Unlike the footer,
            // it keeps this screen open.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(view.getContext(), PlayDetailActivity.class)
                            .putExtra("detail", detail)
                            .putExtra("playId", playId));
                }
            });


            return view;
        }

        class ViewHolder {
            @BindView(R.id.play_detail_addpic)
            ImageView playDetailAddpic;
            @BindView(R.id.play_detail_desc)
            EditText playDetailDesc;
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

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Posts the id for deletion. Only a returnCode equal to Constants.SUCCESS shows the success
     * toast and reloads the list; other codes give no message.
     */
    private void deletePlayDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        NetUtils.Post(PlayDetailListActivity.this, Cans.PlayDetailDelete, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (s != null) {
                    QuickRespense respense = new Gson().fromJson(s, QuickRespense.class);
                    if (respense.returnCode.equals(Constants.SUCCESS)) {
                        ToastUtils.showMsg(PlayDetailListActivity.this, "删除玩法详情成功");
                        getDetailList();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.showMsg(PlayDetailListActivity.this, "删除玩法详情失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusTypeObject event) {
        if (event != null) {
            switch (event.getMsg()) {
                case 11112:
                    initDate();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistered before teardown so the bus stops delivering events to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The back key behaves like the back icon: it posts the current list with code 1104 and
        // then finishes.
        EventBus.getDefault().post(new EventBusTypeObject<>(1104, details));
        finish();
    }
}
