/*
 * Loads one day of a published travel note by the id passed in the intent and fills the text,
 * time, address and image grid from it. The user can edit those fields and then post the whole
 * record back. Images the server already holds are turned into LocalMedia entries that share one
 * grid with newly picked local files. On release, the local files are uploaded first, the returned
 * ids are merged with the remaining server ids, and the merged list is posted with the loaded
 * record's other fields. Any field left unchanged falls back to its loaded value, and a Handler
 * registered with the application carries exit-dialog and image-removal messages.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.base.BaseResponse;
import com.solvimex.viewlib.iosaleart.AlertView;
import com.solvimex.viewlib.iosaleart.OnItemClickListener;
import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.NotesDay;
import com.valvaza.tgp.guide.business.map.LocationActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtil;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.net.XPermissionUtils;
import com.valvaza.tgp.guide.utils.DateUtils;
import com.valvaza.tgp.guide.utils.FullyGridLayoutManager;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.MyGridView;
import com.valvaza.tgp.guide.view.wheel.JudgeDate;
import com.valvaza.tgp.guide.view.wheel.ScreenInfo;
import com.valvaza.tgp.guide.view.wheel.WheelMain;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 游记每天编辑
 */
public class NotesEditDayActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    /**
     * Request code for the location screen; onActivityResult reads coordinates and address only
     * for this code.
     */
    private static final int GO_FOR_BAIDU_MAP = 1;
    @ViewInject(R.id.notes_day_zuji_iv_back)
    ImageView iv_back;
    @ViewInject(R.id.notes_day_zuji_notes_day)
    TextView iv_release;
    @ViewInject(R.id.notes_day_zuji_pic_gv)
    MyGridView gv_netpic;
    @ViewInject(R.id.notes_day_zuji_pic)
    RecyclerView rl_localpic;
    @ViewInject(R.id.notes_day_zuji_content)
    EditText et_content;
    /**
     * Coordinates from the location screen, null until one is picked; a value of -1 means the
     * result lacked it, and releaseNotes then sends the loaded coordinates.
     */
    private Double Lat, Lng;
    @ViewInject(R.id.notes_day_zuji_time)
    TextView tv_time;
    @ViewInject(R.id.notes_day_zuji_address)
    TextView tv_address;
    private WheelMain wheelMainDate;
    /**
     * Address picked on the location screen; while null, releaseNotes sends the loaded address.
     */
    private String address;
    /**
     * Picker text with ":00" appended, set on confirm; while null, the loaded showtime is sent.
     */
    private String rtime;
    private NotesEditDayPicAdapter notesEditDayPicAdapter;
    private GridImageAdapter adapter;
    private String beginTime;
    private PopupWindow mPopupWindow;
    /**
     * Ids returned by the last upload; savePic clears it before refilling.
     */
    private List<String> pic_list = new ArrayList<>();
    /**
     * Image ids the server already holds for this day, split from the loaded fsigns. These entries
     * lead both media lists, count toward the nine-image limit and are re-sent on release.
     */
    private List<String> adapter_list = new ArrayList<>();
    /**
     * Exit confirmation dialog built in initView and shown or dismissed only through handler
     * messages.
     */
    AlertView view = null;
    private String tid;
    /**
     * Tracks whether the exit dialog was last asked to show; each back press or back-icon tap
     * flips it.
     */
    private boolean flag = false;
    /**
     * Loaded note; null until loading succeeds, and release refuses to run while it is null
     * because releaseNotes copies most fields from it.
     */
    private NotesDay notesDay;
    /**
     * Rebuilt after every pick with server entries first and picked files after; it is also handed
     * to the picker as its preselection.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * Server images only, built when loading finishes and shown until the first pick replaces the
     * grid list.
     */
    private List<LocalMedia> selectMedia0 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_edit_day);
        MyApplication my = (MyApplication) getApplication();
        // The application keeps this handler so other code can post to this screen; onDestroy
        // removes it again.
        my.setHandler(handler);
        tid = getIntent().getStringExtra("tid");


        // Binds the @ViewInject fields, so it must run before initView uses them.
        x.view().inject(this);
        mContext = this;
        // A failure in initView is only logged, and loading still starts.
        try {
            initView();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Loading starts after the adapters exist, because its callbacks fill them.
        getTravelInfo();
    }

    /**
     * arg1 1 shows the exit dialog when arg2 is 0 and dismisses it for any other arg2. arg1 2
     * removes the server id at index arg2 and refreshes the gallery. The gallery adapter receives
     * this handler in initView.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                if (msg.arg2 == 0) {
                    view.show();
                } else {
                    view.dismiss();
                }

            } else if (msg.arg1 == 2) {
                adapter_list.remove(msg.arg2);
                notesEditDayPicAdapter.notifyDataSetChanged();
            }
        }
    };

    private void initView() {
        // Position 0 is the single "确定" button and closes the screen. Any other position resets
        // flag so the next back press shows the dialog again.
        view = new AlertView("退出编辑", "确定退出编辑？", "取消", new String[]{"确定"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {

            @Override
            public void onItemClick(Object o, int pos) {
                if (pos == 0) {
                    finish();
                } else {
                    flag = false;
                }
            }
        });
        iv_back.setOnClickListener(this);
        iv_release.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        // The gallery adapter shares adapter_list itself, so removals through the handler change
        // the same list releaseNotes sends.
        notesEditDayPicAdapter = new NotesEditDayPicAdapter(adapter_list, R.layout.item_guideinfo_gallery, mContext, handler);
        gv_netpic.setAdapter(notesEditDayPicAdapter);
        // Local picks are laid out four per row, and the adapter is capped at nine items.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        rl_localpic.setLayoutManager(manager);
        adapter = new GridImageAdapter(mContext, onAddPicClickListener);
        adapter.setSelectMax(9);
        rl_localpic.setAdapter(adapter);
    }
    /**
     * 展示已发布游记内容
     */
    private void getTravelInfo() {
        // The note id is appended directly to the info URL; the result fills the form, and
        // onFinished then builds the grid list.
        NetUtils.Get(mContext, Cans.TravelInfo + tid, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Gson gs = new GsonBuilder().serializeNulls().create();
                    notesDay = gs.fromJson(result, NotesDay.class);
                    // On any other return code the server message is shown and the fields keep
                    // their layout defaults.
                    if (notesDay.getReturnCode().equals(Constants.SUCCESS)) {
                        adapter_list.clear();
                        // An empty fsigns means no server images. Otherwise it is split on ",", so
                        // for example "a,b" gives two gallery entries, a and b.
                        if (notesDay.getTravels().getFsigns().equals("")) {
                            gv_netpic.setVisibility(View.GONE);
                        } else {
                            gv_netpic.setVisibility(View.VISIBLE);
                            String[] fsign = notesDay.getTravels().getFsigns().split(",");
                            adapter_list.addAll(Arrays.asList(fsign));
                            notesEditDayPicAdapter.notifyDataSetChanged();
                        }

                        String address = notesDay.getTravels().getAddress();

                        String content = notesDay.getTravels().getTextsign();

                        String time = notesDay.getTravels().getShowtime();
                        // Each field is set only when non-empty, so a blank value leaves the label
                        // or hint in place.
                        if (address != null && address.length() > 0) {
                            tv_address.setText(address);
                        }
                        if (content != null && content.length() > 0) {
                            et_content.setText(content);
                        }

                        if (time != null && time.length() > 0) {
                            tv_time.setText(time);
                        }

                    } else {
                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                    }
                }
            }

            // Errors are ignored here; onFinished still runs and builds an empty grid list.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success or failure. Each server id becomes a LocalMedia with type 3
                // whose path fields both hold the id, so server images and local picks can share
                // one grid. The separate gallery is then hidden.
                for (int i = 0; i < adapter_list.size(); i++) {
                    selectMedia0.add(new LocalMedia(adapter_list.get(i), 3, adapter_list.get(i)));
                }
                adapter.setList(selectMedia0);
                gv_netpic.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onClick(View v) {
        // A fresh Message is built for each click because a sent message cannot be reused.
        Message msg = new Message();
        switch (v.getId()) {
            case R.id.notes_day_zuji_iv_back:
                // Same show/dismiss toggle as onBackPressed, so the back icon and the system back
                // key behave alike.
                if (!flag) {
                    msg.arg1 = 1;
                    msg.arg2 = 0;
                    handler.sendMessage(msg);
                    flag = true;
                } else {
                    msg.arg1 = 1;
                    msg.arg2 = -1;
                    handler.sendMessage(msg);
                    flag = false;
                }
                break;
            case R.id.notes_day_zuji_notes_day:
                // notesDay is null when loading has not finished or has failed, and releaseNotes
                // needs its fields.
                if (notesDay == null) {
                    ToastUtils.showMsg(mContext, "游记信息加载失败，请稍后重试");
                } else if (adapter_list.size() <= 0 && selectMedia.size() <= 0 && et_content.getText().toString().trim().length() <= 0) {
                    ToastUtils.showMsg(mContext, "您未输入文字或添加图片呢");
                } else {
                    // selectMedia lists the server images first, then the new picks, as
                    // onSelectSuccess builds it. Dropping the first adapter_list.size() entries
                    // of a copy leaves only local files to upload. If it holds fewer entries than
                    // that, nothing is dropped.
                    List<LocalMedia> uploadMedia = new ArrayList<>(selectMedia);
                    if (uploadMedia.size() >= adapter_list.size()) {
                        for (int i = 0; i < adapter_list.size(); i++) {
                            uploadMedia.remove(0);
                        }
                    }
                    if (uploadMedia.size() > 0) {
                        Map<String, String> map = new HashMap<>();
                        for (int i = 0; i < uploadMedia.size(); i++) {
                            // Keys run upload0, upload1 and so on, each mapped to a compressed
                            // file path; for example, two new picks give upload0 and upload1.
                            map.put("upload" + i, uploadMedia.get(i).getCompressPath());
                        }
                        // Release stays disabled while a request is pending. It is enabled again
                        // when the upload or release fails or the nine-image limit is hit. A
                        // successful publish finishes the activity instead.
                        iv_release.setEnabled(false);
                        savePic(map);
                    } else {
                        // With no new files, release goes straight out with pic_list as the list
                        // of new ids.
                        iv_release.setEnabled(false);
                        releaseNotes(pic_list);
                    }
                }
                break;

            case R.id.notes_day_zuji_address:
                // If the permission request throws, the user is asked to enable location.
                try {
                    requestLocationPermission();
                } catch (Exception e) {
                    ToastUtils.showMsg(mContext, "请开启定位权限");
                }
                break;
            case R.id.notes_day_zuji_time:
                // The time label toggles the picker popup open or closed.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    showBottoPopupWindow(v);
                }
                break;
        }
    }
    /**
     * 保存图片
     */
    private void savePic(Map<String, String> map) {
        // The progress dialog covers the upload and is dismissed in onFinished, whether the upload
        // succeeds or fails.
        ProgressDialog dialog = NetUtil.loadData(mContext);
        NetUtils.Post2(mContext, Cans.UPLOAD_FILE, map, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject js = new JSONObject(result);
                        if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                            // Collects each returned file's fsign in response order, then hands
                            // them to releaseNotes as the new ids.
                            JSONArray files = js.getJSONArray("files");
                            pic_list.clear();
                            for (int i = 0; i < files.length(); i++) {
                                String fsign = files.getJSONObject(i).getString("fsign");
                                pic_list.add(fsign);
                            }
                            releaseNotes(pic_list);
                        } else {
                            // Any other return code, or an unparsable reply, shows or logs the
                            // problem and enables release again.
                            ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                            iv_release.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iv_release.setEnabled(true);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error enables release again so the user can retry.
                iv_release.setEnabled(true);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }
    /**
     * 发布游记
     */
    private void releaseNotes(List<String> fsign) {
        Map<String, Object> map = new HashMap<>();
        // This appends the server image ids to a copy of the list passed in, so pic_list itself
        // does not grow: freshly uploaded ids first, then existing ones. The nine-image limit
        // below counts both.
        fsign = new ArrayList<>(fsign);
        fsign.addAll(adapter_list);
        if (fsign.size() > 9) {
            ToastUtils.showMsg(mContext, "图片只可上传九张");
            iv_release.setEnabled(true);
        } else {
            // The ids are sent joined by ",", matching the split used when loading. For example,
            // [a, b] is sent as "a,b". An empty list gives "".
            map.put("fsigns", TextUtils.join(",", fsign));
            map.put("textsign", et_content.getText().toString());
            // Picked coordinates are used only when both are present and neither is -1, the
            // default onActivityResult uses for a missing value; otherwise the loaded pair is
            // sent.
            if (Lat != null && Lng != null) {
                if (Lat != -1 && Lng != -1) {
                    // coorx carries longitude and coory carries latitude.
                    map.put("coorx", Lng);
                    map.put("coory", Lat);
                } else {
                    map.put("coorx", notesDay.getTravels().getCoorx());
                    map.put("coory", notesDay.getTravels().getCoory());
                }
            } else {
                map.put("coorx", notesDay.getTravels().getCoorx());
                map.put("coory", notesDay.getTravels().getCoory());
            }
            if (address != null) {
                map.put("address", address);
            } else {
                map.put("address", notesDay.getTravels().getAddress());
            }

            if (rtime != null) {
                // Only the first two colons become hyphens, so text of the form A:B:C D:E:00 is
                // sent as A-B-C D:E:00, the same form the time label shows.
                map.put("showtime", rtime.replaceFirst(":", "-").replaceFirst(":", "-"));
            } else {
                map.put("showtime", notesDay.getTravels().getShowtime());

            }
            // The remaining fields are copied unchanged from the loaded record, so the post
            // carries the full record and not only the edited parts.
            map.put("id", notesDay.getTravels().getId());
            map.put("type", notesDay.getTravels().getType());
            map.put("status", notesDay.getTravels().getStatus());
            map.put("coortype", notesDay.getTravels().getCoortype());
            map.put("createtime", notesDay.getTravels().getCreatetime());
            map.put("createuid", notesDay.getTravels().getCreateuid());
            map.put("outlineid", notesDay.getTravels().getOutlineid());
            NetUtils.Post1(mContext, Cans.EditTravel, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Return code 6006 closes the screen. Any other code shows the server message
                    // and enables the button again.
                    if (Constants.SUCCESS.equals(new Gson().fromJson(result, BaseResponse.class).getReturnCode())) {
                        finish();
                    } else {
                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                        iv_release.setEnabled(true);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A network error enables release again.
                    iv_release.setEnabled(true);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    public void requestLocationPermission() {
        // Asks for fine and coarse location with request code 1. When granted, it opens
        // LocationActivity for a result; when denied, it shows a message and changes nothing.
        XPermissionUtils.requestPermissions(NotesEditDayActivity.this, 1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(mContext, LocationActivity.class);
                startActivityForResult(intent, GO_FOR_BAIDU_MAP);
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(NotesEditDayActivity.this, "用户拒绝了权限，不能获取定位信息，请手动设置", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled or failed location screen keeps the previous coordinates and address.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GO_FOR_BAIDU_MAP:
                    if (data != null && data.getExtras() != null) {
                        // Keys are "Ing" and "Iat"; a missing value becomes -1, which releaseNotes
                        // treats as not picked.
                        Lng = data.getDoubleExtra("Ing", -1);
                        Lat = data.getDoubleExtra("Iat", -1);
                        // A null address here makes releaseNotes fall back to the loaded address.
                        address = data.getStringExtra("Address");
                        tv_address.setText(address);
                    }
                    break;
            }
        }
    }

    public void showBottoPopupWindow(View v) {
        WindowManager manager = (WindowManager) getSystemService(this.WINDOW_SERVICE);
        Display defaultDisplay = manager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        final int width = outMetrics.widthPixels;
        View menuView = LayoutInflater.from(this).inflate(R.layout.show_popup_window, null);
        // The popup spans the full screen width and the parent's height, and it is rebuilt on
        // every open.
        mPopupWindow = new PopupWindow(menuView, width, ViewGroup.LayoutParams.MATCH_PARENT);
        // 获得屏幕信息
        ScreenInfo screenInfoDate = new ScreenInfo(this);
        wheelMainDate = new WheelMain(menuView, true);// 初始化时间选择器的
        wheelMainDate.screenheight = screenInfoDate.getHeight();
        String time[] = {DateUtils.currentMonth().toString()
        };// 获取当前的时间
        Calendar calendar = Calendar.getInstance();
        // The calendar is set from the current-month text only if that text passes the JudgeDate
        // check; otherwise, or if parsing throws, it keeps the present moment.
        if (JudgeDate.isDate(time[0], "yyyy:MM:DD")) {
            try {
                calendar.setTime(new Date(time[0]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based and is passed to the picker as is.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        wheelMainDate.initDateTimePicker(year, month, day, hours, minute);
        // Read once, right after the wheel is initialised, and later parsed in the confirm
        // handler.
        final String currentTime = wheelMainDate.getTime().toString();
        mPopupWindow.setTouchable(true);
        // Making the popup focusable lets it take touches and key events while it shows.
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        TextView tv_cancle = (TextView) menuView.findViewById(R.id.tv_cancle);
        TextView tv_ensure = (TextView) menuView.findViewById(R.id.tv_ensure);
        TextView tv_pop_title = (TextView) menuView
                .findViewById(R.id.tv_pop_title);
        tv_pop_title.setText("选择日期 | 时间");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mPopupWindow.dismiss();
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // rtime is set before parsing, so even when a parse fails the picked time is still
                // sent on release. A ParseException only skips the label update, and the popup
                // closes either way.
                beginTime = wheelMainDate.getTime().toString().trim();
                rtime = beginTime + ":00";
                try {
                    Date d1 = dateFormat.parse(currentTime);
                    Date d2 = dateFormat.parse(beginTime);
                    String s1 = rtime.replaceFirst(":", "-");
                    tv_time.setText(s1.replaceFirst(":", "-"));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mPopupWindow.dismiss();
            }
        });

    }
    /**
     * Colon-separated day format used by the confirm handler to parse picker text.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd");
    private String TAG = "NotesEditDayActivity";
    /**
     * An open popup is closed first. Otherwise the press only toggles the exit dialog, because
     * super is never called; the screen finishes only through the dialog's confirm button.
     */
    @Override
    public void onBackPressed() {
        Message msg = new Message();
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            if (!flag) {
                msg.arg1 = 1;
                msg.arg2 = 0;
                handler.sendMessage(msg);
                flag = true;
            } else {
                msg.arg1 = 1;
                msg.arg2 = -1;
                handler.sendMessage(msg);
                flag = false;
            }
        }

    }

    /**
     * type 0 opens the image picker and type 1 removes the grid item at position.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {

            switch (type) {
                case 0:
                    FunctionConfig config = new FunctionConfig();
                    config.setType(1);
                    config.setCopyMode(0);
                    /**是否压缩*/
                    config.setCompress(true);
                    config.setEnablePixelCompress(true);
                    config.setEnableQualityCompress(true);
                    /**最大图片选择数量*/
                    if (adapter_list != null && adapter_list.size() >= 0) {
                        // The picker limit is nine minus the server images; for example, three
                        // server images leave room for six picks.
                        config.setMaxSelectNum(9 - adapter_list.size());
                    } else {
                        config.setMaxSelectNum(9);
                    }
                    /**设置选择模式，单选/多选*/
                    config.setSelectMode(1);
                    /**相机功能*/
                    config.setShowCamera(true);

                    config.setEnablePreview(false);
                    config.setEnableCrop(false);
                    /**是否预览视频*/
                    config.setPreviewVideo(false);
                    config.setCheckNumMode(true);
                    config.setCompressQuality(80);
                    config.setImageSpanCount(4);
                    // The current selection is passed in as the picker's preselected media.
                    config.setSelectMedia(selectMedia);
                    config.setCompressFlag(2);
                    config.setThemeStyle(ContextCompat.getColor(mContext, R.color.white));
                    config.setCompleteColor(ContextCompat.getColor(mContext,R.color.black));
                    config.setPreviewBottomBgColor(ContextCompat.getColor(mContext,R.color.white));
                    config.setBottomBgColor(ContextCompat.getColor(mContext,R.color.white));
                    PictureConfig.init(config);
                    PictureConfig.getPictureConfig().openPhoto(mContext, resultCallback);
                    break;
                case 1:
                    // Removing by position keeps the shown list and the server ids in step with the grid.
                    List<LocalMedia> shown = selectMedia.isEmpty() ? selectMedia0 : selectMedia;
                    if (position < adapter_list.size()) {
                        adapter_list.remove(position);
                    }
                    shown.remove(position);
                    adapter.notifyItemRemoved(position);
                    break;
            }
        }
    };
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {

            selectMedia.clear();
            for (int i = 0; i < adapter_list.size(); i++) {
                selectMedia.add(new LocalMedia(adapter_list.get(i), 3, adapter_list.get(i)));
            }
            for (int i = 0; i < resultList.size(); i++) {
                selectMedia.add(resultList.get(i));
            }
            for (int i = 0; i < selectMedia.size(); i++) {
            }
            if (selectMedia != null) {
                // Handing the grid adapter this same list lets the removals in onAddPicClick reach
                // the list that release reads.
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the gallery is kept non-focusable each time the screen returns.
        gv_netpic.setFocusable(false);
    }

    @Override
    protected void onDestroy() {
        ((MyApplication) getApplication()).clearHandler(handler);
        super.onDestroy();
    }

}
