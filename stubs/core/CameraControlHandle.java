// CameraX CameraControl stand-in: a bound camera's control; keeps the zoom ratio.
package core;

public final class CameraControlHandle implements ZoomController {
    public float zoomRatio = 1;

    @Override
    public void setZoomRatio(float ratio) {
        // Keeps any ratio, unlike CameraX, which rejects a ratio outside the camera's zoom range.
        zoomRatio = ratio;
    }
}
