/*
 * Runs the scanner plugin end to end through the Dart helper. Method calls go over the scanner
 * channel, barcode and error events are collected from the events channel, and frames are pushed
 * in through CameraHandle.current. Generated QR bitmaps make decoding predictable. The main looper
 * is idled by hand, so posted events and the scan timeout happen only when a test asks for them.
 */
package barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import app.keybox.approver.ChannelCall;
import app.scanner.MultiCallback;

import binding.CameraHandle;

import camera.AnalysisFrame;

import channel.MethodChannelResult;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import j5.JsonCodec;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import registration.ScannerRegistration;

import space.keybox.app.Dart;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    private static final String SCANNER = "app/scanner";
    private static final String EVENTS = "app/scanner/events";
    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh activity with
     * no scanner started.
     */
    private final Dart dart = new Dart();
    /**
     * Each event is decoded to its JSON text, in arrival order.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void restoreCamera() {
        // CameraHandle.count is static, so a test that sets it to 0 would otherwise leave every
        // later test without a camera.
        CameraHandle.count = 1;
    }

    private Object start(int speed) {
        // Speed is a DetectionSpeed index. The 500 ms timeout is the pause that the event test
        // later waits out with idleFor.
        return dart.call(SCANNER, "start", Map.of("speed", speed, "timeout", 500));
    }

    /** A 400 x 400 picture of a QR code with the text, inside a quiet zone of margin modules. */
    private static Bitmap qr(String text, int margin) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400, Map.of(EncodeHintType.MARGIN, margin));
        int[] pixels = new int[400 * 400];
        for (int i = 0; i < pixels.length; i++) {
            // Pixel i sits at column i % 400 and row i / 400, so i = 401 is (1, 1). Set modules
            // become opaque black and the rest opaque white.
            pixels[i] = matrix.get(i % 400, i / 400) ? 0xff000000 : 0xffffffff;
        }
        return Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888);
    }

    private static String event(String text) {
        // This is the decoded events-channel message for a single QR code with this text.
        return "[{\"name\":\"barcode\",\"data\":[{\"rawValue\":\"" + text + "\",\"format\":\"QR_CODE\"}]}]";
    }

    @Test
    public void startRepliesWithThePreviewAndFailsWhenStartedOrWithoutCamera() throws Exception {
        // A successful call decodes to a one-element array that holds the preview description.
        JSONObject reply = ((JSONArray) start(0)).getJSONObject(0);
        assertEquals(CameraHandle.current.textureId, reply.getLong("textureId"));
        assertEquals("{\"width\":1280,\"height\":720}", reply.getJSONObject("size").toString());
        assertEquals("portrait", reply.getString("naturalDeviceOrientation"));
        assertEquals(90, reply.getInt("sensorOrientation"));
        assertEquals(1, reply.getInt("numberOfCameras"));
        // The camera is still bound from the first start, so the second reply is an error array
        // whose first element is the code.
        assertEquals("MOBILE_SCANNER_ALREADY_STARTED_ERROR", ((JSONArray) start(0)).get(0));

        CameraHandle.count = 0;
        // A new Dart brings a new activity, because the first one already holds a started scanner.
        Object noCamera = new Dart().call(SCANNER, "start", Map.of("speed", 0, "timeout", 500));
        assertEquals("MOBILE_SCANNER_NO_CAMERA_ERROR", ((JSONArray) noCamera).get(0));
    }

    @Test
    public void framesGiveBarcodeEventsOncePerTimeout() throws Exception {
        dart.activity.engine.dart.put(EVENTS, (message, reply) -> events.add(JsonCodec.INSTANCE.decode(message).toString()));
        dart.call(EVENTS, "listen", null);
        start(0);
        Bitmap code = qr("hello", 4);
        // Both frames arrive before the looper runs. The first starts the pause, so the second
        // gives no event, yet each must be closed exactly once.
        AnalysisFrame scanned = CameraHandle.current.show(code);
        AnalysisFrame dropped = CameraHandle.current.show(code);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(event("hello")), events);
        assertEquals(1, scanned.closeCount);
        assertEquals(1, dropped.closeCount);
        // With margin 4 the code is 29 modules of 13 px, spanning 273 of the 400 pixels, and the
        // zoom ratio is expected to stay at 1.
        assertEquals(1f, CameraHandle.current.control.zoomRatio, 0);

        // Waiting out the 500 ms timeout lifts the pause, so the next frame gives a second event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        CameraHandle.current.show(code);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, events.size());
    }

    @Test
    public void aFrameThatCannotBeScannedGivesAnErrorEvent() {
        dart.activity.engine.dart.put(EVENTS, (message, reply) -> events.add(JsonCodec.INSTANCE.decode(message).toString()));
        dart.call(EVENTS, "listen", null);
        start(1);
        // A null bitmap cannot be scanned. The failure arrives as an error event, and the frame is
        // still closed once.
        AnalysisFrame broken = CameraHandle.current.show(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.get(0).startsWith("[\"MOBILE_SCANNER_BARCODE_ERROR\""));
        assertEquals(1, broken.closeCount);
    }

    @Test
    public void analyzeImageAnswersBarcodesOrError() throws Exception {
        File file = File.createTempFile("code", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 is ignored because PNG is lossless.
            qr("from file", 4).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The reply is the same barcode map that frames send as an event, wrapped in a one-element
        // success array.
        assertEquals(event("from file"), dart.call(SCANNER, "analyzeImage", Map.of("path", file.getPath())).toString());
        // Like a device, decodeFile gives null for a missing file (not Robolectric's blank bitmap).
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Object error = dart.call(SCANNER, "analyzeImage", Map.of("path", file.getPath() + ".missing"));
        assertEquals("MOBILE_SCANNER_BARCODE_ERROR", ((JSONArray) error).get(0));
    }

    @Test
    public void smallCodesZoomTheBoundCameraAndNothingWithoutOne() throws Exception {
        start(1);
        // With margin 40 there are 21 + 80 = 101 modules at 3 px each, so the code spans only 63
        // of 400 pixels and the ratio must end above 2.
        CameraHandle.current.show(qr("far", 40));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CameraHandle.current.control.zoomRatio > 2);

        // A start without a camera leaves the controller with none bound.
        CameraHandle.count = 0;
        ScannerHandler handler = new ScannerHandler(dart.activity, new ScannerRegistration());
        // The reply is ignored. ScannerHandler stores the controller before binding the camera, so
        // the failed bind leaves a controller whose camera is null.
        handler.onMethodCall(new ChannelCall("start", Map.of("speed", 0, "timeout", 500)), new MethodChannelResult(reply -> { }));
        // setZoom through this handler is expected to return false while no camera is bound.
        assertFalse(new MultiCallback(3, handler).setZoom(2));
    }
}
