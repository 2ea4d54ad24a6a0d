// Flutter engine stand-in: the messenger; hands each message to its channel's handler, and events to the Dart side.
package a5;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class f_2 {
    private final Map<String, j5.d_2> handlers = new HashMap<>();
    /** The Dart side's listeners, by channel: what the app sends to Dart lands here. */
    public final Map<String, j5.d_2> dart = new HashMap<>();

    public void b(String channel, j5.d_2 handler) {
        handlers.put(channel, handler);
    }

    public void h(String channel, ByteBuffer message, j5.e reply) {
        j5.d_2 handler = handlers.get(channel);
        j5.e answer = reply != null ? reply : ignored -> { };
        if (handler != null) {
            handler.a(message, answer);
        } else {
            answer.a(null);
        }
    }

    /**
     * The message goes to the local dart map rather than to a Dart isolate, with no reply, and is
     * dropped when no listener is set.
     */
    public void send(String channel, ByteBuffer message) {
        j5.d_2 listener = dart.get(channel);
        if (listener != null) {
            listener.a(message, null);
        }
    }
}
