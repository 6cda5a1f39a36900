/*
 * Stand-in for PictureSelector's picker screen (not served here): asks the system picker
 * (ACTION_GET_CONTENT) for pictures, copies each into the app's cache (compressed as configured)
 * and hands them, after the still-present local pictures of the previous selection, to the
 * callback of PictureConfig.openPhoto; at most maxSelectNum in all. Cancelling hands nothing.
 * It shows nothing itself; it must be declared in the manifest.
 */
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    private static final int REQUEST_PICK = 1;
    private static final int PIXEL_LIMIT = 1280;

    private FunctionConfig config;
    private PictureConfig.OnSelectResultCallback callback;
    private final List<LocalMedia> result = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = PictureConfig.getConfig();
        callback = PictureConfig.getPictureConfig().takeCallback();
        for (LocalMedia m : config.selectMedia) {
            if (m.getPath() != null && new File(m.getPath()).isFile()) {
                result.add(m);
            }
        }
        if (callback == null || result.size() >= config.maxSelectNum) {
            finish();
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(config.type == 2 ? "video/*" : "image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.selectMode != 2 && config.maxSelectNum - result.size() > 1);
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            int before = result.size();
            for (Uri uri : uris) {
                if (result.size() >= config.maxSelectNum) {
                    break;
                }
                try {
                    result.add(toMedia(uri, result.size()));
                } catch (IOException e) {
                    // an unreadable pick is left out
                }
            }
            if (result.size() > before) {
                callback.onSelectSuccess(result);
            }
        }
        finish();
    }

    /**
     * Each pick is copied into the app's cache, and its path points at that copy.
     * PictureSelector's paths point at the picked files in storage instead.
     */
    private LocalMedia toMedia(Uri uri, int index) throws IOException {
        File dir = new File(getCacheDir(), "picture_selector");
        dir.mkdirs();
        String stamp = System.currentTimeMillis() + "_" + index;
        File file = new File(dir, (config.type == 2 ? "VID_" : "IMG_") + stamp + (config.type == 2 ? ".mp4" : ".jpg"));
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setType(config.type);
        if (config.compress && config.type != 2) {
            File small = new File(dir, "CMP_" + stamp + ".jpg");
            media.setCompressed(compress(file, small));
            media.setCompressPath(media.isCompressed() ? small.getAbsolutePath() : file.getAbsolutePath());
        }
        return media;
    }

    /** Pixel compression samples the picture down to at most 1280 on its long side; quality compression re-encodes it. */
    private boolean compress(File src, File dst) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        if (config.enablePixelCompress) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(src.getPath(), bounds);
            while (Math.max(bounds.outWidth, bounds.outHeight) / opts.inSampleSize > PIXEL_LIMIT) {
                opts.inSampleSize *= 2;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), opts);
        if (bitmap == null) {
            return false;
        }
        int quality = config.enableQualityCompress ? config.compressQuality : 100;
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return false;
        }
    }
}
