/* Stand-in for uCrop (not served here): told when the cropped picture was written, or why not. */
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {
    void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
