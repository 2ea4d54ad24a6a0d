// CameraX stream use case stand-in: what a camera surface is used for.
package core;

public enum SurfaceMode {
    DEFAULT, PREVIEW, STILL_CAPTURE
}
