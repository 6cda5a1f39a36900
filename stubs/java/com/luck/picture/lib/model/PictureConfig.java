/*
 * Stand-in for PictureSelector (not served here): openPhoto opens PictureSelectorActivity, which
 * lets the system picker choose the pictures and hands them to the callback.
 */
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

public class PictureConfig {

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    private static final PictureConfig instance = new PictureConfig();
    private static FunctionConfig config = new FunctionConfig();
    private OnSelectResultCallback callback;

    public static void init(FunctionConfig functionConfig) {
        config = functionConfig;
    }

    public static PictureConfig getPictureConfig() {
        return instance;
    }

    static FunctionConfig getConfig() {
        return config;
    }

    public void openPhoto(Context context, OnSelectResultCallback resultCallback) {
        openPhoto(context, resultCallback, null);
    }

    public void openPhoto(Context context, OnSelectResultCallback resultCallback, String tag) {
        callback = resultCallback;
        Intent intent = new Intent(context, PictureSelectorActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The callback of the last openPhoto, handed over once. */
    OnSelectResultCallback takeCallback() {
        OnSelectResultCallback c = callback;
        callback = null;
        return c;
    }
}
