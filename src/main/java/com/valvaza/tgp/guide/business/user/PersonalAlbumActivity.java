/*
 * Shows the signed-in guide's photo album as a three-column grid capped at nine pictures, mixing
 * photos already on the server with local pictures added by camera or gallery picker. mPicPath is
 * the grid's shared list: server photo URLs first, then unsaved local paths, which saveMedia also
 * holds until they are saved. Saving takes two requests in a fixed order: saveFootMark uploads the
 * local files and collects the returned fsign keys, then editGallery registers those keys, posts
 * the new count on EventBus and closes. Deleting a server photo calls the delete endpoint and then
 * reloads the album through the handler, while deleting a local pick only drops it from both
 * lists.
 */
package com.valvaza.tgp.guide.business.user;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.RxUtils;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.GridSpacingItemDecoration;
import com.solvimex.viewlib.iosaleart.AlertView;
import com.solvimex.viewlib.iosaleart.OnItemClickListener;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.GuidePhotos;
import com.valvaza.tgp.guide.bean.response.HomePageGuideResponse;
import com.valvaza.tgp.guide.business.other.PhotoPagerActivity;
import com.valvaza.tgp.guide.business.travelnotes.GuideUploadAdapter;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.dialog.ChooseCommonDialog;
import com.valvaza.tgp.guide.dialog.click.ChooseCommonClick;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.net.XPermissionUtils;
import com.valvaza.tgp.guide.utils.DialogUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.FullyGridLayoutManager;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.yalantis.ucrop.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * @desc 个人主页——个人相册
 */
public class PersonalAlbumActivity extends BaseActivity {

    @BindView(R.id.album_back_iv)
    ImageView albumBackIv;
    @BindView(R.id.album_save_tv)
    TextView albumSaveTv;
    @BindView(R.id.album_upload_img_rv)
    RecyclerView albumUploadImgRv;
    private Context mContext;
    private String TAG = "PersonalAlbumActivity";
    private GuideUploadAdapter mGuideUploadAdapter;
    /**
     * Last list handed back by the gallery picker; it is replaced on each pick, not merged.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * Photos as last loaded from the server; because server URLs go into mPicPath first, index i
     * here lines up with index i there.
     */
    private List<GuidePhotos> guidePhotosList = new ArrayList<>();
    private BaseObserver baseInfoObserver;
    /**
     * Upload parts for saveFootMark, keyed "upload0", "upload1" and so on; cleared and rebuilt on
     * each save.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * fsign keys returned by the upload, in response order, handed on to editGallery.
     */
    private List<String> fList = new ArrayList<>();
    /**
     * Paths shown in the grid, passed to the adapter through setList and to the preview screen; it
     * also drives the nine-picture limit and the count posted on EventBus.
     */
    private List<String> mPicPath = new ArrayList<>();
    /**
     * Local pictures not yet uploaded; each holds a plain path and possibly a compressed path, and
     * the compressed one is preferred wherever a path is read.
     */
    private List<LocalMedia> saveMedia = new ArrayList<>();
    /**
     * Absolute path of the file the camera writes to; it is set before the camera starts and read
     * back in onActivityResult.
     */
    private String cameraPath;
    private PopupWindow pop = null;

    /**
     * Starts this screen for a result with ACTIVITY_CODE_ALBUM, so the calling activity gets its
     * onActivityResult when this screen finishes.
     */
    public static void openActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, PersonalAlbumActivity.class);
        context.startActivityForResult(intent, Constants.ACTIVITY_CODE_ALBUM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_album);
        // Views must be bound before initView uses them, and initView must create the adapter
        // before getGuidePhoteosInfo's response calls setList on it.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        getGuidePhoteosInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            LocalMedia m = new LocalMedia();
            m.setPath(cameraPath);
            m.setType(1);
            // The capture is queued for upload when the grid holds at most nine paths before it;
            // the path is added to the grid either way.
            if (mPicPath.size() <= 9 && mPicPath.size() >= 0) {
                saveMedia.add(m);
            }
            mPicPath.add(cameraPath);
            mGuideUploadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Message 1 reloads the album from the server; the delete callback sends it so the grid is
     * rebuilt after a photo is removed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    getGuidePhoteosInfo();
                    break;
            }
        }
    };

    @OnClick({R.id.album_back_iv, R.id.album_save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.album_back_iv:
                // More grid paths than server photos means there are unsaved local picks. Example:
                // 3 server photos plus 2 new picks gives 3 < 5, so a confirm dialog appears before
                // finishing.
                if (guidePhotosList.size() < mPicPath.size()) {
                    new ChooseCommonDialog(PersonalAlbumActivity.this, "确认退出", "您还未保存相册，确定退出？", new ChooseCommonClick() {
                        @Override
                        public void commitClick() {
                            finish();
                        }

                        @Override
                        public void cancelClick() {

                        }
                    }).showDialog();
                } else {
                    finish();
                }
                break;
            case R.id.album_save_tv:
                // Each unsaved pick becomes one upload part, using its compressed path when it has
                // one. Example: two picks give the keys upload0 and upload1.
                if (saveMedia.size() > 0) {
                    map.clear();
                    for (int i = 0; i < saveMedia.size(); i++) {
                        if (!TextUtils.isEmpty(saveMedia.get(i).getCompressPath())) {
                            map.put("upload" + i, saveMedia.get(i).getCompressPath());
                        } else {
                            map.put("upload" + i, saveMedia.get(i).getPath());
                        }
                    }
                    if (map.size() > 0) {
                        saveFootMark(map);
                    }
                } else {
                    // With nothing to upload, a full album (nine or more server photos) shows a
                    // message and stays open; otherwise the screen just closes.
                    if (guidePhotosList.size() >= 9) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage("相册已满");
                        builder.show();
                    } else {
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * @desc 获取用户相册
     */
    private void getGuidePhoteosInfo() {
        guidePhotosList.clear();
        baseInfoObserver = new BaseObserver<HomePageGuideResponse>() {
            @Override
            public void onErrorResponse(HomePageGuideResponse infoResponse) {
                ToastUtils.showMsg(mContext, "网络连接失败");
            }

            @Override
            public void onNextResponse(HomePageGuideResponse infoResponse) {
                // mPicPath is rebuilt from scratch so its first guidePhotosList.size() entries are
                // server URLs in server order, which the delete handler relies on for index
                // matching.
                guidePhotosList.clear();
                mPicPath.clear();
                guidePhotosList.addAll(infoResponse.getGuide().getGuidePhotos());
                for (int i = 0; i < guidePhotosList.size(); i++) {
                    // Server entries are full URLs made by prefixing Cans.PICTURE to each fsign;
                    // the delete handler uses that prefix to tell them apart from local paths.
                    mPicPath.add(Cans.PICTURE + guidePhotosList.get(i).getFsign());
                }
                // Unsaved local picks follow the server photos, by the same path used when added.
                for (int i = 0; i < saveMedia.size(); i++) {
                    if (!TextUtils.isEmpty(saveMedia.get(i).getCompressPath())) {
                        mPicPath.add(saveMedia.get(i).getCompressPath());
                    } else {
                        mPicPath.add(saveMedia.get(i).getPath());
                    }
                }
                mGuideUploadAdapter.setList(mPicPath);
                mGuideUploadAdapter.notifyDataSetChanged();
            }
        };
        // The request result reaches baseInfoObserver after RxUtils applies its schedulers for
        // this activity.
        NetManager.getGuideApi().getMineUserHomePageInfo().
                compose(RxUtils.<HomePageGuideResponse>androidSchedulers(this))
                .subscribe(baseInfoObserver);
    }

    private void initView() {
        //添加图片
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        albumUploadImgRv.setLayoutManager(manager);
        mGuideUploadAdapter = new GuideUploadAdapter(this, onAddPicClickListener);
        // Nine is the same cap used by the picker limit and by the "album full" check on save.
        mGuideUploadAdapter.setSelectMax(9);
        albumUploadImgRv.setAdapter(mGuideUploadAdapter);
        //设置间距
        int space = (int) getResources().getDimension(R.dimen.x20);
        albumUploadImgRv.addItemDecoration(new GridSpacingItemDecoration(3, space, false));
        mGuideUploadAdapter.setOnItemClickListener(new GuideUploadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview opens on the tapped position with the whole path list; the cast
                // holds because mPicPath is created as an ArrayList.
                Intent intent = new Intent(PersonalAlbumActivity.this, PhotoPagerActivity.class);
                intent.putStringArrayListExtra("imagesUrl", (ArrayList<String>) mPicPath);
                intent.putExtra("position", position);
                intent.putExtra("isPhotoGuide", true);
                startActivity(intent);
            }
        });
    }

    /**
     * @desc 上传相册
     */
    private void saveFootMark(Map<String, String> map) {
        // The loading dialog is passed on to editGallery on success, which dismisses it when its
        // own request finishes; every other outcome here dismisses it directly, which is why
        // onFinished is left empty.
        final ProgressDialog dialog = DialogUtils.showLoadDialog(PersonalAlbumActivity.this);
        NetUtils.Post2(PersonalAlbumActivity.this, Cans.UPLOAD_FILE, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject js = new JSONObject(result);
                        // On success the fsign of each entry in "files" is collected in response
                        // order and the save request follows; any other returnCode shows the
                        // server's message.
                        if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                            JSONArray files = js.getJSONArray("files");
                            fList.clear();
                            for (int i = 0; i < files.length(); i++) {
                                String fsign = files.getJSONObject(i).getString("fsign");
                                fList.add(fsign);
                            }
                            editGallery(fList, dialog);
                        } else {
                            ToastUtils.showMsg(PersonalAlbumActivity.this, NetUtils.getMessage(result));
                            dialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(PersonalAlbumActivity.this, "网络连接失败");
                dialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ToastUtils.showMsg(PersonalAlbumActivity.this, "网络连接失败");
                dialog.dismiss();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * @desc 保存相册
     */
    private void editGallery(List<String> fsign, final ProgressDialog dialog) {
        Map<String, String> map = new HashMap<>();
        // The keys are sent as one comma-separated string by stripping the brackets from
        // List.toString. Example: [a1, b2] becomes "[a1, b2]" and then "a1, b2"; an empty list
        // gives "".
        map.put("fsignString", fsign.toString().substring(1, fsign.toString().length() - 1));
        NetUtils.Post(PersonalAlbumActivity.this, Cans.SaveGallery, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject js = new JSONObject(result);
                        // On success the grid size is posted on EventBus as the album count before
                        // the screen closes.
                        if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                            ToastUtils.showMsg(PersonalAlbumActivity.this, "保存成功");
                            EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_USERINFO_ABLUM, mPicPath.size()));
                            finish();
                        } else {
                            ToastUtils.showMsg(PersonalAlbumActivity.this, NetUtils.getMessage(result));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(PersonalAlbumActivity.this, "网络连接失败");
                dialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ToastUtils.showMsg(PersonalAlbumActivity.this, "网络连接失败");
                dialog.dismiss();
            }

            @Override
            public void onFinished() {
                // Dismissing here covers success, a non-success returnCode and a JSON error alike.
                dialog.dismiss();
            }
        });
    }


    /**
     * True only when the result is non-null, parses as JSON and its returnCode equals
     * Constants.SUCCESS; null or unparseable input gives false.
     */
    private static boolean isSuccessResult(String result) {
        if (result == null) {
            return false;
        }
        try {
            return Constants.SUCCESS.equals(new JSONObject(result).getString("returnCode"));
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key closes a showing popup first; otherwise it finishes directly,
        // without the unsaved-picks prompt used by the back icon.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        } else {
            finish();
        }
    }

    /**
     * @desc 点击添加或删除图片
     */
    private GuideUploadAdapter.onAddPicClickListener onAddPicClickListener = new GuideUploadAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, final int position) {
            // Type 0 starts adding a picture; type 1 asks to delete the picture at position.
            switch (type) {
                case 0:
                    takePhotoForPermission();
                    break;
                case 1:
                    new ChooseCommonDialog(PersonalAlbumActivity.this, "删除图片", "确认删除此照片？", new ChooseCommonClick() {
                        @Override
                        public void commitClick() {
                            // A path containing the Cans.PICTURE prefix is a server photo and
                            // needs a delete request; any other path is a local pick held only in
                            // memory.
                            if (mPicPath.get(position).contains(Cans.PICTURE)) {
                                showLoadingBar();
                                Map<String, Object> map = new HashMap<>();
                                for (int i = 0; i < guidePhotosList.size(); i++) {
                                    if (mPicPath.get(position).contains(guidePhotosList.get(i).getFsign())) {
                                        map.put("id", guidePhotosList.get(position).getId());
                                    }
                                }
                                // The loading bar stays up for the whole request; onFinished hides
                                // it whatever the outcome.
                                NetUtils.Get(PersonalAlbumActivity.this, Cans.DeletePhoto, map, new Callback.CommonCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        if (isSuccessResult(result)) {
                                            ToastUtils.showMsg(PersonalAlbumActivity.this, "删除成功");
                                            //集合移除此项
                                            guidePhotosList.remove(position);
                                            mPicPath.remove(position);
                                            mGuideUploadAdapter.notifyDataSetChanged();
                                            handler.sendEmptyMessage(1);
                                            EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_USERINFO_ABLUM, mPicPath.size()));

                                        } else {
                                            ToastUtils.showMsg(PersonalAlbumActivity.this, NetUtils.getMessage(result));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                    }

                                    @Override
                                    public void onCancelled(Callback.CancelledException cex) {
                                    }

                                    @Override
                                    public void onFinished() {
                                        hideLoadindBar();
                                    }
                                });
                            } else {
                                // A local pick is matched on its compressed path when it has one,
                                // otherwise on its plain path, the same choice made when it was
                                // added; the first match is removed from both lists and the search
                                // stops.
                                for (int i = 0; i < saveMedia.size(); i++) {
                                    if (!TextUtils.isEmpty(saveMedia.get(i).getCompressPath())) {
                                        if (TextUtils.equals(mPicPath.get(position), saveMedia.get(i).getCompressPath())) {
                                            saveMedia.remove(i);
                                            mPicPath.remove(position);
                                            mGuideUploadAdapter.notifyDataSetChanged();
                                            return;
                                        }
                                    } else if (!TextUtils.isEmpty(saveMedia.get(i).getPath())) {
                                        if (TextUtils.equals(mPicPath.get(position), saveMedia.get(i).getPath())) {
                                            saveMedia.remove(i);
                                            mPicPath.remove(position);
                                            mGuideUploadAdapter.notifyDataSetChanged();
                                            return;
                                        }
                                    }

                                }
                            }
                        }

                        @Override
                        public void cancelClick() {
                        }
                    }).showDialog();
                    break;
            }
        }
    };

    /**
     * @desc 先检查拍照权限再拍照
     */
    public void takePhotoForPermission() {
        // From API 23 the camera and storage permissions are requested at runtime with request
        // code 1, and the action sheet shows only once they are granted.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            XPermissionUtils.requestPermissions(this, 1, mPermissionList, new XPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    takePhoto2UpLoad("添加图片");
                }

                @Override
                public void onPermissionDenied() {
                    Toast.makeText(PersonalAlbumActivity.this, "请开启相机权限，以便正常使用拍照功能", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            try {
                // Below API 23 the sheet opens at once, and any exception from it is reported as a
                // camera-permission toast.
                takePhoto2UpLoad("添加图片");
            } catch (Exception e) {
                Toast.makeText(this, "请开启相机权限，以便正常使用拍照功能", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * @desc 判断是拍照或从相册选取
     */
    public void takePhoto2UpLoad(String title) {
        new AlertView(title, null, "取消", null, new String[]{"拍照", "从相册选取"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The sheet's second item opens the gallery picker and its first item opens the
                // camera.
                if (position == 1) {
                    //打开相册
                    FunctionConfig config = new FunctionConfig();
                    config.setType(1);
                    config.setCopyMode(0);
                    config.setCompress(true);
                    config.setEnablePixelCompress(true);
                    config.setEnableQualityCompress(false);
                    // The picker limit is the number of free slots. Example: 6 pictures shown
                    // gives 9 - 6 = 3; at nine or more it is 0.
                    if ((9 - mPicPath.size()) > 0) {
                        config.setMaxSelectNum((9 - mPicPath.size()));
                    } else {
                        config.setMaxSelectNum((0));
                    }
                    config.setSelectMode(1);
                    config.setShowCamera(true);
                    config.setEnablePreview(false);
                    config.setEnableCrop(false);
                    config.setPreviewVideo(false);
                    config.setRecordVideoDefinition(1);
                    config.setCheckNumMode(true);
                    config.setCompressQuality(80);
                    config.setImageSpanCount(4);
                    // Earlier picks are in the grid already and counted in the limit above, so the
                    // picker starts with none ticked and hands back the new picks only.
                    config.setSelectMedia(new ArrayList<LocalMedia>());
                    config.setCompressFlag(2);
                    config.setThemeStyle(ContextCompat.getColor(PersonalAlbumActivity.this, R.color.white));
                    config.setCompleteColor(ContextCompat.getColor(PersonalAlbumActivity.this, R.color.black));
                    config.setPreviewBottomBgColor(ContextCompat.getColor(PersonalAlbumActivity.this, R.color.white));
                    config.setBottomBgColor(ContextCompat.getColor(PersonalAlbumActivity.this, R.color.white));
                    PictureConfig.init(config);
                    PictureConfig.getPictureConfig().
                            openPhoto(PersonalAlbumActivity.this, resultCallback, TAG);

                } else if (position == 0) {
                    //打开相机
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Ensure that there's a camera activity to handle the intent
                    if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile = FileUtils.createCameraFile(PersonalAlbumActivity.this, 1);
                        // cameraPath is recorded before launch so onActivityResult knows which
                        // file holds the photo.
                        cameraPath = photoFile.getAbsolutePath();
                        Uri photoURI;
                        // From API 23 the camera receives a FileProvider content URI for the file;
                        // older versions get a plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            photoURI = FileProvider.getUriForFile(PersonalAlbumActivity.this,
                                    "com.valvaza.tgp.guide.fileprovider",
                                    photoFile);
                        } else {
                            photoURI = Uri.fromFile(photoFile);
                        }
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // Request code 99 is used only for the camera launch.
                        startActivityForResult(cameraIntent, 99);
                    }
                }
            }
        }).show();
    }

    /**
     * @desc 图片选择结果回调
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The grid shows each pick's compressed path, matching the compressed-first choice
            // that save, reload and delete use.
            selectMedia = resultList;
            if (selectMedia != null) {
                for (int i = 0; i < selectMedia.size(); i++) {
                    mPicPath.add(selectMedia.get(i).getCompressPath());
                }
                mGuideUploadAdapter.notifyDataSetChanged();
            }
            //添加到保存集合
            saveMedia.addAll(selectMedia);
        }
    };
}
