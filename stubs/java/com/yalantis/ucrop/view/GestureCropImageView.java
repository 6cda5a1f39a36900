/*
 * Stand-in for uCrop (not served here): shows the picture so that it covers the crop frame, centred,
 * and crops what lies under the frame (the largest centred part of the target ratio). It takes no
 * gestures, so the picture cannot be moved or zoomed.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GestureCropImageView extends TransformImageView {

    private float targetAspectRatio;
    private int maxResultX;
    private int maxResultY;
    OverlayView overlay;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** width / height of the crop; 0 takes the picture's own ratio. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        fit();
    }

    public void setMaxResultImageSizeX(int max) {
        maxResultX = max;
    }

    public void setMaxResultImageSizeY(int max) {
        maxResultY = max;
    }

    /** Zoom and animations need gestures, which this stand-in does not take: these three do nothing. */
    public void setMaxScaleMultiplier(float multiplier) {
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
    }

    public void cancelAllAnimations() {
    }

    private float ratio() {
        if (targetAspectRatio > 0 || bitmap == null) {
            return targetAspectRatio;
        }
        return (float) bitmap.getWidth() / bitmap.getHeight();
    }

    @Override
    protected void onImageLoaded() {
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        if (overlay != null) {
            overlay.setRatio(ratio());
        }
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF f = OverlayView.frame(getWidth(), getHeight(), ratio());
        float scale = Math.max(f.width() / bitmap.getWidth(), f.height() / bitmap.getHeight());
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        m.postTranslate(f.centerX() - bitmap.getWidth() * scale / 2, f.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(m);
    }

    /**
     * Crops, scales and writes the file on the calling thread and calls the callback before
     * returning, while uCrop runs this in a background task and reports later.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        if (bitmap == null || outputUri == null) {
            callback.onCropFailure(new IllegalStateException("no picture loaded"));
            return;
        }
        RectF f = OverlayView.frame(bitmap.getWidth(), bitmap.getHeight(), ratio());
        Bitmap cropped = Bitmap.createBitmap(bitmap, Math.round(f.left), Math.round(f.top),
                Math.max(1, Math.round(f.width())), Math.max(1, Math.round(f.height())));
        float down = 1f;
        if (maxResultX > 0 && cropped.getWidth() > maxResultX) {
            down = (float) maxResultX / cropped.getWidth();
        }
        if (maxResultY > 0 && cropped.getHeight() * down > maxResultY) {
            down = (float) maxResultY / cropped.getHeight();
        }
        if (down < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * down)),
                    Math.max(1, Math.round(cropped.getHeight() * down)), true);
        }
        try {
            OutputStream out = "file".equals(outputUri.getScheme())
                    ? new FileOutputStream(new File(outputUri.getPath()))
                    : getContext().getContentResolver().openOutputStream(outputUri);
            try {
                cropped.compress(format, quality, out);
            } finally {
                out.close();
            }
            callback.onBitmapCropped(outputUri, cropped.getWidth(), cropped.getHeight());
        } catch (IOException e) {
            callback.onCropFailure(e);
        }
    }
}
