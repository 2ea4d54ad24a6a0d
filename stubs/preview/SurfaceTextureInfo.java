// Flutter scanner plugin stand-in: what start reports about the bound camera's preview.
package preview;

import android.app.Activity;
import android.content.res.Configuration;

import binding.CameraHandle;

public final class SurfaceTextureInfo {
    public final Long textureId;
    public final Double width;
    public final Double height;
    public final String naturalDeviceOrientation;
    public final Boolean handlesCropAndRotation = false;
    public final Integer sensorOrientation;
    /** -1: the camera has no torch. */
    public final Integer currentTorchState = -1;
    public final Integer numberOfCameras = CameraHandle.count;
    /** 1: the back camera. */
    public final Integer cameraDirection = 1;

    public SurfaceTextureInfo(CameraHandle camera, Activity activity) {
        textureId = camera.textureId;
        width = (double) camera.width;
        height = (double) camera.height;
        sensorOrientation = camera.sensorOrientation;
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        naturalDeviceOrientation = landscape ? "landscape" : "portrait";
    }
}
