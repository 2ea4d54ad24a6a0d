// CameraX SurfaceConfig.ConfigSize stand-in: the size class of a camera surface.
package core;

public enum SurfaceSize {
    VGA, PREVIEW, RECORD, MAXIMUM
}
