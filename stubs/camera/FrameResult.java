// CameraX image reader consumer stand-in: counts opened frames and keeps the latest.
package camera;

import core.ImageReaderListener;

public class FrameResult {
    public final Object lock = new Object();
    public int openCount;
    public ImageProxy latest;

    public void handleImage(ImageReaderListener listener) {
        ImageProxy image = listener.acquireLatestImage();
        if (latest != null) {
            latest.close();
        }
        latest = image;
    }
}
