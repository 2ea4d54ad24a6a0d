// CameraX ImageReaderProxy stand-in: the reader that hands out frames.
package core;

import camera.ImageProxy;

public interface ImageReaderListener {
    ImageProxy acquireLatestImage();
}
