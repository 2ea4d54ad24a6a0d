// ML Kit ZoomSuggestionOptions stand-in: whom the scanner asks to zoom, and the highest ratio it may ask for.
package com.google.mlkit.vision.barcode;

public final class ZoomSuggestionOptions {
    public final ZoomCallback callback;
    public final float maxSupportedZoomRatio;

    public ZoomSuggestionOptions(ZoomCallback callback, float maxSupportedZoomRatio) {
        this.callback = callback;
        this.maxSupportedZoomRatio = maxSupportedZoomRatio;
    }

    public interface ZoomCallback {
        boolean setZoom(float zoomRatio);
    }
}
