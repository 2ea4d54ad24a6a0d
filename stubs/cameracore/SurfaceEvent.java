// CameraX SurfaceOutput.Event stand-in.
package cameracore;

public class SurfaceEvent {
}
