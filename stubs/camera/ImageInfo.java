// CameraX ImageInfo stand-in: a frame's metadata.
package camera;

public interface ImageInfo {
    int getRotationDegrees();
}
