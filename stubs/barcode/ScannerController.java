// Flutter scanner plugin stand-in: the camera analysis state (speed, pause, scanner, bound camera).
package barcode;

import android.graphics.Bitmap;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;

import app.keybox.approver.TaskRunnable;

import binding.CameraHandle;

import camera.AnalysisFrame;

import com.google.mlkit.vision.barcode.BarcodeScanner;

import java.util.concurrent.atomic.AtomicBoolean;

import options.DetectionSpeed;

import refs.Holder;

import registration.ScannerRegistration;

public final class ScannerController {
    public final ScannerRegistration registration;
    public final ScanCallback callback = message -> post(20, message);
    public final DetectionSpeed detectionSpeed;
    public final long timeoutMillis;
    public boolean throttled;
    /** The camera stand-in's frames are bitmaps, so imageConverter is never used. */
    public final boolean convertToBitmap = true;
    public Converter imageConverter;
    public final BarcodeScanner barcodeScanner;
    public CameraHandle camera;

    public ScannerController(ScannerRegistration registration, DetectionSpeed detectionSpeed, long timeoutMillis,
            BarcodeScanner barcodeScanner) {
        this.registration = registration;
        this.detectionSpeed = detectionSpeed;
        this.timeoutMillis = timeoutMillis;
        this.barcodeScanner = barcodeScanner;
    }

    /** Sends an event (opcode 19) or an error (opcode 20) to the Dart side on the main thread. */
    public void post(int opcode, Object value) {
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(registration, opcode, value));
    }

    /** Closes the frame and recycles the bitmap, the first time only. */
    public static void closeFrame(AtomicBoolean closed, Holder bitmapRef, AnalysisFrame frame) {
        if (closed.compareAndSet(false, true)) {
            frame.close();
            if (bitmapRef.value != null) {
                ((Bitmap) bitmapRef.value).recycle();
            }
        }
    }

    public interface Converter {
        Object convert(Image image, int rotation);
    }
}
