/*
 * Loads one day's travel note by its id, lets the user edit its text, location, time and pictures,
 * and posts the edited record back. getTravelInfo fills notePicList with the note's existing
 * picture signs and fills the form from the server. The picker callback rebuilds selectMedia as
 * those server entries followed by the newly picked images. On release, the leading server entries
 * are stripped and the remaining images are uploaded by savePic; releaseNotes then merges the
 * returned signs with notePicList and sends them, using the loaded values for anything not changed
 * here. A Handler registered with the application shows or dismisses the exit alert and removes
 * server pictures by index.
 */
package com.valvaza.tgp.guide.business.travelnotes.release;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.valvaza.tgp.guide.business.travelnotes.GridImageAdapter;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.net.XPermissionUtils;
import com.valvaza.tgp.guide.utils.DateUtils;
import com.valvaza.tgp.guide.utils.DialogUtils;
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

public class NotesEditDayActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.notes_day_zuji_iv_back)
    ImageView iv_back;
    @ViewInject(R.id.notes_day_zuji_notes_day)
    TextView iv_release;

    private Context mContext;
    @ViewInject(R.id.notes_day_zuji_content)
    EditText et_content;
    @ViewInject(R.id.notes_day_zuji_address)
    TextView tv_address;
    @ViewInject(R.id.notes_day_zuji_time)
    TextView tv_time;
    @ViewInject(R.id.notes_day_zuji_pic)
    RecyclerView rl_localpic;
    @ViewInject(R.id.notes_day_zuji_pic_gv)
    MyGridView gv_netpic;

    /**
     * Id of the note being edited, read from the launching intent's "tid" extra and appended to
     * the TravelInfo URL.
     */
    private String tid;
    /**
     * Null until the load succeeds. The release step refuses to send while it is null, because
     * releaseNotes copies the id and other fields from it.
     */
    private NotesDay notesDay;
    /**
     * Signs to send for the edited note. It is cleared on each release tap and filled with the
     * signs returned by the upload, then releaseNotes extends it in place with notePicList.
     */
    private List<String> fsinList = new ArrayList<>();
    /**
     * Signs of the pictures already on the server, split from the comma-joined fsigns field. The
     * same list object is given to NotesEditDayPicAdapter, and the handler removes entries from it
     * by index.
     */
    private List<String> notePicList = new ArrayList<>();
    private NotesEditDayPicAdapter notesEditDayPicAdapter;
    private GridImageAdapter adapter;
    /**
     * Request code for the location picker; onActivityResult accepts results only under it.
     */
    private static final int GO_FOR_BAIDU_MAP = 1;
    /**
     * Stay null until a location comes back. A value of -1 marks a missing coordinate extra, and
     * in both cases releaseNotes falls back to the stored coordinates.
     */
    private Double Lng, Lat;
    private PopupWindow mPopupWindow;
    private WheelMain wheelMainDate;
    private String beginTime;
    /**
     * Address picked on this screen. Null means unchanged, so releaseNotes sends the loaded
     * address instead.
     */
    private String address;
    /**
     * Picked time with ":00" appended; null means releaseNotes sends the loaded showtime.
     */
    private String rtime;
    AlertView view = null;
    /**
     * Tracks whether the exit alert was last asked to show. Back taps toggle it, and any choice in
     * the alert resets it.
     */
    private boolean flag = false;
    /**
     * After a pick, holds one entry per server sign followed by the newly picked images. It stays
     * empty until the first pick.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * List given to the image grid after loading, with one LocalMedia wrapper per server sign.
     */
    private List<LocalMedia> selectMedia0 = new ArrayList<>();
    /**
     * True once the leading server entries were dropped from selectMedia for the current selection.
     */
    private boolean serverStripped = false;

    /**
     * 主Handler
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msgs) {
            super.handleMessage(msgs);
            // When arg1 is 1 the message drives the exit alert: arg2 0 shows it and any other arg2
            // dismisses it. When arg1 is 2, the server picture at index arg2 is removed and the
            // grid refreshed.
            if (msgs.arg1 == 1) {
                if (msgs.arg2 == 0) {
                    view.show();
                } else {
                    view.dismiss();
                }
            } else if (msgs.arg1 == 2) {
                notePicList.remove(msgs.arg2);
                notesEditDayPicAdapter.notifyDataSetChanged();
            }

        }
    };

    private DateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd");
    private String TAG = "NotesEditDayActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_edit_day);
        MyApplication myApplication = (MyApplication) getApplication();
        // Registers this screen's handler with the application; onDestroy clears it again.
        myApplication.setHandler(handler);
        tid = getIntent().getStringExtra("tid");
        // Injection must come before initView, which sets listeners on the injected views.
        x.view().inject(this);
        mContext = this;
        // An exception from initView is only logged, and the load below still runs.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTravelInfo();
    }

    private void initView() {
        view = new AlertView("退出编辑", "确定退出编辑？", "取消", new String[]{"确定"},
                null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Any choice resets flag, and position 0 closes the screen.
                flag = false;
                if (pos == 0) {
                    finish();
                }
            }
        });
        iv_back.setOnClickListener(this);
        iv_release.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        tv_time.setOnClickListener(this);

        // The server picture grid shares notePicList and the handler with its adapter.
        notesEditDayPicAdapter = new NotesEditDayPicAdapter(notePicList, R.layout.item_guideinfo_gallery, mContext,handler);
        gv_netpic.setAdapter(notesEditDayPicAdapter);

        // Four-column grid for picked images. Its adapter allows at most nine, the same total that
        // releaseNotes enforces.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        rl_localpic.setLayoutManager(manager);
        adapter = new GridImageAdapter(mContext, onAddPicClickListener);
        adapter.setSelectMax(9);
        rl_localpic.setAdapter(adapter);
    }

    /**
     * Loads the note by tid and fills the form. The picked-image grid is filled in onFinished,
     * once the outcome is known.
     */
    private void getTravelInfo() {
        NetUtils.Get(mContext, Cans.TravelInfo + tid, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Gson gs = new GsonBuilder().serializeNulls().create();
                    notesDay = gs.fromJson(result, NotesDay.class);
                    // Only a success code fills the form. Otherwise the server message is shown
                    // and the fields keep their layout text.
                    if (notesDay.getReturnCode().equals(Constants.SUCCESS)) {
                        notePicList.clear();
                        // An empty fsigns string means there are no server pictures. Otherwise it
                        // is split on commas, so "a,b" gives [a, b].
                        if (notesDay.getTravels().getFsigns().equals("")) {
                            gv_netpic.setVisibility(View.GONE);
                        } else {
                            gv_netpic.setVisibility(View.VISIBLE);
                            String[] fsign = notesDay.getTravels().getFsigns().split(",");
                            notePicList.addAll(Arrays.asList(fsign));
                            notesEditDayPicAdapter.notifyDataSetChanged();
                        }
                        String address = notesDay.getTravels().getAddress();
                        String content = notesDay.getTravels().getTextsign();
                        String time = notesDay.getTravels().getShowtime();
                        // Each field is set only when non-empty, so an empty value leaves the view
                        // as it was.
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

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success or failure. Each server sign is wrapped as a LocalMedia and
                // shown in the picked-image grid, and the separate server grid is hidden in every
                // case. After a failed load the list stays empty.
                for (int i = 0; i < notePicList.size(); i++) {
                    selectMedia0.add(new LocalMedia(notePicList.get(i), 3, notePicList.get(i)));
                }
                adapter.setList(selectMedia0);
                gv_netpic.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A new Message is made for each tap, because a Message handed to sendMessage belongs to
        // the queue.
        Message msg = new Message();
        switch (v.getId()) {
            case R.id.notes_day_zuji_iv_back:
                // Alternates between showing and dismissing the exit alert through the handler,
                // flipping flag each time.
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
                String contentStr = et_content.getText().toString().trim();
                // Nothing is sent when there are no server pictures, no text and no picks.
                if (notePicList.size() == 0 && contentStr.length() == 0 && selectMedia.size() == 0) {
                    ToastUtils.showMsg(mContext, "您未输入文字或添加图片呢");
                } else {
                    if (notesDay == null) {
                        ToastUtils.showMsg(mContext, "数据加载失败");
                        break;
                    }
                    fsinList.clear();
                    // After a pick, selectMedia starts with one entry per server sign, and those
                    // are removed so only new images are uploaded. For example, 2 server signs and
                    // 3 picks give 5 entries, and the 3 picks remain as upload0 to upload2.
                    // serverStripped stops a retry after a failed send from removing picked
                    // images.
                    if (!serverStripped && selectMedia.size() >= notePicList.size()) {
                        for (int i = 0; i < notePicList.size(); i++) {
                            selectMedia.remove(0);
                        }
                        serverStripped = true;
                    }
                    if (selectMedia.size() > 0) {
                        Map<String, String> map = new HashMap<>();
                        for (int i = 0; i < selectMedia.size(); i++) {
                            // Each picked image is sent under the key uploadN, using its
                            // compressed path.
                            map.put("upload" + i, selectMedia.get(i).getCompressPath());
                        }
                        // The button is disabled before the request and re-enabled when the
                        // request fails or is refused, so a second tap can't send the notes twice.
                        iv_release.setEnabled(false);
                        savePic(map);
                    } else {
                        iv_release.setEnabled(false);
                        // With no new images, release sends fsinList, which is empty here, plus
                        // the server signs.
                        releaseNotes(fsinList);
                    }
                }
                break;

            case R.id.notes_day_zuji_address:
                try {
                    // The position comes back through onActivityResult once permission is granted.
                    requestLocationPermission();
                } catch (Exception e) {
                    ToastUtils.showMsg(mContext, "请开启定位权限");
                }
                break;

            case R.id.notes_day_zuji_time:
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    showBottoPopupWindow(v);
                }
                break;
        }
    }

    /**
     * Uploads the picked images in one request. On a success code the returned signs go to
     * releaseNotes, and a failure or error enables the release button again.
     */
    private void savePic(Map<String, String> map) {
        // The loading dialog is closed in onFinished, whatever the result.
        ProgressDialog dialog = DialogUtils.showLoadDialog(mContext);
        NetUtils.Post2(mContext, Cans.UPLOAD_FILE, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject js = new JSONObject(result);
                        if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                            JSONArray array = js.getJSONArray("files");
                            // Returned signs are appended in array order, and then the note is
                            // sent.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                String fsign = object.getString("fsign");
                                fsinList.add(fsign);
                            }
                            releaseNotes(fsinList);
                        } else {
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
     * Builds the edit request from the form, the merged signs and the loaded record, preferring
     * values picked on this screen.
     */
    private void releaseNotes(final List<String> fsign) {
        Map<String, Object> map = new HashMap<>();
        // fsign is fsinList itself, so the server signs are appended to it in place. The limit is
        // checked on the merged total: 4 uploaded plus 6 on the server gives 10 and is refused.
        fsign.addAll(notePicList);
        if (fsign.size() > 9) {
            ToastUtils.showMsg(mContext, "图片只可上传九张");
            iv_release.setEnabled(true);
        } else {
            // The fsigns are sent joined by ",", matching the split used when loading. For
            // example, [x, y] is sent as "x,y".
            map.put("fsigns", TextUtils.join(",", fsign));
            map.put("textsign", et_content.getText().toString());
            // New coordinates are sent only when both were returned. A missing or -1 value keeps
            // the stored coorx and coory. coorx carries the longitude and coory the latitude.
            if (Lat != null && Lng != null) {
                if (Lat != -1 && Lng != -1) {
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
                // The first two ':' become '-', so the date part uses dashes while the time keeps
                // its colons. For example, "Y:M:D h:m:00" becomes "Y-M-D h:m:00".
                map.put("showtime", rtime
                        .replaceFirst(":", "-")
                        .replaceFirst(":", "-"));
            } else {
                map.put("showtime", notesDay.getTravels().getShowtime());
            }

            // The remaining fields are copied from the loaded record, so the edit keeps the
            // record's identity and metadata.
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

                // A failed request enables the button again so the user can retry.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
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
        // Asks for fine and coarse location under request code 1. Only a grant opens the location
        // picker.
        XPermissionUtils.requestPermissions(this, 1,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION},
                new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(mContext, LocationActivity.class);
                        startActivityForResult(intent, GO_FOR_BAIDU_MAP);
                    }

                    @Override
                    public void onPermissionDenied() {
                        Toast.makeText(NotesEditDayActivity.this, "用户拒绝了权限，不能获取定位信息，请手动设置",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs an OK result, this request code and extras. A missing coordinate extra reads as
        // -1, and a missing address leaves address null, so releaseNotes keeps the stored one.
        if (resultCode == Activity.RESULT_OK && requestCode == GO_FOR_BAIDU_MAP && data != null && data.getExtras() != null) {
            Lng = data.getDoubleExtra("Ing", -1);
            Lat = data.getDoubleExtra("Iat", -1);
            address = data.getStringExtra("Address");
            tv_address.setText(address);
        }
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            // Type 0 opens the picker, and type 1 removes the picked entry at position.
            switch (type) {
                case 0:
                    FunctionConfig config = new FunctionConfig();
                    config.setType(1);
                    config.setCopyMode(0);
                    config.setCompress(true);
                    config.setEnablePixelCompress(true);
                    config.setEnableQualityCompress(true);
                    // The pick limit is nine minus the number of server pictures, so 3 on the
                    // server leaves 6.
                    if (notePicList != null && notePicList.size() >= 0) {
                        config.setMaxSelectNum(9 - notePicList.size());
                    } else {
                        config.setMaxSelectNum(9);
                    }
                    config.setSelectMode(1);
                    config.setShowCamera(true);
                    config.setEnablePreview(false);
                    config.setEnableCrop(false);
                    config.setPreviewVideo(false);
                    config.setCheckNumMode(true);
                    config.setCompressQuality(80);
                    config.setImageSpanCount(4);
                    config.setSelectMedia(selectMedia);
                    config.setCompressFlag(2);
                    config.setThemeStyle(ContextCompat.getColor(mContext, R.color.white));
                    config.setCompleteColor(ContextCompat.getColor(mContext, R.color.black));
                    config.setPreviewBottomBgColor(ContextCompat.getColor(mContext, R.color.white));
                    config.setBottomBgColor(ContextCompat.getColor(mContext, R.color.white));
                    // The config is installed before the picker opens, and the picker's result
                    // arrives in resultCallback.
                    PictureConfig.init(config);
                    PictureConfig.getPictureConfig().openPhoto(mContext, resultCallback);
                    break;
                case 1:
                    // Removes the entry at the grid position from selectMedia and animates only
                    // that item.
                    selectMedia.remove(position);
                    adapter.notifyItemRemoved(position);
                    break;
            }
        }
    };


    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // Rebuilds the selection from scratch: server wrappers first, in notePicList order,
            // then the picks. serverStripped is cleared so the next release strips those leading
            // wrappers again.
            selectMedia.clear();
            serverStripped = false;
            for (int i = 0; i < notePicList.size(); i++) {
                selectMedia.add(new LocalMedia(notePicList.get(i), 3, notePicList.get(i)));
            }
            for (int i = 0; i < resultList.size(); i++) {
                selectMedia.add(resultList.get(i));
            }
            for (int i = 0; i < selectMedia.size(); i++) {
            }
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Opens a date and time wheel. Confirming stores the choice for release and shows it in
     * tv_time.
     */
    public void showBottoPopupWindow(View v) {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        View menuView = LayoutInflater.from(this).inflate(R.layout.show_popup_window, null);
        // The popup is full screen width and parent height, and it is shown centred over the
        // tapped view.
        mPopupWindow = new PopupWindow(menuView, width, ViewGroup.LayoutParams.MATCH_PARENT);

        ScreenInfo screenInfoDate = new ScreenInfo(this);
        wheelMainDate = new WheelMain(menuView, true);
        wheelMainDate.screenheight = screenInfoDate.getHeight();
        String time = DateUtils.currentMonth().toString();
        Calendar calendar = Calendar.getInstance();

        if (JudgeDate.isDate(time, "yyyy:MM:DD")) {
            try {
                calendar.setTime(new Date(time));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The wheel starts at the calendar's fields. Calendar.MONTH is zero-based and is passed as
        // is.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        wheelMainDate.initDateTimePicker(year, month, day, hours, minute);
        // The time shown when the popup opened, kept for the parse on confirm.
        final String currentTime = wheelMainDate.getTime().toString();
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        TextView tv_cancle = (TextView) menuView.findViewById(R.id.tv_cancle);
        TextView tv_ensure = (TextView) menuView.findViewById(R.id.tv_ensure);
        TextView tv_pop_title = (TextView) menuView.findViewById(R.id.tv_pop_title);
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
                // The wheel value gets ":00" seconds and is stored in rtime for release, and the
                // label shows it with the first two ':' as '-'. If either value fails to parse as
                // yyyy:MM:dd, the label is left as it was while rtime keeps the new value. The
                // popup closes either way.
                beginTime = wheelMainDate.getTime().toString().trim();
                rtime = beginTime + ":00";
                try {
                    Date tempDate1 = dateFormat.parse(currentTime);
                    Date tempDate2 = dateFormat.parse(beginTime);
                    String s2 = rtime.replaceFirst(":", "-");
                    String s3 = s2.replaceFirst(":", "-");
                    tv_time.setText(s3);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Message msg = new Message();
        // An open time popup is closed first. Otherwise back toggles the exit alert, just like the
        // back icon.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else if (!flag) {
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

    @Override
    protected void onResume() {
        super.onResume();
        // Stops the server picture grid from taking focus.
        gv_netpic.setFocusable(false);
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, the handler is cleared from the application so the application
        // no longer holds this screen's handler.
        super.onDestroy();
        ((MyApplication) getApplication()).clearHandler(handler);
    }
}
