// Flutter scanner plugin stand-in: sends a frame's barcodes to the Dart side and releases the frame.
package barcode;

import camera.AnalysisFrame;

import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import maps.MapBuilder;

import pairs.NamedValue;

import refs.Holder;

public final class ScanSuccessHandler {
    private final ScannerController controller;
    private final AnalysisFrame frame;
    private final AtomicBoolean closed;
    private final Holder bitmapRef;

    public ScanSuccessHandler(ScannerController controller, AnalysisFrame frame, InputImage image, AtomicBoolean closed,
            Holder bitmapRef) {
        this.controller = controller;
        this.frame = frame;
        this.closed = closed;
        this.bitmapRef = bitmapRef;
    }

    public void invoke(Object barcodes) {
        ScannerController.closeFrame(closed, bitmapRef, frame);
        List<Object> data = data(barcodes);
        if (!data.isEmpty()) {
            controller.post(19, MapBuilder.of(new NamedValue("name", "barcode"), new NamedValue("data", data)));
        }
    }

    /** One map {rawValue, format} per barcode. */
    public static List<Object> data(Object barcodes) {
        List<Object> data = new ArrayList<>();
        for (Result barcode : (List<Result>) barcodes) {
            // Unlike the plugin, which sends more fields per barcode, only rawValue and the ZXing
            // format name are sent here.
            data.add(MapBuilder.of(new NamedValue("rawValue", barcode.getText()),
                    new NamedValue("format", barcode.getBarcodeFormat().name())));
        }
        return data;
    }
}
