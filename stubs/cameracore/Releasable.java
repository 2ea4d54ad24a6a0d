// CameraX releasable resource stand-in.
package cameracore;

public interface Releasable {
    void release();
}
