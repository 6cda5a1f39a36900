/*
 * Builds iOS-style action sheets that let the user pick a photo from the album or the camera, plus
 * two loading-dialog helpers. Each picker forwards the choice by position. Position 0 starts
 * UploadOnPicinEditCardActivity in album mode, 1 starts it in camera mode, and 2, present only in
 * the WithRemove variants, hands the click to the caller's listener. The overloads that take
 * mAspectX and mAspectY pass them through unchanged. The overloads without them send 0 for both
 * and showOverlyView false. The methods share no state, and each call creates and shows a new
 * dialog.
 */
package com.valvaza.tgp.guide.utils;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solvimex.baselib.view.ProgressDialogFragment;
import com.solvimex.viewlib.iosaleart.AlertView;
import com.solvimex.viewlib.iosaleart.OnItemClickListener;
import com.valvaza.tgp.guide.business.user.UploadOnPicinEditCardActivity;

/**
 * Description: Dialog工具类<br>
 */
public class DialogUtils {
    /**
     * 选择相册或者相机获取照片
     */
    public static void takeAndGetPhoto(final Activity mActivity, String title, final int mAspectX, final int mAspectY, final int reallType) {
        // Items map to positions in array order, so "从相册选取" is 0 and "拍照" is 1. "取消" is passed
        // separately as the cancel text, and any position other than 0 or 1 matches no branch, so
        // nothing is started.
        AlertView alertView = new AlertView(title, null, "取消", null, new String[]{"从相册选取", "拍照"}, mActivity,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    // The target activity tells album from camera only by intentType. The caller's
                    // reallType travels under the key "recallType", so readers must use that
                    // spelling.
                    Intent intentAlbum = new Intent(mActivity, UploadOnPicinEditCardActivity.class);
                    intentAlbum.putExtra("intentType", "intentAlbum");
                    intentAlbum.putExtra("type", "edit");
                    intentAlbum.putExtra("recallType", reallType);
                    // Aspect values are forwarded untouched; for example, 1 and 1 request a square
                    // crop.
                    intentAlbum.putExtra("mAspectX", mAspectX);
                    intentAlbum.putExtra("mAspectY", mAspectY);
                    mActivity.startActivity(intentAlbum);
                } else if (position == 1) {
                    // Apart from intentType, this carries the same extras as the album branch. Any
                    // key change must be mirrored in both branches and in the other three pickers.
                    Intent intentCamera = new Intent(mActivity, UploadOnPicinEditCardActivity.class);
                    intentCamera.putExtra("intentType", "intentCamera");
                    intentCamera.putExtra("type", "edit");
                    intentCamera.putExtra("recallType", reallType);
                    intentCamera.putExtra("mAspectX", mAspectX);
                    intentCamera.putExtra("mAspectY", mAspectY);
                    mActivity.startActivity(intentCamera);
                }
            }
        });
        alertView.show();
    }

    /**
     * 带删除
     */
    public static void takeAndGetPhotoWithRemove(final Activity mActivity, String title, final int mAspectX, final int mAspectY, final int reallType,
                                                 final View.OnClickListener listener) {
        // Works like the first picker with a third "删除" item at position 2, which calls the
        // caller's listener instead of starting an activity.
        AlertView alertView = new AlertView(title, null, "取消", null, new String[]{"从相册选取", "拍照", "删除"}, mActivity,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    Intent intentAlbum = new Intent(mActivity, UploadOnPicinEditCardActivity.class);
                    intentAlbum.putExtra("intentType", "intentAlbum");
                    intentAlbum.putExtra("type", "edit");
                    intentAlbum.putExtra("recallType", reallType);
                    intentAlbum.putExtra("mAspectX", mAspectX);
                    intentAlbum.putExtra("mAspectY", mAspectY);
                    mActivity.startActivity(intentAlbum);
                } else if (position == 1) {
                    Intent intentCamera = new Intent(mActivity, UploadOnPicinEditCardActivity.class);
                    intentCamera.putExtra("intentType", "intentCamera");
                    intentCamera.putExtra("type", "edit");
                    intentCamera.putExtra("recallType", reallType);
                    intentCamera.putExtra("mAspectX", mAspectX);
                    intentCamera.putExtra("mAspectY", mAspectY);
                    mActivity.startActivity(intentCamera);
                } else if (position == 2) {
                    // The listener is called only when "删除" is chosen, so a null listener throws
                    // NullPointerException only at that moment.
                    listener.onClick(view);
                }
            }
        });
        alertView.show();
    }

    /**
     * 选择相册或者相机获取照片
     */
    public static void takeAndGetPhoto(final Activity mActivity, String title, final int reallType) {
        // This ratio-less overload sends 0 for both aspect values and showOverlyView false. The
        // aspect overload sends no showOverlyView extra, so the receiver's default applies there.
        AlertView alertView = new AlertView(title, null, "取消", null, new String[]{"从相册选取", "拍照"}, mActivity,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    Intent intentAlbum = new Intent(mActivity, UploadOnPicinEditCardActivity.class);
                    intentAlbum.putExtra("intentType", "intentAlbum");
                    intentAlbum.putExtra("type", "edit");
                    intentAlbum.putExtra("recallType", reallType);
                    intentAlbum.putExtra("mAspectX", 0);
                    intentAlbum.putExtra("mAspectY", 0);
                    // Both branches of this overload must set the flag the same way.
                    intentAlbum.putExtra("showOverlyView", false);
                    mActivity.startActivity(intentAlbum);
                } else if (position == 1) {
                    Intent intentCamera = new Intent(mActivity, UploadOnPicinEditCardActivity.class);
                    intentCamera.putExtra("intentType", "intentCamera");
                    intentCamera.putExtra("type", "edit");
                    intentCamera.putExtra("recallType", reallType);
                    intentCamera.putExtra("mAspectX", 0);
                    intentCamera.putExtra("mAspectY", 0);
                    intentCamera.putExtra("showOverlyView", false);
                    mActivity.startActivity(intentCamera);
                }
            }
        });
        alertView.show();
    }

    /**
     * 选择相册或者相机获取照片,带删除
     */
    public static void takeAndGetPhotoWithRemove(final Activity mActivity, String title, final int reallType, View.OnClickListener listener) {
        // Combines the ratio-less extras of the previous overload with the "删除" item at position
        // 2.
        AlertView alertView = new AlertView(title, null, "取消", null, new String[]{"从相册选取", "拍照", "删除"}, mActivity,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    Intent intentAlbum = new Intent(mActivity, UploadOnPicinEditCardActivity.class);
                    intentAlbum.putExtra("intentType", "intentAlbum");
                    intentAlbum.putExtra("type", "edit");
                    intentAlbum.putExtra("recallType", reallType);
                    intentAlbum.putExtra("mAspectX", 0);
                    intentAlbum.putExtra("mAspectY", 0);
                    intentAlbum.putExtra("showOverlyView", false);
                    mActivity.startActivity(intentAlbum);
                } else if (position == 1) {
                    Intent intentCamera = new Intent(mActivity, UploadOnPicinEditCardActivity.class);
                    intentCamera.putExtra("intentType", "intentCamera");
                    intentCamera.putExtra("type", "edit");
                    intentCamera.putExtra("recallType", reallType);
                    intentCamera.putExtra("mAspectX", 0);
                    intentCamera.putExtra("mAspectY", 0);
                    intentCamera.putExtra("showOverlyView", false);
                    mActivity.startActivity(intentCamera);
                } else if (position == 2) {
                    // As in the other delete variant, a null listener fails only when this item is
                    // picked.
                    listener.onClick(view);
                }
            }
        });
        alertView.show();
    }

    /**
     * 显示加载的进度框
     *
     * @param activity 传进上下文
     * @param content  显示的文字
     * @param listener 完成时回调
     */
    public static void showProgressDialog(Activity activity, String content, ProgressDialogFragment.OnFinishListener listener) {
        // Uses the platform android.app fragment manager. The content text and finish listener are
        // set on the fragment before it receives the begun transaction through showDialog.
        ProgressDialogFragment writeSucessDialog = new ProgressDialogFragment();
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        // Chooses the standard fragment-open transition for the dialog's appearance.
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        writeSucessDialog.setContentStr(content);
        writeSucessDialog.setOnFinishListener(listener);
        writeSucessDialog.showDialog(ft);
    }


    /**
     * Shows a non-cancelable "加载中..." dialog right away. Back presses cannot dismiss it, so the
     * caller must keep the returned dialog and call dismiss itself.
     */
    public static ProgressDialog showLoadDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        return progressDialog;
    }

}
