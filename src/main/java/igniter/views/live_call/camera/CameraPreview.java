/*
 * A SurfaceView that shows a live preview from a given android.hardware.Camera. It registers
 * itself as its holder's callback, so the preview starts when the surface is created and restarts
 * when the surface changes. getCameraInstance opens the first front-facing camera that opens, or
 * returns null. The display orientation is fixed at 90 degrees in both start paths.
 */
package igniter.views.live_call.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * For Displaying CameraPreview
 */
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private static String logTag = "CameraX";

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * For getting CameraInstance
     */
    public static Camera getCameraInstance() {
        // Returns null when the front camera cannot be opened, for example when it is absent or
        // held elsewhere, so callers must check the result. Its id is looked up, as it need not
        // be 1.
        Camera c = null;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // The loop stops at the first front camera that opens, because c becomes non-null. If
            // Camera.open throws, the catch ends the whole search, so later front cameras are not
            // tried and null is returned.
            for (int id = 0; id < Camera.getNumberOfCameras() && c == null; id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                    c = Camera.open(id);
            }
        } catch (Exception e) {
            /*nothing*/
        }
        return c;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            // Rotates the preview 90 degrees; the angle is fixed and does not follow the screen's
            // rotation.
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (IOException e) {
            // Only IOException is caught here, whereas surfaceChanged catches every Exception.
            Log.d(logTag, "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Nothing to do while the holder has no surface yet.
        if (this.surfaceHolder.getSurface() == null){
            return;
        }
        try {
            // The preview is stopped before being reattached, so a running preview restarts on the
            // changed surface. An exception from stopping, e.g. when no preview was running, is
            // ignored.
            camera.stopPreview();
        } catch (Exception e){
            /*nothing*/
        }
        try {
            // The new width, height and format are not applied to the camera parameters; only the
            // display and orientation are set again.
            camera.setPreviewDisplay(this.surfaceHolder);
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (Exception e){
            Log.d(logTag, "Error starting camera preview: " + e.getMessage());
        }
    }
}
