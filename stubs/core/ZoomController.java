// CameraX CameraControl stand-in: sets the zoom ratio.
package core;

public interface ZoomController {
    void setZoomRatio(float ratio);
}
