// Flutter scanner plugin stand-in: reports a frame's failed scan and releases the frame.
package barcode;

import camera.AnalysisFrame;

import java.util.concurrent.atomic.AtomicBoolean;

import refs.Holder;

import tasks.FailureListener;

public final class ScanFailureListener implements FailureListener {
    private final ScannerController controller;
    private final AtomicBoolean closed;
    private final Holder bitmapRef;
    private final AnalysisFrame frame;

    public ScanFailureListener(ScannerController controller, AtomicBoolean closed, Holder bitmapRef, AnalysisFrame frame) {
        this.controller = controller;
        this.closed = closed;
        this.bitmapRef = bitmapRef;
        this.frame = frame;
    }

    @Override
    public void onFailure(Exception e) {
        ScannerController.closeFrame(closed, bitmapRef, frame);
        String message = e.getLocalizedMessage();
        controller.callback.onError(message == null ? e.toString() : message);
    }
}
