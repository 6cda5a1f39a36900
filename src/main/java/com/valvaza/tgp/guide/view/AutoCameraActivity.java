/*
 * Full-screen camera screen. The preview comes from a CameraSurfaceView, and a RectOnCamera
 * overlay calls back autoFocus. Taking a picture hides the capture controls and shows a confirm
 * panel. Tapping that panel or the finish button returns result code 2 with the stored path and
 * camera position, while cancel just closes. filePath changes only through setPath.
 */
package com.valvaza.tgp.guide.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.autocamera.CameraSurfaceView;
import com.valvaza.tgp.guide.view.autocamera.RectOnCamera;

public class AutoCameraActivity extends Activity implements View.OnClickListener,	RectOnCamera.IAutoFocus {

    private String filePath = "";
    private CameraSurfaceView mCameraSurfaceView;
    private RectOnCamera mRectOnCamera;
    private RelativeLayout camera_rela;
    private Button takePicBtn, takePic_position;
    private LinearLayout two_button_linear;
    /**
     * Starts at 1 and is replaced by whatever setRequestForBack returns when the switch-camera
     * button is tapped.
     */
    private int cameraPosition = 1;

    private String intentType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // NOSENSOR ignores the orientation sensor, so turning the device does not rotate this
        // screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        setContentView(R.layout.activity_auto_camera);

        two_button_linear = (LinearLayout) findViewById(R.id.two_button_linear);
        mCameraSurfaceView = (CameraSurfaceView) findViewById(R.id.cameraSurfaceView);
        mRectOnCamera = (RectOnCamera) findViewById(R.id.rectOnCamera);
        takePicBtn = (Button) findViewById(R.id.takePic);
        takePic_position = (Button) findViewById(R.id.takePic_position);
        camera_rela = (RelativeLayout) findViewById(R.id.camera_rela);
        // Touches on the overlay reach autoFocus through this callback.
        mRectOnCamera.setIAutoFocus(this);
        takePicBtn.setOnClickListener(this);
        two_button_linear.setOnClickListener(this);
        takePic_position.setOnClickListener(this);
        findViewById(R.id.cancle).setOnClickListener(this);
        findViewById(R.id.finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takePic:

                // The capture call comes first, then the views swap: the confirm panel appears,
                // and the shutter controls and overlay go away.
                mCameraSurfaceView.takePicture();
                two_button_linear.setVisibility(View.VISIBLE);
                camera_rela.setVisibility(View.GONE);
                mRectOnCamera.setVisibility(View.GONE);

                break;
            case R.id.takePic_position:


                cameraPosition = mCameraSurfaceView.setRequestForBack();
                break;
            case R.id.two_button_linear:
                Intent resultIntent = new Intent();
                resultIntent.putExtra("path", filePath);
                resultIntent.putExtra("cameraPosition", cameraPosition);

                // The result uses code 2, not RESULT_OK, so the caller must test for 2. Until
                // setPath is called, the path extra is "".
                AutoCameraActivity.this.setResult(2, resultIntent);
                AutoCameraActivity.this.finish();
                break;
            case R.id.finish:
                Intent finishIntent = new Intent();
                finishIntent.putExtra("path", filePath);
                finishIntent.putExtra("cameraPosition", cameraPosition);
                setResult(2, finishIntent);
                finish();

                break;

            case R.id.cancle:
                // No result is set here, so the caller receives RESULT_CANCELED.
                finish();
                break;

            default:
                break;

        }
    }

    @Override
    public void autoFocus() {

        mCameraSurfaceView.setAutoFocus();
    }

    public void setPath(String path) {
        this.filePath = path;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Requiring a repeat count of 0 makes a held back key act only once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
