// CameraX ImageProxy stand-in: a camera frame that must be closed.
package camera;

public interface ImageProxy {
    ImageInfo getImageInfo();

    void close();
}
