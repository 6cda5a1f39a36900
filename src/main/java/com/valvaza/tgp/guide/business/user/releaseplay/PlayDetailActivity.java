/*
 * Lets a user create or edit one detail entry of a play outing and post it to the server: an
 * optional cover picture, a description capped at 200 characters and an optional map location.
 * Intent extras seed the form. "playId" names the outing, and a serialized detail, when present,
 * fills in the id, cover, address and text for editing. Cover pictures come back two ways: through
 * onActivityResult when the result code is Constants.EDITINFO_HEAD_RESULT, and through an EventBus
 * event with message 1203. Both routes write picfsign and the preview. submit() reads this shared
 * state and, on success, reopens the detail list and closes this screen.
 */
package com.valvaza.tgp.guide.business.user.releaseplay;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.SystemUtils;
import com.solvimex.viewlib.iosaleart.AlertView;
import com.solvimex.viewlib.iosaleart.OnItemClickListener;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Pic;
import com.valvaza.tgp.guide.bean.PlayDetailListRespense;
import com.valvaza.tgp.guide.bean.QuickRespense;
import com.valvaza.tgp.guide.business.map.LocationActivity;
import com.valvaza.tgp.guide.business.user.UploadOnPicinEditCardActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.net.XPermissionUtils;
import com.valvaza.tgp.guide.utils.DataCleanManager;
import com.valvaza.tgp.guide.utils.DialogUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class PlayDetailActivity extends BaseActivity {


    //添加封面
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;

    @BindView(R.id.outting_iv_back)
    ImageView outtingIvBack;
    @BindView(R.id.feedback_submit_tv)
    TextView feedbackSubmitTv;
    @BindView(R.id.play_detail_addpic)
    ImageView playDetailAddpic;
    @BindView(R.id.iv_play_detail)
    ImageView ivPlayDetail;
    @BindView(R.id.tv_play_detail)
    TextView tvPlayDetail;
    @BindView(R.id.rl_play_detail_location)
    RelativeLayout rlPlayDetailLocation;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.address_iv)
    ImageView addressIv;
    @BindView(R.id.play_detail_desc)
    EditText playDetailDesc;
    @BindView(R.id.tv_play_detail_addpic)
    TextView tvPlayDetailAddpic;
    /**
     * Request code for LocationActivity; onActivityResult compares against it to recognize a
     * returned location.
     */
    private int gotomap = 3333;
    /**
     * Boxed so that null means no location was picked on this screen; initDate() restores only the
     * address text, not these, and submit() then sends empty coordinates.
     */
    private Double Lng;
    private Double Lat;
    private String address = "";
    /**
     * Cover reference sent as "fsign"; an empty string means no cover, which checkdata() and the
     * cover action sheet both test.
     */
    private String picfsign = "";
    /**
     * Server id of the detail being edited; it stays empty when a new entry is created.
     */
    private String playdetailid = "";
    /**
     * Outing id from the "playId" extra, sent as playOutingId and handed back to the list screen
     * after a successful submit.
     */
    private String playReleaseid = "";
    PlayDetailListRespense.PlayDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paly_release_detail);
        // Binding must come before initView(), which attaches the watcher to playDetailDesc.
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive album picture events; onDestroy()
        // unregisters.
        EventBus.getDefault().register(this);
        initView();
        initDate();
    }

    private void initDate() {
        playReleaseid = getIntent().getStringExtra("playId");
        detail = ((PlayDetailListRespense.PlayDetail) getIntent().getSerializableExtra("detail"));
        // Without a detail extra nothing is filled, so the screen starts blank for a new entry.
        if (detail != null) {
            playdetailid = detail.id;
            picfsign = detail.fsign;
            // Expects fsign and content to be non-null; an empty fsign leaves the placeholder
            // label showing.
            if (!picfsign.equals("")) {
                ImageLoader.display(picfsign, playDetailAddpic);
                tvPlayDetailAddpic.setVisibility(View.GONE);
            }
            address = detail.address;
            if (address != null && !address.equals("")) {
                tvAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(address);
            }
            if (!detail.content.equals("")) {
                playDetailDesc.setText(detail.content);
            }
        }
    }

    private void initView() {
        playDetailDesc.addTextChangedListener(mTextWatcher);
    }

    // 限制说明最多 200 字
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//变化后的文本
        private int editStart;
        private int editEnd;


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // temp was captured in onTextChanged, which runs before afterTextChanged, so its
            // length is the new text length.
            int number = temp.length();
            editStart = playDetailDesc.getSelectionStart();
            editEnd = playDetailDesc.getSelectionEnd();
            // Example: with 198 characters and the cursor at the end, pasting 7 gives number 205
            // and editStart 205. tempSelection is 205 - 5 = 200, so the delete removes positions
            // 200 to 205, the cursor lands at 200 and exactly 200 characters remain.
            if (number > 200) {
                int tempSelection = editStart - (number - 200);
                s.delete(tempSelection, editEnd);
                // Resetting the text runs this watcher again; at 200 characters it makes no
                // further cut.
                playDetailDesc.setText(s);
                playDetailDesc.setSelection(tempSelection);

            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Chosen by request code and needs data; the "Ing" and "Iat" extras become longitude and
        // latitude, and default to -1 when absent.
        if (requestCode == gotomap && data != null) {
            Lng = data.getDoubleExtra("Ing", -1);
            Lat = data.getDoubleExtra("Iat", -1);
            address = data
                    .getStringExtra("Address");
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(address);
        } else if (resultCode == Constants.EDITINFO_HEAD_RESULT) {

            // This branch is chosen by result code, not request code. imgUrl becomes the cover
            // reference and imgPath is decoded from local storage for the preview.
            String url = data.getStringExtra("imgUrl");
            String imgPath = data.getStringExtra("imgPath");
            picfsign = url;
            Bitmap addedbitmap = BitmapFactory.decodeFile(imgPath);
            playDetailAddpic.setBackground(new BitmapDrawable(addedbitmap));
            playDetailAddpic.setImageDrawable(new BitmapDrawable(addedbitmap));
            // INVISIBLE keeps the label's space in the layout, whereas the event path uses GONE.
            tvPlayDetailAddpic.setVisibility(View.INVISIBLE);


        }

    }

    private void clearCache() throws Exception {
        DataCleanManager.clearAllCache(getApplicationContext());
    }

    @OnClick({R.id.feedback_submit_tv, R.id.outting_iv_back, R.id.play_detail_addpic, R.id.rl_play_detail_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_submit_tv:
                if (checkdata()) {
                    // Disabling the button before the request blocks repeat submissions until a
                    // callback re-enables it.
                    feedbackSubmitTv.setEnabled(false);
                    feedbackSubmitTv.setClickable(false);
                    submit();
                } else {
                    // checkdata() also shows its own toast when it fails, so the user sees two
                    // messages.
                    ToastUtils.showMsg(this, "把您的玩法写出来，人家才知道怎么玩呀~");
                }
                break;
            case R.id.outting_iv_back:
                finish();
                break;
            case R.id.play_detail_addpic:
                requestCameraPermission(playDetailAddpic);
                break;
            case R.id.rl_play_detail_location:
                requestLocationPermission();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Every value is sent as a string; id is empty for a new entry, which is how a create
        // differs from an edit here.
        Map<String, Object> map = new HashMap<>();
        map.put("id", "" + playdetailid);
        map.put("playOutingId", playReleaseid);
        map.put("fsign", picfsign);
        map.put("content", playDetailDesc.getText().toString().trim());
        // Both coordinates must be set. coorx carries latitude and coory longitude, and both go
        // out as empty strings when no location was picked.
        if (Lat != null && Lng != null) {
            map.put("coorx", "" + Lat);
            map.put("coory", "" + Lng);
        } else {
            map.put("coorx", "");
            map.put("coory", "");
        }
        map.put("address", address);
        NetUtils.Post1(this, Cans.AddpalyDetail, map, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // Only a returnCode equal to Constants.SUCCESS opens the list for the same outing
                // and finishes. Any other code leaves the screen open, and onFinished re-enables
                // the button.
                if (result != null) {
                    QuickRespense respense = new Gson().fromJson(result, QuickRespense.class);
                    if (respense.returnCode.equals(Constants.SUCCESS)) {
                        ToastUtils.showMsg(PlayDetailActivity.this, "玩法详情添加成功");
                        startActivity(new Intent(PlayDetailActivity.this, PlayDetailListActivity.class).putExtra("playId", playReleaseid));
                        finish();
                    }

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(PlayDetailActivity.this, "详情添加失败");
                feedbackSubmitTv.setEnabled(true);
                feedbackSubmitTv.setClickable(true);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                feedbackSubmitTv.setEnabled(true);
                feedbackSubmitTv.setClickable(true);
            }

            @Override
            public void onFinished() {
                // Re-enables the button once the request ends, so a failed or rejected submit can
                // be retried.
                feedbackSubmitTv.setEnabled(true);
                feedbackSubmitTv.setClickable(true);
            }
        });

    }

    private boolean checkdata() {
        boolean result = true;
        // Fails only when both the cover and the untrimmed description are empty; a description of
        // only spaces passes here, but submit() trims it to empty.
        if (picfsign.equals("") && playDetailDesc.getText().toString().equals("")) {
            result = false;
            ToastUtils.showMsg(this, "文字与图片说明至少选择一项填写");
        }
        return result;
    }

    public void requestLocationPermission() {
        // On grant, LocationActivity opens for result under gotomap, and its reply is handled in
        // onActivityResult.
        XPermissionUtils.requestPermissions(this, 1, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                },
                new XPermissionUtils.OnPermissionListener() {

                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(PlayDetailActivity.this,
                                LocationActivity.class);
                        startActivityForResult(intent, gotomap);
                    }

                    @Override
                    public void onPermissionDenied() {
                        Toast.makeText(PlayDetailActivity.this, "用户拒绝了权限，不能获取定位信息，请手动设置", Toast.LENGTH_SHORT)
                                .show();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 从相机拍照
     *
     * @param view
     */
    public void requestCameraPermission(final View view) {
        //影藏键盘
        SystemUtils.hidesoftkey(this, playDetailDesc);
        // On Android 6.0 and later, camera and storage permissions are requested first. Earlier
        // versions go straight to the picker and show the camera-permission toast if anything
        // throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 申请相机权限
            XPermissionUtils.requestPermissions(this, 1, new String[]{
                            //在6.0 的需要申请调用相机的权限
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    new XPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {

                            // With a cover present, an action sheet offers album, camera or
                            // delete. Without one, DialogUtils.takeAndGetPhoto opens its own
                            // picker with a 1200 by 634 ratio and code 40002.
                            if (picfsign != null && !picfsign.equals("")) {
                                new AlertView("更换封面", null, "取消", null,
                                        new String[]{"从相册选取", "拍照", "删除"},
                                        PlayDetailActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int position) {
                                        if (position == 0) {
                                            Intent intentAlbum = new Intent(PlayDetailActivity.this, UploadOnPicinEditCardActivity.class);
                                            intentAlbum.putExtra("intentType", "intentAlbum");
                                            intentAlbum.putExtra("type", "edit");
                                            // recallType 1203 matches the case handled in
                                            // onEventMainThread, which is how the album picture
                                            // comes back to this screen.
                                            intentAlbum.putExtra("recallType", 1203);
                                            intentAlbum.putExtra("mAspectX", 1200);
                                            intentAlbum.putExtra("mAspectY", 634);
                                            startActivity(intentAlbum);
                                        } else if (position == 1) {
                                            Intent intentCamera = new Intent(PlayDetailActivity.this, UploadOnPicinEditCardActivity.class);
                                            intentCamera.putExtra("intentType", "intentCamera");
                                            intentCamera.putExtra("type", "edit");
                                            intentCamera.putExtra("recallType", 1203);
                                            intentCamera.putExtra("mAspectX", 1200);
                                            intentCamera.putExtra("mAspectY", 634);
                                            intentCamera.putExtra("isfrompublicrec", "UploadOnPicinEditCardActivity");
                                            // The camera picture returns through onActivityResult,
                                            // which tests for Constants.EDITINFO_HEAD_RESULT as
                                            // the result code.
                                            startActivityForResult(intentCamera, Constants.EDITINFO_HEAD_RESULT);


                                        } else if (position == 2) {
                                            // Delete paints the preview with the app background
                                            // color, shows the placeholder label and clears
                                            // picfsign, so submit sends no cover.
                                            playDetailAddpic.setBackground(new ColorDrawable(getResources().getColor(R.color.app_mainback)));
                                            playDetailAddpic.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.app_mainback)));
                                            playDetailAddpic.setBackgroundColor(getResources().getColor(R.color.app_mainback));
                                            tvPlayDetailAddpic.setVisibility(View.VISIBLE);
                                            picfsign = "";
                                        }
                                    }
                                }).show();

                            } else {
                                DialogUtils.takeAndGetPhoto(PlayDetailActivity.this, "更换封面", 1200, 634, 40002);
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            Toast.makeText(PlayDetailActivity.this, "请开启相机权限，以便正常使用拍照功能", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });

        } else {

            try {
                if (picfsign != null && !picfsign.equals("")) {
                    new AlertView("更换封面", null, "取消", null,
                            new String[]{"从相册选取", "拍照", "删除"},
                            PlayDetailActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                Intent intentAlbum = new Intent(PlayDetailActivity.this, UploadOnPicinEditCardActivity.class);
                                intentAlbum.putExtra("intentType", "intentAlbum");
                                intentAlbum.putExtra("type", "edit");
                                // These variants omit recallType and start both pickers with
                                // startActivity, so neither passes a request code back here.
                                intentAlbum.putExtra("mAspectX", 1200);
                                intentAlbum.putExtra("mAspectY", 634);
                                startActivity(intentAlbum);
                            } else if (position == 1) {
                                Intent intentCamera = new Intent(PlayDetailActivity.this, UploadOnPicinEditCardActivity.class);
                                intentCamera.putExtra("intentType", "intentCamera");
                                intentCamera.putExtra("type", "edit");
                                intentCamera.putExtra("mAspectX", 1200);
                                intentCamera.putExtra("mAspectY", 634);
                                intentCamera.putExtra("isfrompublicrec", "UploadOnPicinEditCardActivity");
                                startActivity(intentCamera);

                            } else if (position == 2) {
                                playDetailAddpic.setBackground(new ColorDrawable(getResources().getColor(R.color.app_mainback)));
                                playDetailAddpic.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.app_mainback)));
                                playDetailAddpic.setBackgroundColor(getResources().getColor(R.color.app_mainback));
                                tvPlayDetailAddpic.setVisibility(View.VISIBLE);
                                picfsign = "";
                            }
                        }
                    }).show();

                } else {
                    DialogUtils.takeAndGetPhoto(PlayDetailActivity.this, "更换封面", 1200, 634, 40002);
                }
            } catch (Exception e) {
                Toast.makeText(PlayDetailActivity.this, "请开启相机权限，以便正常使用拍照功能", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusTypeObject event) {
        if (event != null) {

            switch (event.getMsg()) {
                //上传本地以及网络图片

                case 1203:
                    // Runs on the main thread so it can update views. imgUri becomes the cover
                    // reference, and imgPath is decoded for the preview.
                    picfsign = ((Pic) event.getObject()).imgUri;
                    //本地以及网络路径
                    Bitmap addedbitmap = BitmapFactory.decodeFile(((Pic) event.getObject()).imgPath);
                    playDetailAddpic.setBackground(new BitmapDrawable(addedbitmap));
                    playDetailAddpic.setImageDrawable(new BitmapDrawable(addedbitmap));
                    tvPlayDetailAddpic.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

}
