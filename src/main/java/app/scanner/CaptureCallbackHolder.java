/*
 * Immutable wrapper: the callback is fixed at construction and is null only if the caller passed
 * null.
 */
package app.scanner;

import android.hardware.camera2.CameraCaptureSession;

/** Holds a capture session's capture callback. */
public class CaptureCallbackHolder {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackHolder(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
