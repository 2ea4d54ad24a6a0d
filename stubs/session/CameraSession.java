// camera-pipe CameraSession stand-in: the capture session, closed on shutdown.
package session;

public class CameraSession {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
