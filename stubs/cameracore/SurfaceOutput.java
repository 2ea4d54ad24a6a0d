// CameraX SurfaceOutput stand-in: receives surface events.
package cameracore;

public interface SurfaceOutput {
    void submit(SurfaceEvent event);
}
