// CameraX RotationProvider stand-in: the orientation listener, the last rotation and its observers.
package camera;

import android.content.Context;
import android.view.OrientationEventListener;

import java.util.HashSet;
import java.util.Set;

public class CameraState {
    public final Object lock = new Object();
    public final Set<Object> observers = new HashSet<>();
    public final OrientationEventListener listener;
    public int lastRotation = -1;

    public CameraState(Context context) {
        listener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                synchronized (lock) {
                    // Raw degrees, no observer notified; CameraX maps them to a surface rotation
                    // and tells listeners.
                    lastRotation = orientation;
                }
            }
        };
    }
}
