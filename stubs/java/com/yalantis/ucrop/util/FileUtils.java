/* Stand-in for uCrop (not served here): makes the file a camera shot (type 1) or video (type 2) is written to. */
package com.yalantis.ucrop.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    public static File createCameraFile(Context context, int type) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, (type == 2 ? "VID_" : "IMG_") + System.currentTimeMillis() + (type == 2 ? ".mp4" : ".jpg"));
    }
}
