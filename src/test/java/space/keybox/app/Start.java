/*
 * A smoke run with no assertions: it calls the approver, clipboard and scanner channels once each
 * and prints every reply and scanner event, so it fails only if something throws.
 */
package space.keybox.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.graphics.Bitmap;
import android.os.Looper;

import binding.CameraHandle;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launches MainActivity with the device stand-ins and calls each channel once as the Dart side would. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Dart dart = new Dart();
        // This is set first so that the approver's create call sees a secure device.
        shadowOf((KeyguardManager) dart.activity.getSystemService("keyguard")).setIsDeviceSecure(true);
        Map<String, String> alias = Map.of("alias", "keybox-approver:start");
        System.out.println("approver create: " + dart.call(MainActivity.APPROVER_CHANNEL, "create", alias));
        System.out.println("clipboard copySensitive: " + dart.call(MainActivity.CLIPBOARD_CHANNEL, "copySensitive", "text"));
        // The listener is registered before listen and start, so events from the frame below are
        // printed.
        dart.activity.engine.dart.put(MainActivity.SCANNER_EVENTS, (message, reply) ->
                System.out.println("scanner event: " + j5.JsonCodec.INSTANCE.decode(message)));
        dart.call(MainActivity.SCANNER_EVENTS, "listen", null);
        System.out.println("scanner start: " + dart.call(MainActivity.SCANNER_CHANNEL, "start", Map.of("speed", 0, "timeout", 500)));
        // A blank 64 x 64 bitmap holds no barcode. Idling the looper lets whatever it produces
        // reach the listener above.
        CameraHandle.current.show(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
