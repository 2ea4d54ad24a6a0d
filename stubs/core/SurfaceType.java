// CameraX SurfaceConfig.ConfigType stand-in: the format of a camera surface.
package core;

public enum SurfaceType {
    PRIV, YUV, JPEG
}
