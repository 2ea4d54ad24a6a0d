/*
 * Groups the presence tracker's shared state: a stop flag, the camera-state source, the camera-id
 * flow and the active-camera slot, all created with the controller and never reassigned.
 */
package app.scanner;

import java.util.concurrent.atomic.AtomicBoolean;

/** Tracks which cameras are present; its stop sequence runs once, on shutdown. */
public class PipePresenceController {
    public final AtomicBoolean stopped = new AtomicBoolean();
    public final CameraStateSource cameraState = new CameraStateSource();
    public final CameraIdFlow cameraIdFlow = new CameraIdFlow();
    public final Slot activeCamera = new Slot();

    /** Holds the active camera once one is open. */
    public static class Slot {
        /**
         * Volatile, so a camera stored by one thread is seen by hasValue on another; null means no
         * camera is open.
         */
        public volatile Object value;

        public boolean hasValue() {
            return value != null;
        }

        public Object getValue() {
            return value;
        }
    }
}
