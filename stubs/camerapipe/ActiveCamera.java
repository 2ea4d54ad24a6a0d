// camera-pipe ActiveCamera stand-in: the opened camera, closed once through its owner's session.
package camerapipe;

import java.util.concurrent.atomic.AtomicReference;

public class ActiveCamera {
    public final Object lock = new Object();
    public final Owner owner = new Owner();
    public boolean closed;

    public static class Owner {
        public final AtomicReference<session.CameraSession> sessionRef = new AtomicReference<>();
    }
}
