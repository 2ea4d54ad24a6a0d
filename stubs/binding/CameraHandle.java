// CameraX Camera stand-in (a device): a bound back camera; its frames are the Bitmaps shown to it.
package binding;

import android.graphics.Bitmap;

import camera.AnalysisFrame;

import core.CameraControlHandle;

import java.util.function.Consumer;

import scanner.NoCameraException;

public final class CameraHandle {
    /** How many cameras the device has; a test sets 0 for none. */
    public static int count = 1;
    /** The camera bound last. */
    public static CameraHandle current;
    private static long textures;

    public final long textureId = ++textures;
    public final int width = 1280;
    public final int height = 720;
    public final int sensorOrientation = 90;
    public final CameraControlHandle control = new CameraControlHandle();
    private final Consumer<AnalysisFrame> analyzer;

    private CameraHandle(Consumer<AnalysisFrame> analyzer) {
        this.analyzer = analyzer;
    }

    public static CameraHandle bind(Consumer<AnalysisFrame> analyzer) throws NoCameraException {
        if (count == 0) {
            throw new NoCameraException();
        }
        return current = new CameraHandle(analyzer);
    }

    public CameraControlHandle getControl() {
        return control;
    }

    /** Hands the picture to the analyzer as a frame. */
    public AnalysisFrame show(Bitmap picture) {
        AnalysisFrame frame = new AnalysisFrame(picture);
        analyzer.accept(frame);
        return frame;
    }
}
