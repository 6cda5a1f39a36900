/*
 * A camera preview on a SurfaceView, using the android.hardware.Camera API. The surface callbacks
 * drive the camera: creation opens the camera on the chosen side and starts the preview, a change
 * restarts the preview, and destruction releases the camera. mCamera is the shared handle, null
 * when no camera is open, and each public action checks it first. takePicture writes the JPEG to
 * app storage and passes its path to an AutoCameraActivity host; setRequestForBack switches sides
 * by releasing and reopening.
 */
package com.valvaza.tgp.guide.view.autocamera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.valvaza.tgp.guide.view.AutoCameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 相机预览。takePicture 把照片存到应用的图片目录，并把路径交给 AutoCameraActivity.setPath
 */
@SuppressWarnings("deprecation")
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraSurfaceView";

    /**
     * The open camera, or null when none is open.
     */
    private Camera mCamera;
    private SurfaceHolder mHolder;
    /**
     * 1 后置，0 前置
     */
    private int cameraPosition = 1;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHolder = getHolder();
        // Registering this view as the callback means the camera is opened in surfaceCreated, once
        // the surface it previews into exists.
        mHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Restarts the preview after the surface changes. Nothing happens when no camera is open.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void openCamera() {
        // Maps the stored side to a facing constant. For example, 0 selects the first front-facing
        // camera in the device's list.
        int facing = cameraPosition == 1 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            // Takes the first camera whose facing matches. If none matches, no camera is opened
            // and no preview starts.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    mCamera = Camera.open(i);
                    break;
                }
            }
            if (mCamera != null) {
                // Rotates the preview by a fixed 90 degrees for portrait display, without reading
                // the camera's reported orientation.
                mCamera.setDisplayOrientation(90);
                mCamera.setPreviewDisplay(mHolder);
                mCamera.startPreview();
            }
        } catch (Exception e) {
            Log.e(TAG, "openCamera: " + e);
            // Any failure releases whatever camera was opened, leaving mCamera null.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The preview stops before release, and the field is cleared so later calls see no
            // camera.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void setAutoFocus() {
        if (mCamera != null) {
            try {
                // A RuntimeException from the camera is logged and ignored. The null callback
                // means no focus result is reported.
                mCamera.autoFocus(null);
            } catch (RuntimeException e) {
                Log.e(TAG, "autoFocus: " + e);
            }
        }
    }

    public void takePicture() {
        if (mCamera == null) {
            return;
        }
        // Only the JPEG callback is supplied; the shutter and raw callbacks are null.
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // Falls back to internal storage when the external files directory is unavailable.
                File dir = getContext().getExternalFilesDir("Pictures");
                if (dir == null) {
                    dir = getContext().getFilesDir();
                }
                // A millisecond timestamp gives each capture its own name; the value 1000 would
                // give camera_1000.jpg.
                File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    out.write(data);
                    // The path is passed on only after the write succeeds. On IOException the
                    // error is just logged and the host gets no path.
                    if (getContext() instanceof AutoCameraActivity) {
                        ((AutoCameraActivity) getContext()).setPath(file.getAbsolutePath());
                    }
                } catch (IOException e) {
                    Log.e(TAG, "save picture: " + e);
                } finally {
                    // Closing in finally releases the stream whether or not the write threw.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        });
    }

    /**
     * 前后摄像头切换，返回切换后的位置（1 后置，0 前置）
     */
    public int setRequestForBack() {
        // Flips 1 to 0 or 0 to 1, then reopens the camera, which previews into the same holder.
        cameraPosition = cameraPosition == 1 ? 0 : 1;
        releaseCamera();
        openCamera();
        return cameraPosition;
    }
}
