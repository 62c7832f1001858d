/*
 * Opens the camera once the camera permission is granted and shows its preview on the SurfaceView.
 * The capture button stores the JPEG in the static mCameraData, sets RESULT_OK and finishes. The
 * preview can be started from two places, the permission callback and surfaceCreated, because
 * either may come first; startPreview acts only when the camera is open and the surface is valid.
 * A refused permission just finishes the screen.
 */
package com.orange.payroll.Activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.orange.payroll.Permission.MultiplePermissionCallback;
import com.orange.payroll.Permission.Permission;
import com.orange.payroll.R;

import java.io.IOException;
import java.util.List;

/**
 * Takes one photo with the device's camera: the JPEG bytes stay in mCameraData and the screen returns RESULT_OK.
 * Without the camera permission it returns RESULT_CANCELED.
 */
@SuppressWarnings("deprecation")
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Static so the calling screen can read the photo after this one has finished; it holds the
     * last photo until a new one replaces it.
     */
    public static byte[] mCameraData;
    private Camera mCamera;
    private SurfaceHolder mHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        mHolder = ((SurfaceView) findViewById(R.id.cameraPreview)).getHolder();
        mHolder.addCallback(this);
        // takePicture's third callback receives the JPEG data; the shutter and raw callbacks are
        // left null.
        findViewById(R.id.btnCapture).setOnClickListener(v -> mCamera.takePicture(null, null, (data, camera) -> {
            mCameraData = data;
            setResult(RESULT_OK);
            finish();
        }));
        requestPermissions(new Permission[]{Permission.CAMERA}, new MultiplePermissionCallback() {
            @Override
            public void onPermissionGranted(boolean result, List<Permission> listPermission) {
                mCamera = Camera.open();
                startPreview();
            }

            @Override
            public void onPermissionDenied(List<Permission> deniedPermission, List<Permission> grantedPermission) {
                finish();
            }
        });
    }

    private void startPreview() {
        // Needs both an open camera and a valid surface, so whichever of the two arrives second
        // starts the preview.
        if (mCamera != null && mHolder.getSurface() != null && mHolder.getSurface().isValid()) {
            try {
                mCamera.setPreviewDisplay(mHolder);
                mCamera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops here; the camera itself is released in onDestroy.
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the camera for other apps. Setting the field to null keeps later surface
        // callbacks from using a released camera.
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }
}
