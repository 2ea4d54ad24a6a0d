// CameraX CameraCaptureResultImageInfo stand-in: frame info carrying the capture result.
package interop;

import camera.ImageInfo;
import core.CaptureState;

public class CaptureImageInfo implements ImageInfo {
    public final CaptureState captureResult;

    public CaptureImageInfo(CaptureState captureResult) {
        this.captureResult = captureResult;
    }

    public int getRotationDegrees() {
        return 0;
    }
}
