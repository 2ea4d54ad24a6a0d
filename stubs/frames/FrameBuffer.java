// CameraX zero-shutter-lag ring buffer stand-in: the newest frames first.
package frames;

import java.util.ArrayDeque;

public class FrameBuffer {
    public final Object lock = new Object();
    public final ArrayDeque<Object> frames = new ArrayDeque<>();
    public androidx.lifecycle.v_2 listener;

    public Object removeOldest() {
        return frames.removeLast();
    }
}
