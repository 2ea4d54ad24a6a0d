// Flutter scanner plugin stand-in: the scanner channel's handler (start, analyzeImage).
package barcode;

import android.graphics.BitmapFactory;

import app.keybox.approver.ChannelCall;
import app.keybox.approver.TaskRunnable;
import app.scanner.MultiCallback;

import binding.CameraHandle;

import channel.MethodChannelResult;

import channels.MethodHandler;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.common.InputImage;

import handlers.ErrorCallback;

import options.DetectionSpeed;

import preview.SurfaceTextureInfo;

import registration.ScannerRegistration;

import scanner.AlreadyStartedException;

import space.keybox.app.MainActivity;

import tasks.MainExecutors;
import tasks.TaskImpl;

public final class ScannerHandler implements MethodHandler {
    public final MainActivity activity;
    public final ScannerRegistration registration;
    public ScannerController scannerController;
    public MethodChannelResult pendingResult;

    public ScannerHandler(MainActivity activity, ScannerRegistration registration) {
        this.activity = activity;
        this.registration = registration;
    }

    @Override
    public void onMethodCall(actions.Invocation invocation, messaging.MethodChannelResult result) {
        ChannelCall call = (ChannelCall) invocation;
        if ("start".equals(call.method)) {
            // Arguments: {"speed": DetectionSpeed index, "timeout": milliseconds between NORMAL scans}.
            try {
                if (scannerController != null && scannerController.camera != null) {
                    throw new AlreadyStartedException();
                }
                BarcodeScanner scanner = new BarcodeScanner(new ZoomSuggestionOptions(new MultiCallback(3, this), 8));
                // Only speed and timeout are read, and both must be present. A missing one makes
                // the cast throw, which comes back as an error reply, whereas the plugin falls
                // back to defaults and reads further options.
                ScannerController controller = new ScannerController(registration,
                        DetectionSpeed.values()[((Number) call.argument("speed")).intValue()],
                        ((Number) call.argument("timeout")).longValue(), scanner);
                scannerController = controller;
                controller.camera = CameraHandle.bind(frame -> new MultiCallback(2, controller).scanImage(frame));
                new TaskRunnable(result, 24, new SurfaceTextureInfo(controller.camera, activity)).run();
            } catch (Exception e) {
                new TaskRunnable(e, 25, result).run();
            }
        } else if ("analyzeImage".equals(call.method)) {
            // The answer goes through a wrapper that hands success to the Dart side on the main thread.
            pendingResult = new MethodChannelResult((MethodChannelResult) result);
            InputImage image = InputImage.fromBitmap(BitmapFactory.decodeFile((String) call.argument("path")), 0);
            BarcodeScanner scanner = new BarcodeScanner(null);
            TaskImpl task = scanner.process(image);
            task.addOnSuccessListener(MainExecutors.MAIN_THREAD, new MultiCallback(7,
                    (ResultHandler) barcodes -> new TaskRunnable(this, 22, ScanSuccessHandler.data(barcodes)).run()));
            task.addOnFailureListener(MainExecutors.MAIN_THREAD, new MultiCallback(7,
                    (ErrorCallback) message -> new TaskRunnable(this, 23, message).run()));
            task.addOnCompleteListener(MainExecutors.MAIN_THREAD, new MultiCallback(7, scanner));
        } else {
            result.notImplemented();
        }
    }
}
