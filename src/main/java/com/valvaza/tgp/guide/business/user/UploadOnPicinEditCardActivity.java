/*
 * Lets the user take a photo or pick a gallery image, crop it in a uCrop view to a requested
 * aspect ratio, and upload the cropped file, then posts the server's identifier on EventBus and
 * closes. onCreate reads the launch extras and starts the camera or picker. onActivityResult
 * stores the chosen Uri as inputUri and calls updateImagData, which configures the crop view and
 * loads the image. The done button crops into outputUri, broadcasts the paths and calls uploadPic,
 * whose observer posts the result. One cache file, PATH_CACHE_IMAGE, serves as the camera target,
 * the crop output and the upload source, and is deleted after a successful upload.
 */
package com.valvaza.tgp.guide.business.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.NetUtils;
import com.solvimex.baselib.utils.SystemUtils;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Pic;
import com.valvaza.tgp.guide.bean.response.UploadPicResponse;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.DialogUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ImgUtils;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.entity.LocalMedia;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 自定义裁剪
 * 上传裁剪后的照片
 */
public class UploadOnPicinEditCardActivity extends BaseActivity {
    /**
     * The default format and quality are used unless the launch intent carries uCrop's compression
     * extras, which updateImagData reads.
     */
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    public static final int DEFAULT_COMPRESS_QUALITY = 100;

    @BindView(R.id.selectpic_ucrop)
    UCropView mUCropView;  // 裁剪主布局
    @BindView(R.id.selectpic_cancel_btn)
    Button selectpicCancelBtn;
    @BindView(R.id.selectpic_done_btn)
    Button selectpicDoneBtn;
    @BindView(R.id.selectpic_btn_ll)
    LinearLayout selectpicBtnLl;
    @BindView(R.id.selectpic_title_tv)
    TextView titleTv;  // 标题

    /**
     * Taken from mUCropView in initView; updateImagData, the done button and onStop all act on it.
     */
    private GestureCropImageView mGestureCropImageView;  // 裁剪的图片

    private Uri inputUri;         // 被裁剪的图片地址
    private Uri outputUri;        // 裁剪后图片地址
    /**
     * Holds a FileProvider content Uri on API 24 and above and a file Uri below. It becomes
     * inputUri when the camera returns RESULT_OK.
     */
    private Uri cameraURI;        // 拍摄后的照片地址
    /**
     * The request codes passed to startActivityForResult, matched again in onActivityResult to
     * tell camera results from album results.
     */
    private final int CODE_CAMER = 2;
    private final int CODE_ABLUM = 3;
    private int mAspectX;         // 裁剪的横轴边长
    private int mAspectY;         // 裁剪的纵轴边长
    private String intentType = "";  // 进入当前界面的类型，决定是拍摄还是相册
    /**
     * Used as the type of the EventBus event posted after upload. The "recallType" extra overrides
     * it.
     */
    private int recallType = 2050;
    boolean isCamera;
    private String imgPath = "";
    /**
     * 裁剪图片缓存地址，如果图片已经存在需要先删除，否则会造成裁剪无效
     */
    private final String PATH_CACHE_IMAGE = SystemUtils.getDiskCacheDir() + "cropimage.jpg";
    /**
     * A loading dialog created when done is pressed. It is dismissed on crop failure, upload error
     * or upload success, and each path null-checks it.
     */
    private ProgressDialog dialog;

    private boolean showOverlyView = true;  // 是否显示边框
    private Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;  // 压缩格式
    private int mCompressQuality = DEFAULT_COMPRESS_QUALITY;  // 图片质量
    /**
     * Built in initData and subscribed in uploadPic, so initData must run before any upload.
     */
    private BaseObserver<UploadPicResponse> uploadPicObserver;  // 图片上传

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectpic_upload);
        ButterKnife.bind(this);

        // initData launches the camera or picker, but the result comes back through
        // onActivityResult after onCreate has returned. By then initView has set
        // mGestureCropImageView for updateImagData.
        initData();
        initView();
    }

    protected void initData() {
        Intent intent = getIntent();
        inputUri = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        // Fixed to the cache file, so the crop overwrites that file and uploadPic reads the same
        // path.
        outputUri = Uri.fromFile(new File(PATH_CACHE_IMAGE));

        intentType = intent.getStringExtra("intentType");
        recallType = intent.getIntExtra("recallType", 2050);
        // Both default to 1, so without these extras the crop is square. Example: 16 and 9 give a
        // target ratio of 16/9 ≈ 1.78 in updateImagData.
        mAspectX = intent.getIntExtra("mAspectX", 1);
        mAspectY = intent.getIntExtra("mAspectY", 1);
        showOverlyView = intent.getBooleanExtra("showOverlyView", true);

        // Putting the literal first keeps a missing intentType extra (null) from throwing. Any
        // other value launches neither source, and no image is loaded.
        if ("intentAlbum".equals(intentType)) {
            toAblum();
        } else if ("intentCamera".equals(intentType)) {
            toCamera();
        }

        // 图片上传的网络请求
        uploadPicObserver = new BaseObserver<UploadPicResponse>() {
            @Override
            public void onNextResponse(UploadPicResponse response) {

                // Each returned entry becomes a Pic with the server's fsign as its Uri. It is
                // posted under recallType, the cache file is deleted, and the screen closes. An
                // empty list posts nothing, leaves the dialog showing and keeps the screen open.
                for (int i = 0; i < response.getFilse().size(); i++) {
                    String picfsign = response.getFilse().get(i).getFsign(); // 获取返回的资源定位label

                    Intent intent = new Intent();
                    Pic pic = new Pic();
                    pic.setImgUri(picfsign);
                    pic.setImgPath(imgPath);
                    EventBus.getDefault().post(new EventBusTypeObject<Pic>(recallType, pic));

                    // TODO: 处理裁剪图，暂时只做删除处理
                    File tempFile = new File(PATH_CACHE_IMAGE);
                    ImgUtils.deleteDir(tempFile);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    finish();
                }
            }

            @Override
            public void onErrorResponse(UploadPicResponse response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                UploadOnPicinEditCardActivity.this.showErrorDialog("图片上传失败");
            }
        };
    }

    protected void initView() {
        mGestureCropImageView = mUCropView.getCropImageView();  // 全局裁剪图片

        // 设置是否显示边框
        if (showOverlyView) {
            mUCropView.getOverlayView().setVisibility(View.VISIBLE);
        } else {
            mUCropView.getOverlayView().setVisibility(View.GONE);
            titleTv.setText("选择图片");
        }

        // This listener fades the view in once the image loads, and closes the screen if loading
        // fails.
        mGestureCropImageView.setTransformImageListener(mImageListener);
    }

    @OnClick({R.id.selectpic_cancel_btn, R.id.selectpic_done_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectpic_cancel_btn:
                finish();
                break;
            case R.id.selectpic_done_btn:
                // Without a network connection the screen closes without cropping, uploading or
                // posting any event.
                if (!NetUtils.isConnected(this)) {
                    finish();
                } else {
                    dialog = DialogUtils.showLoadDialog(this);

                    supportInvalidateOptionsMenu();
                    // Crops the visible area and writes it to the output Uri given in
                    // updateImagData, using the current compression format and quality. Both
                    // callbacks then continue the flow.
                    mGestureCropImageView.cropAndSaveImage(mCompressFormat, mCompressQuality, new BitmapCropCallback() {
                        @Override
                        public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                            List<LocalMedia> result = new ArrayList<>();
                            LocalMedia media = new LocalMedia();
                            media.setCut(true);
                            media.setPath(inputUri.getPath());
                            media.setCutPath(resultUri.getPath());
                            result.add(media);
                            // Sends a one-item list holding the original and cropped paths before
                            // the upload starts, so receivers hear of the crop even if the upload
                            // later fails.
                            sendBroadcast(new Intent().setAction("app.action.crop_data").putExtra("select_result", (Serializable) result));
                            uploadPic();
                        }

                        @Override
                        public void onCropFailure(@NonNull Throwable t) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            showErrorDialog("图片裁剪失败");
                        }
                    });
                }
                break;
        }
    }

    /**
     * 初始化裁剪过程
     */
    private void updateImagData(@NonNull Intent intent) {
        // 初始化压缩格式
        String compressFormatName = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName");
        Bitmap.CompressFormat compressFormat = null;
        if (!TextUtils.isEmpty(compressFormatName)) {
            compressFormat = Bitmap.CompressFormat.valueOf(compressFormatName);
        }
        mCompressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;

        mCompressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", DEFAULT_COMPRESS_QUALITY);
        // Size, zoom and animation limits come from uCrop's extras on the launch intent, each with
        // its own default.
        mGestureCropImageView.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0));
        mGestureCropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 10.0F));
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500));

        // 初始化横纵边长尺寸
        float aspectRatioX = mAspectX;
        float aspectRatioY = mAspectY;
        int aspectRationSelectedByDefault = intent.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("com.yalantis.ucrop.AspectRatioOptions");

        if (aspectRatioX > 0 && aspectRatioY > 0) {
            mGestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
        } else if (aspectRatioList != null && aspectRationSelectedByDefault < aspectRatioList.size()) {
            mGestureCropImageView.setTargetAspectRatio(aspectRatioList.get(aspectRationSelectedByDefault).getAspectRatioX() / aspectRatioList.get(aspectRationSelectedByDefault).getAspectRatioY());
        } else {
            mGestureCropImageView.setTargetAspectRatio(0.0F);
        }

        // Caps the saved crop at 1024 by 1024 pixels whatever the source size.
        int maxSizeX = 1024;
        int maxSizeY = 1024;
        mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
        mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);

        // 初始化裁剪前后图片路径
        if (inputUri != null && outputUri != null) {
            try {
                mGestureCropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                finish();
            }
        } else {
            finish();
        }
    }

    // 裁减结果的监听（主要针对裁剪失败）
    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }

        @Override
        public void onLoadComplete() {
            // Fades the crop view to full opacity over 150 ms once the bitmap has loaded.
            mUCropView.animate().alpha(1).setDuration(150).setInterpolator(new AccelerateInterpolator());
            supportInvalidateOptionsMenu();
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            // Returns result code 96 with the exception under uCrop's error key, then closes.
            setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", e));
            finish();
        }

    };

    /**
     * 拍摄照片
     */
    public void toCamera() {
        isCamera = true;
        //调用相机
        try {
            // Any old cache file is deleted first so the camera writes a fresh file at the same
            // path.
            File file = new File(PATH_CACHE_IMAGE);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (file.exists()) {
                file.delete();
            }
            Uri uri = Uri.fromFile(file);
            if (Build.VERSION.SDK_INT >= 24) {
                cameraURI = FileProvider.getUriForFile(UploadOnPicinEditCardActivity.this, "com.valvaza.tgp.guide.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setAction("android.media.action.IMAGE_CAPTURE");
                intent.putExtra("output", cameraURI);
            } else {
                cameraURI = Uri.fromFile(file);
                intent.putExtra("output", uri);
            }
            // If launching throws, for example because no camera app exists, the screen is
            // closed because no result will arrive.
            startActivityForResult(intent, CODE_CAMER);
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * 选择照片
     */
    public void toAblum() {
        isCamera = false;
        //获取相册
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, CODE_ABLUM);
    }

    /**
     * 上传裁剪后的图片
     */
    protected void uploadPic() {

        // Reads the file that cropAndSaveImage wrote through outputUri.
        File file = new File(PATH_CACHE_IMAGE);
        if (file == null) {
            showErrorDialog("图片数据有误");
        } else {
            // The content type follows mCompressFormat: PNG gives image/png, WEBP gives
            // image/webp, and anything else gives image/jpeg.
            MediaType type = MediaType.parse(mCompressFormat == Bitmap.CompressFormat.PNG ? "image/png"
                    : mCompressFormat == Bitmap.CompressFormat.WEBP ? "image/webp" : "image/jpeg");
            RequestBody body = RequestBody.create(type, file);

            // The request runs on the io scheduler and the observer on the main thread, so
            // dismissing the dialog and finishing happen on the UI thread.
            NetManager.getSpecialApi().uploadPic(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(uploadPicObserver);
        }
    }

    // 取消所有动画
    @Override
    protected void onStop() {
        super.onStop();
        if (mGestureCropImageView != null) {
            mGestureCropImageView.cancelAllAnimations();
        }
    }

    // 拍摄或相册选择的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, closes the screen for either request
        // code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_CAMER:
                    inputUri = cameraURI;
                    // Passes the launch intent, not the result data, because the crop settings are
                    // extras given when this screen was started.
                    updateImagData(getIntent());
                    break;
                case CODE_ABLUM:
                    if (data != null) {
                        inputUri = data.getData();
                        updateImagData(getIntent());
                    }
                    break;
                default:
                    break;
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
