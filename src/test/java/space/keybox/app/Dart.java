/*
 * Each call is encoded with JsonCodec and handed to the activity's engine. The main looper is
 * drained before the decoded reply is returned, so replies posted as tasks still arrive.
 */
package space.keybox.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import j5.JsonCodec;

import org.robolectric.Robolectric;

/** The Dart side in tests: launches MainActivity and calls its channels through the engine messenger. */
public final class Dart {
    static {
        // This runs once per class load. Removing first matters because addProvider does nothing
        // when a provider with the same name is already installed.
        java.security.Security.removeProvider("AndroidKeyStore");
        java.security.Security.addProvider(new keystore.AndroidKeyStore());
    }

    public final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Returns the decoded reply: [result] on success, [code, message, details] on error, null when not implemented. */
    public Object call(String channel, String method, Object args) {
        Object[] reply = new Object[1];
        activity.engine.h(channel, JsonCodec.INSTANCE.encodeMethodCall(method, args), r -> reply[0] = JsonCodec.INSTANCE.decode(r));
        // A handler that never replies leaves reply[0] null, so null here can also mean no answer.
        shadowOf(Looper.getMainLooper()).idle();
        return reply[0];
    }
}
