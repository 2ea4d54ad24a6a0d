// CameraX ImageProxy-to-Bitmap converter stand-in.
package support;

import android.graphics.Bitmap;

import camera.AnalysisFrame;

public final class BitmapConverter {
    public static Bitmap fromFrame(AnalysisFrame frame) {
        return frame.bitmap.copy(frame.bitmap.getConfig(), false);
    }
}
