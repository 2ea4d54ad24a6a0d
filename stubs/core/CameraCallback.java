// CameraX ImageReaderProxy.OnImageAvailableListener stand-in.
package core;

public interface CameraCallback {
    void analyzeImage(ImageReaderListener listener);
}
