/* Stand-in for uCrop (not served here): an image view that loads the picture to crop from a Uri. */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends ImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected TransformImageListener listener;
    protected Bitmap bitmap;
    protected Uri outputUri;
    private int maxBitmapSize;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        this.listener = listener;
    }

    /** Largest side the loaded picture is kept at (0: 2048), so big photos are sampled down. */
    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    /**
     * Decodes on the calling thread and reports to the listener before returning, while uCrop
     * loads in the background; EXIF rotation is not applied, and onRotate and onScale are never
     * called.
     */
    public void setImageUri(Uri imageUri, Uri outputUri) throws Exception {
        this.outputUri = outputUri;
        int max = maxBitmapSize > 0 ? maxBitmapSize : 2048;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(imageUri, bounds);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / opts.inSampleSize > max) {
                opts.inSampleSize *= 2;
            }
            Bitmap b = decode(imageUri, opts);
            if (b == null) {
                throw new IOException("cannot decode " + imageUri);
            }
            bitmap = b;
            setImageBitmap(b);
            onImageLoaded();
            if (listener != null) {
                listener.onLoadComplete();
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onLoadFailure(e);
            }
        }
    }

    protected void onImageLoaded() {
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options opts) throws IOException {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, opts);
        } finally {
            in.close();
        }
    }
}
